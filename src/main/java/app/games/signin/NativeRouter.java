package app.games.signin;

import android.app.AlertDialog;

import com.dorbebex.anative.ANative;

import org.json.JSONObject;

import app.game.AdProviderConfig;

/**
 * Module 4: code 1 shows a dialog with title "t", message "m", button "y" and, when given, a second
 * button "n". A press or a cancel replies event 3 under the message's request id.
 */
public final class NativeRouter extends NativeModule {
    public NativeRouter(int moduleId, ANative host, AdProviderConfig adConfig) {
        super(moduleId, host, adConfig);
    }

    @Override
    public void handleMessage(int code, int requestId, int arg1, int arg2, JSONObject data) {
        if (code != 1 || data == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.activity)
                .setTitle(data.optString("t"))
                .setMessage(data.optString("m"))
                .setPositiveButton(data.optString("y", "OK"), new DialogClickListener(this, requestId, 0))
                .setOnCancelListener(new DialogCancelListener(this, requestId));
        if (data.has("n")) {
            builder.setNegativeButton(data.optString("n"), new DialogClickListener(this, requestId, 1));
        }
        builder.show();
    }
}
