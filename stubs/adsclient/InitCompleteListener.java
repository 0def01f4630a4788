// Stand-in for the mobile-ads SDK's initialization-complete listener.
package adsclient;

public interface InitCompleteListener {
    void onInitComplete();
}
