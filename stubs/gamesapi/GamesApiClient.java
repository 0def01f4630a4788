// Stand-in for the Games clients: each call runs against the in-memory service in f_2 and returns
// a completed task. Type 4 is the achievements client, whose submit adds steps; the others submit
// scores.
package gamesapi;

import android.app.Activity;
import android.content.Intent;

import com.adcolony.sdk.p2_2;
import com.adcolony.sdk.p_2;
import com.google.android.gms.ads.nonagon.signalgeneration.d_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.a_2;
import com.google.android.gms.games.f_2;
import com.google.android.gms.internal.ads.lk1;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Map;

import achievements.AchievementBuffer;
import calls.AchievementReveal;
import stats.Counters;

public final class GamesApiClient extends e_2 {
    public final GoogleSignInAccount account;
    public final int type;

    public GamesApiClient(Activity activity, GoogleSignInAccount account, int type) {
        this.account = account;
        this.type = type;
    }

    @Override
    public Task c(int kind, p_2 call) {
        // Unlike the real Games clients, which complete their task later once the service answers,
        // this task is already complete when returned and never ends in failure.
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        synchronized (f_2.class) {
            source.setResult(run(call));
        }
        return source.getTask();
    }

    private Object run(p_2 call) {
        switch (call.b) {
            case 6641:
                return new Player(account.i, account.displayName);
            case 6637: {
                p2_2 score = (p2_2) call.c;
                submitScore(score.score, score.leaderboardId);
                return null;
            }
            case 6633: {
                ArrayList<Long> submitted = f_2.scores.get(((lk1) call.c).leaderboardId);
                // The best is always the highest score, though a real leaderboard may rank lower
                // scores as better; without any submission it is 0.
                long best = 0;
                if (submitted != null) for (long score : submitted) best = Math.max(best, score);
                return new a_2(new Counters(submitted == null ? 0 : submitted.size(), best));
            }
            case 6631:
                return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboard", ((lk1) call.c).leaderboardId);
            case 6601:
                return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
            case 6602: {
                ArrayList<Object[]> rows = new ArrayList<>();
                for (Map.Entry<String, int[]> entry : f_2.achievements.entrySet()) {
                    int[] a = entry.getValue();
                    rows.add(new Object[]{entry.getKey(), a[0], a[1], a[2], a[3]});
                }
                return new a_2(new AchievementBuffer(new DataHolder(rows)));
            }
            case 6603: {
                int[] achievement = f_2.achievements.get(((AchievementReveal) call.c).achievementId);
                if (achievement != null && achievement[1] == 2) achievement[1] = 1;
                return null;
            }
            case 6605: {
                int[] achievement = f_2.achievements.get(((d_2) call.c).c);
                if (achievement != null) {
                    achievement[1] = 0;
                    achievement[2] = achievement[3];
                }
                return null;
            }
            default:
                return null;
        }
    }

    public void submit(long value, String id) {
        synchronized (f_2.class) {
            if (type != 4) {
                submitScore(value, id);
                return;
            }
            int[] achievement = f_2.achievements.get(id);
            if (achievement == null) return;
            achievement[2] = (int) Math.min(achievement[3], achievement[2] + value);
            if (achievement[2] == achievement[3]) achievement[1] = 0;
        }
    }

    private static void submitScore(long score, String leaderboardId) {
        f_2.scores.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
    }
}
