/*
 * Tests ExpansionManager, which answers the game's requests for its main and patch expansion
 * files, inside the activity that GameHarness supplies as controller. Each callback appends either
 * "kind p%" or "kind path error" to seen, so a test compares the exact order of answers. Storage
 * is mounted before every test. Tests that need the download service build a PlayDownloaderService
 * and register its binder, so the manager's bind connects to that instance. The cases cover a file
 * already recorded in settings, a licence refusal, no network, unmounted storage and progress
 * forwarded from the service.
 */
package com.lanrano.playdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.dorbebex.gamenative.GameHarness;
import com.lanrano.expansion.ExpansionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ExpansionManagerTest extends GameHarness {
    final ArrayList<String> seen = new ArrayList<>();

    @Before
    public void mountStorage() {
        // Both the default storage state and the state of the added "sdcard" directory must read
        // mounted, because the code may query either one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
    }

    ExpansionManager.ExpansionManagerCallback recorder(String kind) {
        return new ExpansionManager.ExpansionManagerCallback() {
            public void onProgress(int p) { seen.add(kind + " " + p + "%"); }
            public void onFinished(String filePath, String error) { seen.add(kind + " " + filePath + " " + error); }
        };
    }

    /** Binds the built service as the system would, and returns it. */
    PlayDownloaderService bindService() {
        Activity activity = controller.get();
        Intent intent = new Intent(activity, PlayDownloaderService.class);
        PlayDownloaderService service = Robolectric.buildService(PlayDownloaderService.class, intent).create().get();
        // Robolectric only connects bindService for an intent registered here, so the manager
        // reaches this exact service instance.
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(activity, PlayDownloaderService.class), service.onBind(intent));
        return service;
    }

    ExpansionManager load(boolean... kinds) {
        ExpansionManager manager = new ExpansionManager(controller.get(), "licence key", new byte[]{1, 2, 3}, 0);
        // onResume comes before any loadFile, as it would in a running activity.
        manager.onResume();
        for (boolean isPatch : kinds) {
            manager.loadFile(isPatch, recorder(isPatch ? "patch" : "main"));
        }
        // Answers are posted to the main looper, so they are run here before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void recordedFileIsFoundWithoutTheService() throws Exception {
        Activity activity = controller.get();
        PlayDownloaderSettings settings = new PlayDownloaderSettings(activity, false);
        // The second argument is the size. The 4-byte file written below matches it, so the
        // recorded file is accepted as it is.
        settings.setMainCode(5, 4);
        File obb = settings.getFilePath(activity.getObbDir(), false);
        try (FileOutputStream out = new FileOutputStream(obb)) {
            out.write(new byte[4]);
        }
        ExpansionManager manager = load(false);
        assertEquals("[main " + obb.getPath() + " null]", seen.toString());
        // The file was found from the recorded settings alone, so no service was started.
        assertNull(shadowOf(activity).getNextStartedService());

        // A game that loads again from its callback gets its own answer.
        seen.clear();
        manager.loadFile(false, new ExpansionManager.ExpansionManagerCallback() {
            public void onProgress(int p) {}
            // The inner loadFile, made from inside the outer answer, gets its own reply. The outer
            // callback records nothing.
            public void onFinished(String filePath, String error) { manager.loadFile(false, recorder("again")); }
        });
        assertEquals("[again " + obb.getPath() + " null]", seen.toString());

        manager.unloadFile(true);
        // unloadFile(true) removes the main file from disk.
        assertFalse(obb.exists());
    }

    @Test
    public void theLicenceServerRefusesBothFiles() {
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Activity.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets the request get as far as the licence check. Both files
        // then receive the same denial, main first, then patch.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        bindService();
        load(false, true);
        assertEquals("[main null Market access denied. APK was not downloaded from Google Play., "
                + "patch null Market access denied. APK was not downloaded from Google Play.]", seen.toString());
    }

    @Test
    public void noNetworkAndNoStorageAreReported() {
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network, the main request is answered with "No network connection".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        bindService();
        load(false);
        assertEquals("[main null No network connection]", seen.toString());

        seen.clear();
        // After the default storage is unmounted, a freshly bound service answers the patch
        // request. The "(service)" suffix in the expected text shows the error came from the
        // service.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        bindService();
        load(true);
        assertEquals("[patch null External storage not mounted(service)]", seen.toString());
    }

    @Test
    public void progressReachesTheGame() {
        // On the default mobile network the service waits for the cellular answer meanwhile.
        PlayDownloaderService service = bindService();
        load(true);
        // Message 13 with arguments 1 and 40 goes through the service and reaches the game as the
        // patch callback's 40%.
        service.sendMessage(Message.obtain(null, 13, 1, 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[patch 40%]", seen.toString());
    }
}
