// Stand-in for the mobile-ads SDK's log.
package n1;

public final class a0_2 {
    public static void l(String message, Throwable error) {
        System.err.println(message + " " + error);
    }
}
