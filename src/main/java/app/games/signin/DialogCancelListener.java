/*
 * Reports a cancelled dialog by calling sendEvent(3, requestId, 2) on the owning NativeRouter, the
 * same result a click with a non-zero action sends.
 */
package app.games.signin;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final NativeRouter owner;
    public final int requestId;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.owner.sendEvent(3, this.requestId, 2);
    }

    public DialogCancelListener(NativeRouter owner, int requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}
