// Stand-in for the Games call body that sets the view Games popups show in.
package popups;

import android.widget.FrameLayout;

public final class PopupViewCall {
    public final FrameLayout view;
    public final int gravity;

    public PopupViewCall(FrameLayout view, int gravity) {
        this.view = view;
        this.gravity = gravity;
    }
}
