package com.dorbebex.gamenative;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorbebex.anative.ANative;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameNativeActivity for each test and keeps what the game receives through
 * UnitySendMessage.
 */
public abstract class GameHarness {
    public ByteArrayOutputStream replies;
    public ActivityController<GameNativeActivity> controller;
    private PrintStream out;

    @Before
    public void start() {
        out = System.out;
        replies = new ByteArrayOutputStream();
        System.setOut(new PrintStream(replies, true));
        controller = Robolectric.buildActivity(GameNativeActivity.class).setup();
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    /** Hands a message to the game's entry as the game does, lets the UI thread run, and returns the replies. */
    public String send(int key, int code, int requestId, int a1, int a2, String json) {
        replies.reset();
        ANative.onMessage(key, code, requestId, a1, a2, json);
        return idle();
    }

    /** Runs what is due on the UI thread and returns the replies since the last call. */
    public String idle() {
        shadowOf(Looper.getMainLooper()).idle();
        String seen = replies.toString();
        replies.reset();
        return seen;
    }

    /** The reply to the game as NativeModule.sendToUnity writes it, up to its data. */
    public static String reply(int module, int code, int requestId, int a1, int a2) {
        return "{\"co\":" + module + ",\"c\":" + code + ",\"r\":" + requestId + ",\"a1\":" + a1 + ",\"a2\":" + a2 + ",";
    }
}
