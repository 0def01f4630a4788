// Stand-in for the mobile-ads SDK's remote ad manager: it keeps the content callback.
package m1;

import android.os.RemoteException;

public final class j0_2 {
    public s_2 callback;

    public void P3(s_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
