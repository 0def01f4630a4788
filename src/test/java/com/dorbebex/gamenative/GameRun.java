package com.dorbebex.gamenative;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbebex.anative.ANative;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs GameNativeActivity and hands it the game messages of a file (-Dmessages=...),
 * one a line: key, code, request id, a1, a2 and an optional JSON payload, split by spaces. Every
 * reply to the game is printed by the Unity stand-in. With -Dstore=true the Play Store's billing
 * service stand-in is installed first, with the products coins_100 and no_ads.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
    @Test
    public void run() throws Exception {
        GameNativeActivity activity = Robolectric.buildActivity(GameNativeActivity.class).setup().get();
        if (Boolean.getBoolean("store")) {
            GameHarness.registerStore(activity);
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages", "examples/messages.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] f = line.trim().split("\\s+", 6);
            ANative.onMessage(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]),
                    Integer.parseInt(f[3]), Integer.parseInt(f[4]), f.length > 5 ? f[5] : null);
            // Lets the posted message and what it starts run, as the game's frames go on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            GameHarness.settle(activity, new java.io.ByteArrayOutputStream());
        }
    }
}
