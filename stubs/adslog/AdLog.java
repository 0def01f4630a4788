// Stand-in for the mobile-ads SDK's log.
package adslog;

/**
 * Prints each message, plus any error's text, to standard error, whereas the SDK writes to the
 * Android log under the tag Ads.
 */
public final class AdLog {
    public static void info(String message) {
        System.err.println("Ads: " + message);
    }

    public static void warn(String message, Throwable error) {
        System.err.println("Ads: " + message + " " + error);
    }

    public static void error(String message, Throwable error) {
        System.err.println("Ads: " + message + " " + error);
    }
}
