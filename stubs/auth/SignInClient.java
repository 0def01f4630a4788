// Stand-in for the Google sign-in client: its context, options and api manager (h). Play services
// are present, so its sign-in mode is 4 (the sign-in screen's plain intent).
package auth;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.internal.y_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import results.ResultMapper;
import signinsupport.SignInCache;

public final class SignInClient {
    public static final ResultMapper resultMapper = new ResultMapper();

    public final Context context;
    public final Object options;
    public final y_2 h = new y_2();

    public SignInClient(Activity activity, GoogleSignInOptions options) {
        this.context = activity;
        this.options = options;
    }

    public int getSignInMode() {
        return 4;
    }

    public Task<Void> signOut() {
        SignInCache.getInstance(context).clear();
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
