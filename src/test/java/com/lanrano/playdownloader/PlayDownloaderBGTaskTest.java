/*
 * Tests PlayDownloaderBGTask against a loopback HttpServer that serves a 100-byte file whose byte
 * i equals i, so any download can be compared byte for byte. The server records the Range header
 * and answers from the range start with 206, or from zero with 200. Each test can change the
 * content type and the announced length to make the task refuse. download() builds a task, waits
 * on join(10000), then idles the main looper so the posted callbacks run before the assertions.
 * The last test checks how PlayDownloaderSettings reads records against its SharedPreferences.
 */
package com.lanrano.playdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The download task against a small HTTP server on loopback, as the download behind the licence
 * check would use it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDownloaderBGTaskTest {
    static final byte[] OBB = new byte[100];

    HttpServer server;
    String contentType = "application/vnd.android.obb";
    /**
     * -2 means announce the real remaining length, which is 100 minus the range start. Any other
     * value is announced as it is; one test sets it to 50.
     */
    int contentLength = -2;
    /**
     * Holds the Range header of the last request, or null when the request had none.
     */
    String range;
    final ArrayList<String> seen = new ArrayList<>();
    Context context;
    File target;

    @Before
    public void start() throws Exception {
        for (int i = 0; i < OBB.length; i++) OBB[i] = (byte) i;
        ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("sdcard"), Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        // The target and its .tmp partial are deleted, so a file left by an earlier test cannot
        // make the task resume or skip.
        target = new File(context.getObbDir(), "main.3.com.dorbebex.undead.obb");
        target.delete();
        new File(context.getObbDir(), target.getName() + ".tmp").delete();
        // Port 0 lets the system pick a free port, which download() reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/main.obb", exchange -> {
            range = exchange.getRequestHeaders().getFirst("Range");
            // The pattern keeps only the start of the range: "bytes=40-99" gives from = 40.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-\\d+", "$1"));
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(range == null ? 200 : 206, contentLength == -2 ? OBB.length - from : contentLength);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(OBB, from, OBB.length - from);
            } catch (Exception e) {
                // A refused length ends the exchange early.
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void download() throws Exception {
        String url = "http://localhost:" + server.getAddress().getPort() + "/main.obb";
        PlayDownloaderBGTask task = new PlayDownloaderBGTask(context, target, false, OBB.length, url,
                new PlayDownloaderBGTask.PlayDownloaderBGTaskCallback() {
                    public void onProgress(boolean isPatch, int p, long len, long total) { seen.add(p + "%"); }
                    public void onBGTaskError(String error, boolean isPatch, int errType) { seen.add("error " + errType); }
                    public void onBGTaskFinished(File finalFilePath, boolean isPatch) { seen.add("done " + finalFilePath.getName()); }
                });
        // The task's callbacks are posted to the main looper, so they appear in seen only after
        // the idle below.
        task.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fullDownloadIsRenamedIntoPlace() throws Exception {
        download();
        assertEquals(null, range);
        // Earlier progress entries can vary, so only the last two callbacks are checked: 100% and
        // then done.
        assertEquals("100%", seen.get(seen.size() - 2));
        assertEquals("done " + target.getName(), seen.get(seen.size() - 1));
        assertArrayEquals(OBB, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void partialDownloadResumesWithARange() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(context.getObbDir(), target.getName() + ".tmp"))) {
            // 40 bytes already in the .tmp file make the task ask for bytes=40-99. The remaining
            // 60 bytes are appended, which gives the full 100 bytes.
            out.write(OBB, 0, 40);
        }
        download();
        assertEquals("bytes=40-99", range);
        assertEquals("done " + target.getName(), seen.get(seen.size() - 1));
        assertArrayEquals(OBB, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void wrongTypeOrLengthIsRefused() throws Exception {
        contentType = "text/html";
        download();
        // A content type other than the OBB type is refused with ERROR_AEP_DENIED and no progress.
        assertEquals("[error " + PlayDownloadManagerException.ERROR_AEP_DENIED + "]", seen.toString());
        contentType = "application/vnd.android.obb";
        contentLength = 50;
        seen.clear();
        download();
        // Announcing 50 bytes where 100 are expected gives ERROR_NO_SPACE, and no target file is
        // left behind.
        assertEquals("[error " + PlayDownloadManagerException.ERROR_NO_SPACE + "]", seen.toString());
        assertFalse(target.exists());
        // With no server to answer, the task reports no internet.
        server.stop(0);
        seen.clear();
        download();
        assertEquals("[error " + PlayDownloadManagerException.ERROR_NO_INTERNET + "]", seen.toString());
    }

    @Test
    public void recordsOfAnotherAppVersionReadAsNone() {
        PlayDownloaderSettings settings = new PlayDownloaderSettings(context, true);
        // Main code 3 with size 100 makes the file path main.3.com.dorbebex.undead.obb in the OBB
        // directory, which is the same name as target.
        settings.setMainCode(3, 100);
        assertEquals(3, settings.getMainCode());
        assertEquals(target, settings.getFilePath(context.getObbDir(), false));
        SharedPreferences prefs = context.getSharedPreferences("pdownloaderset_1", Context.MODE_PRIVATE);
        // Overwriting the stored mmv value with 4 makes the record read as none: main code 0 and
        // no file path. The patch code reads 0 and the main size still reads 100.
        prefs.edit().putInt("mmv", 4).commit();
        assertEquals(0, settings.getMainCode());
        assertEquals(null, settings.getFilePath(context.getObbDir(), false));
        assertEquals(Arrays.asList(0, 100L), Arrays.asList(settings.getPatchCode(), settings.getMainSize()));
    }
}
