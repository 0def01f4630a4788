package com.dorbebex.gamenative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;

import com.dorbebex.anative.ANative;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import billing.PlayStoreService;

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

    /**
     * Installs the Play Store's billing service stand-in with two products, as a device with the
     * Play Store would have it.
     */
    public static void registerStore(Activity activity) throws Exception {
        PlayStoreService.products.clear();
        PlayStoreService.addProduct("coins_100", "inapp", "100 coins", "A bag of coins", 990000, "EUR");
        PlayStoreService.addProduct("no_ads", "inapp", "No ads", "Plays without ads", 2490000, "EUR");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = PlayStoreService.class.getName();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(bind, store);
        PlayStoreService service = Robolectric.buildService(PlayStoreService.class).create().get();
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(bind).setComponent(new ComponentName(store.serviceInfo.packageName, store.serviceInfo.name)),
                new ComponentName(store.serviceInfo.packageName, store.serviceInfo.name), service.onBind(bind));
    }

    /**
     * Lets the billing client's calls, which run on their own thread, end and tell the UI thread;
     * starts the purchase screen the system would start (other started activities are passed
     * over). Returns the replies.
     */
    public static String settle(Activity activity, ByteArrayOutputStream replies) throws Exception {
        for (int round = 0; round < 30; round++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && ProxyBillingActivity.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildActivity(ProxyBillingActivity.class, started).create();
                }
            }
        }
        String seen = replies.toString();
        replies.reset();
        return seen;
    }

    /** The reply to the game as NativeModule.sendToUnity writes it, up to its data. */
    public static String reply(int module, int code, int requestId, int a1, int a2) {
        return "{\"co\":" + module + ",\"c\":" + code + ",\"r\":" + requestId + ",\"a1\":" + a1 + ",\"a2\":" + a2 + ",";
    }
}
