// Stand-in for the Games call body that sets the view Games popups show in; the stand-in shows no
// popups, so it keeps nothing.
package popups;

import android.widget.FrameLayout;

public final class PopupViewCall {
    public PopupViewCall(FrameLayout view, int gravity) {
    }
}
