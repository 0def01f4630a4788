// Stand-in for the sign-in library's intents: the sign-in screen's intent, which comes back to the
// activity with the account ("googleSignInAccount") or a status ("googleSignInStatus").
package signinhelper;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import logging.SignInLogger;

public final class SignInIntents {
    public static final SignInLogger logger = new SignInLogger("GoogleSignInIntents");

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
