// Stand-in for Firebase Cloud Messaging: the instance makes its registration token once and keeps
// it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (token == null) {
                // Unlike Firebase, this token is a local random UUID, not one issued by the
                // messaging server.
                token = UUID.randomUUID().toString().replace("-", "");
            }
        }
        source.setResult(token);
        return source.getTask();
    }
}
