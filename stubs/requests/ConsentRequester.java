// Stand-in for the consent SDK's requester: its executor runs update tasks on the main looper.
package requests;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentRequester {
    public final Object executor = (Executor) command -> new Handler(Looper.getMainLooper()).post(command);
}
