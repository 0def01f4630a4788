// Stand-in for the sign-in library's log.
package logging;

public final class SignInLogger {
    public final String tag;

    public SignInLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        // Prints to stderr, not Android's log.
        System.err.println(tag + ": " + message);
    }

    public void debug(String message, Object[] args) {
        System.err.println(tag + ": " + String.format(message, args));
    }
}
