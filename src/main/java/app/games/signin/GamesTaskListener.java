/*
 * Receives Task results for GamesRequestHandler and replies through its sendToUnity and sendEvent.
 * For onComplete, mode 0 replies 19 with s and r read from a Counters result, or 0 each when it is
 * null. Any other mode rebuilds the handler's achievementProgress map and replies 20 with the
 * list. onSuccess and onFailure ignore mode: success launches the returned Intent with request
 * code 30000 and replies 29 with 1, and failure replies 29 with 2.
 */
package app.games.signin;

import android.content.Intent;

import achievements.AchievementBuffer;
import achievements.AchievementRef;
import stats.Counters;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GamesTaskListener implements OnCompleteListener, OnFailureListener, OnSuccessListener {
    public final int mode;
    public final GamesRequestHandler handler;
    public final int messageId;

    @Override
    public final void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                if (task.isSuccessful()) {
                    JSONObject payload = new JSONObject();
                    try {
                        payload.putOpt("s", ((com.google.android.gms.games.a_2) task.getResult()).a == null ? 0L : ((Counters) ((com.google.android.gms.games.a_2) task.getResult()).a).getSentCount());
                        payload.putOpt("r", ((com.google.android.gms.games.a_2) task.getResult()).a == null ? 0L : ((Counters) ((com.google.android.gms.games.a_2) task.getResult()).a).getReceivedCount());
                    } catch (JSONException err) {}
                    this.handler.sendToUnity(19, this.messageId, 1, 0, payload);
                } else {
                    this.handler.sendToUnity(19, this.messageId, 2, 0, null);
                }
                return;
            default:
                GamesRequestHandler handler = this.handler;
                // Cleared before the success check, so a failed load leaves the map empty and
                // message 20 then replies 2 for every id.
                handler.achievementProgress.clear();
                if (task.isSuccessful()) {
                    JSONObject payload = new JSONObject();
                    JSONArray achievements = new JSONArray();
                    try {
                        payload.putOpt("l", achievements);
                    } catch (JSONException err) {
                    }

                    AchievementBuffer buffer = (AchievementBuffer) ((com.google.android.gms.games.a_2) task.getResult()).a;
                    DataHolder holder = buffer.dataHolder;
                    // A null holder yields an empty list but still replies 20 with result 1.
                    int count = holder == null ? 0 : holder.j;
                    for (int i = 0; i < count; i++) {
                        AchievementRef ref = new AchievementRef(buffer.dataHolder, i);
                        JSONObject achievement = new JSONObject();
                        try {
                            // Type 0 maps state 0 to 100 and any other state to 0. Other types use
                            // the floor of current over total steps times 100; e.g. 3 of 8 steps
                            // gives 37.5, stored as 37.
                            int progress = ref.getType() == 0 ? (ref.getState() == 0 ? 100 : 0) :
                                    (int) Math.floor(((float) ref.getCurrentSteps() / ref.getTotalSteps()) * 100.0f);
                            achievement.putOpt("i", ref.getAchievementId());
                            achievement.putOpt("p", progress);
                            handler.achievementProgress.put(ref.getAchievementId(),
                                    new AchievementProgress(ref.getType(), progress, ref.getState() == 2));
                        } catch (JSONException err) {
                        }
                        // The achievement is appended even if a put above threw, possibly with
                        // fewer keys.
                        achievements.put(achievement);
                    }
                    // Released only after every row is read, since each AchievementRef reads from
                    // the buffer's DataHolder.
                    buffer.release();

                    this.handler.sendToUnity(20, this.messageId, 1, 0, payload);
                } else {
                    handler.sendEvent(20, this.messageId, 2);
                }
                return;
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        handler.sendEvent(29, messageId, 2);
    }

    @Override
    public final void onSuccess(Object object) {
        handler.host.activity.startActivityForResult((Intent) object, 30000);
        handler.sendEvent(29, messageId, 1);
    }

    public GamesTaskListener(GamesRequestHandler handler, int id, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.messageId = id;
    }
}
