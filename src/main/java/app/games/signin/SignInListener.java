/*
 * Serves the owning GamesRequestHandler as its sign-in starter and as a listener for its tasks.
 * startSignIn(false) builds a SignInClient from the owner's options and starts a sign-in intent
 * whose action depends on the client's mode. startSignIn(true) only turns silent sign-in back on.
 * onComplete clears the account, disables silent sign-in and reports a signed-out state. onSuccess
 * starts the intent returned by the task, and onFailure resets the signing state and sends event 1
 * with a1 3.
 */
package app.games.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.measurement.internal.v5;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dorbebex.anative.ANative;

import app.game.GameActivityBase;

import auth.SignInClient;

import signinhelper.SignInIntents;

public final class SignInListener implements OnCompleteListener, OnFailureListener, OnSuccessListener {
	public final GamesRequestHandler owner;

	public SignInListener(final GamesRequestHandler owner) {
		this.owner = owner;
	}

	public void startSignIn(final boolean signedIn) {
		// Signed in only re-enables silent sign-in and starts no interactive flow.
		if (signedIn) {
			this.owner.setSilentSignInDisabled(false);
			return;
		}

		GamesRequestHandler owner = this.owner;
		// Marked before the intent starts; onFailure and TaskResultListener set it back to false.
		owner.signingIn = true;
		ANative host = owner.host;
		GameActivityBase activity = host.activity;

		GoogleSignInOptions signInOptions = owner.signInOptions;
		v5.checkNotNull(signInOptions);
		SignInClient signInClient = new SignInClient(activity, signInOptions);
		// A mode of 0 throws; otherwise modeIndex is mode minus 1. For mode 3, modeIndex is 2 and
		// the APPAUTH_SIGN_IN action is used; mode 4 gives the plain intent; any other nonzero
		// mode, such as 1, gets the NO_IMPL action.
		int mode = signInClient.getSignInMode();
		int modeIndex = mode - 1;
		if (mode == 0) {
			throw null;
		}
		GoogleSignInOptions options = (GoogleSignInOptions) signInClient.options;
		Context context = signInClient.context;
		Intent intent;
		if (modeIndex != 2) {
			if (modeIndex != 3) {
				SignInIntents.logger.debug("getNoImplementationSignInIntent()", new Object[0]);
				intent = SignInIntents.createSignInIntent(context, options);
				intent.setAction("com.google.android.gms.auth.NO_IMPL");
			} else {
				intent = SignInIntents.createSignInIntent(context, options);
			}
		} else {
			SignInIntents.logger.debug("getFallbackSignInIntent()", new Object[0]);
			intent = SignInIntents.createSignInIntent(context, options);
			intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
		}
		// The result comes back through the activity's onActivityResult under request code
		// 8364203.
		host.activity.startActivityForResult(intent, 8364203);

	}

	@Override
	public void onComplete(final Task task) {
		final GamesRequestHandler handler = this.owner;
		handler.account = null;
		// Any completed task, successful or not, leaves the owner signed out with silent sign-in
		// disabled.
		handler.setSilentSignInDisabled(true);
		handler.onSignInStateChanged(false);
	}

	@Override
	public void onSuccess(final Object o) {
		// Success results are cast to Intent, so a result of any other type throws
		// ClassCastException.
		this.owner.host.activity.startActivityForResult((Intent) o, 20000);
	}

	@Override
	public void onFailure(final Exception ex) {
		final GamesRequestHandler handler = this.owner;
		handler.signingIn = false;
		// Resets the signed-in state to 0 before reporting the failure to the game.
		handler.signedInState = 0;
		handler.sendEvent(1, 0, 3);
	}
}
