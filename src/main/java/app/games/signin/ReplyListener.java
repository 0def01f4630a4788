package app.games.signin;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * A request's reply, by type: 14 answers a messaging token request with event 3, a1 1 and
 * {"t": token}, or a1 2 on failure; 13 carries a billing status request to
 * BillingStore.reportStatus.
 */
public final class ReplyListener implements OnCompleteListener<String> {
    public final int messageId;
    public final int type;
    public final NativeModule module;

    public ReplyListener(int messageId, int type, NativeModule module) {
        this.messageId = messageId;
        this.type = type;
        this.module = module;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            module.sendEvent(3, messageId, 2);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("t", task.getResult());
        } catch (JSONException e) {
            // A string value can always be put.
        }
        module.sendToUnity(3, messageId, 1, 0, data);
    }
}
