/*
 * Turns a dialog button click into sendEvent(3, requestId, result) on the owning NativeRouter. An
 * action of 0 gives result 1 and any other action gives result 2, the same result a cancel gives.
 * The constructor's mode, not the clicked button index, picks the result.
 */
package app.games.signin;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final NativeRouter owner;
    public final int requestId;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                this.owner.sendEvent(3, this.requestId, 1);
                return;
            default:
                this.owner.sendEvent(3, this.requestId, 2);
                return;
        }
    }

    public DialogClickListener(NativeRouter owner, int requestId, int mode) {
        this.action = mode;
        this.owner = owner;
        this.requestId = requestId;
    }
}
