/*
 * Holds one SignInLogger, fixed at construction and readable by anyone.
 */
package app.games.signin;

import logging.SignInLogger;

public final class ClientHolder {

    public final SignInLogger logger;

    public ClientHolder(SignInLogger logger) {
        this.logger = logger;
    }
}
