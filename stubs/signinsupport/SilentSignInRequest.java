// Stand-in for the sign-in library's silent sign-in: it signs in again with the saved account when
// that account was granted every requested scope, and otherwise fails as "sign-in required"
// (status 4), since new scopes need the sign-in screen.
package signinsupport;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.y_2;

import auth.SignInResult;

public final class SilentSignInRequest extends BasePendingResult {
    public final Context context;
    public final GoogleSignInOptions options;

    public SilentSignInRequest(y_2 apiManager, Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        GoogleSignInAccount account = SignInCache.getInstance(context).getLastAccount();
        boolean granted = account != null && account.l.containsAll(options.d);
        z(granted ? new SignInResult(account, Status.h) : new SignInResult(null, new Status(4, "sign-in required")));
    }
}
