package app.games.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Listens for the result of a sign-in task and handles the response.
 * If the task is successful, it retrieves the user's account and proceeds with sign-in.
 * If the task fails, it clears the account and either starts the interactive sign-in or reports the failure.
 */
public final class TaskResultListener implements OnCompleteListener {
	public final NativeModule module;
	public final Object callback;

	public TaskResultListener(final NativeModule module, final Object callback) {
		this.module = module;
		this.callback = callback;
	}

	@Override
	public final void onComplete(final Task task) {
		final GamesRequestHandler module = (GamesRequestHandler) this.module;
		// Cleared before either branch, so a later sign-in can start.
		module.signingIn = false;

		if (task.isSuccessful()) {
			module.account = (GoogleSignInAccount) task.getResult();
			final SignInListener callback = (SignInListener) this.callback;
			if (callback != null) {
				// With a callback, success re-enables silent sign-in before the state change is
				// reported.
				callback.startSignIn(true);
			}
			module.onSignInStateChanged(true);
		} else {
			module.account = null;
			final SignInListener callback = (SignInListener) this.callback;
			// With a callback, failure starts the interactive flow instead of reporting. Without
			// one, signed out is reported.
			if (callback != null) {
				callback.startSignIn(false);
			} else {
				module.onSignInStateChanged(false);
			}
		}
	}
}
