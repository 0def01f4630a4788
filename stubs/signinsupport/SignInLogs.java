// Stand-in for the sign-in library's log holder.
package signinsupport;

import logging.SignInLogger;

public final class SignInLogs {
    public static final SignInLogger logger = new SignInLogger("GoogleSignInCommon");
}
