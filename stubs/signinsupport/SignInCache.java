// Stand-in for the sign-in library's saved-account store: the last signed-in account and the
// options it was granted under. Signing out clears them; only a call to save, which tests make,
// sets them.
package signinsupport;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInCache {
    private static SignInCache instance;

    public GoogleSignInAccount lastAccount;
    public GoogleSignInOptions savedOptions;

    public static synchronized SignInCache getInstance(Context context) {
        if (instance == null) {
            instance = new SignInCache();
        }
        return instance;
    }

    public synchronized GoogleSignInAccount getLastAccount() {
        return lastAccount;
    }

    public synchronized void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        this.lastAccount = account;
        this.savedOptions = options;
    }

    public synchronized void clear() {
        this.lastAccount = null;
        this.savedOptions = null;
    }
}
