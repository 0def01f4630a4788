/*
 * Downloads the main and patch expansion files for the app, driven by Message objects from
 * clients. A client's MSG_CHECK supplies a license key, salt and permission answers.
 * resumeDownloads then takes each requested file through storage, stored-file, write-access,
 * network, cellular and roaming checks. A license check then supplies the file's name, size and
 * URL, and PlayDownloaderBGTask fetches it. Results, progress and errors go back to clients with
 * arg1 marking main or patch, and are mirrored in a foreground notification. Shared boolean flags
 * track which files are wanted, loading or failed, and the service stops once neither file is
 * still wanted.
 */
package com.lanrano.playdownloader;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.widget.RemoteViews;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.APKExpansionPolicy;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.drabevik.mpservice.MPService;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlayDownloaderService extends MPService {
    /**
     * One id serves startForeground, updateForeground, endForeground and the success notify, so
     * each call replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 473;
    private static final String CHANNEL_ID = "downloader_channel";

    // Message codes exchanged with clients
    private static final int MSG_CHECK = 1;
    private static final int MSG_NO_SDCARD = 2;
    private static final int MSG_FINISHED_DOWNLOAD = 3;
    private static final int MSG_NO_INTERNET = 4;
    private static final int MSG_NO_CELLULAR = 5;
    private static final int MSG_NO_ROAMING = 6;
    /**
     * The two REQUEST codes ask the client to prompt the user. The answer comes back in the "c" or
     * "r" value of the next MSG_CHECK, which onStatus reads.
     */
    private static final int MSG_REQUEST_CELLULAR = 7;
    private static final int MSG_REQUEST_ROAMING = 8;
    private static final int MSG_REQUEST_PERMISSION = 9;
    private static final int MSG_NO_PERMISSION = 10;
    private static final int MSG_AEP_DENIED = 11;
    private static final int MSG_AEP_MISSING = 12;
    /**
     * Progress messages carry the percent in arg2, and sendMessageFor sets arg1 to the patch flag.
     * Unlike the other codes, they never set an error flag.
     */
    private static final int MSG_PROGRESS = 13;
    private static final int MSG_CORRUPTED_SDCARD = 14;
    
    private String licenseKey;
    private APKExpansionPolicy aep;
    private PlayDownloaderSettings prefs;
    
    private boolean hasMain;
    private boolean hasPatch;
    
    private PlayDownloaderBGTask mainBG;
    private PlayDownloaderBGTask patchBG;

    /**
     * A result flag means the client has answered the prompt. A perm flag is set only by an answer
     * of 1 and is never cleared while the service lives.
     */
    private boolean hasCellularResult;          private boolean hasCellularPerm;
    private boolean hasRoamingResult;           private boolean hasRoamingPerm;

    /**
     * Each flag alternates. The first failed check sends a request; the next failed check after an
     * answer sends the denial and clears the flag, so a later attempt prompts again.
     */
    private boolean cellularAsked;              private boolean roamingAsked;
    /**
     * This flag alternates without needing any client answer: a request first, MSG_NO_PERMISSION
     * on the next failed check, then a request again.
     */
    private boolean writeAsked;

    /**
     * True while one license check is in flight. Requests for either file that arrive meanwhile
     * wait for its callback instead of starting another.
     */
    private boolean loadingAEP;
    /**
     * Set while a file is in the license or download stage. It stops a second task from starting
     * for the same file and tells the license callbacks which files to serve.
     */
    private boolean loadingMain;                private boolean loadingPatch;
    /**
     * Set by every message other than finish or progress sent for that file, and cleared at the
     * start of each resume. While either flag is set, the notification shows no progress and no
     * success.
     */
    private boolean hasMainError;              private boolean hasPatchError;
    
    private boolean isConnected;
    private boolean isNetworkWiFi;
    private boolean isNetworkRoaming;
    private BroadcastReceiver networkReceiver;
    
    private boolean mediaMounted;
    private BroadcastReceiver storageReceiver;

    /**
     * Last percent reported for each file, or -1 before its task reports, so setLoadProgress
     * averages only the files that have started.
     */
    private int mainProgress;                   private int patchProgress;

    private Notification notification;
    private int notificationIconSmall;
    private Bitmap notificationIcon;
    private String notificationName;
    
    private Pattern codePattern;
    
    /**
     * Index of the file in the license policy's expansion list, or -1 when no license result is
     * cached. It is cleared again once a download starts.
     */
    private int hasMainAEP;                     private int hasPatchAEP;

    public PlayDownloaderService() {
        hasMainAEP = -1;                        hasPatchAEP = -1;
        mainProgress = -1;                      patchProgress = -1;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The "pdownloaderset_1" preferences, which hold the code and size of each finished file.
        prefs = new PlayDownloaderSettings(this, true);

        // Called with false so the flags get filled without releasing tasks or resuming, since no
        // client has sent a key yet.
        onNetworkInfoUpdated(false);
        onStorageStateUpdated(false);

        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkInfoUpdated(true);
            }
        };

        IntentFilter nf = new IntentFilter();
        nf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, nf);

        storageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onStorageStateUpdated(true);
            }
        };

        IntentFilter sf = new IntentFilter();
        sf.addAction(Intent.ACTION_MEDIA_MOUNTED);
        sf.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: data URI, so the filter needs this scheme or it would
        // match none of them.
        sf.addDataScheme("file");
        registerReceiver(storageReceiver, sf);
    }
    
    @Override
    public void onDestroy() {
        if(mainBG != null){
            mainBG.release();
            mainBG = null;
        }
        
        if(patchBG != null){
            patchBG.release();
            patchBG = null;
        }
    
        unregisterReceiver(networkReceiver);
        networkReceiver = null;

        unregisterReceiver(storageReceiver);
        storageReceiver = null;

        super.onDestroy();
    }
    
    @SuppressWarnings("deprecation")
    private void onNetworkInfoUpdated(boolean u){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // On disconnect, the WiFi and roaming flags keep their previous values; they are only read
        // while isConnected is true.
        if(ni == null || !ni.isConnected()) isConnected = false;
        else{
            isConnected = true;

            // Any connected type other than mobile counts as WiFi, so such networks skip the
            // cellular and roaming prompts.
            isNetworkWiFi = ni.getType() != ConnectivityManager.TYPE_MOBILE;
            isNetworkRoaming = ni.isRoaming();
        }

        // Only broadcasts pass true. Losing the network drops both tasks and their loading flags,
        // and the resume that follows reports MSG_NO_INTERNET while offline.
        if(u){
            if(!isConnected){
                if(mainBG != null){
                    mainBG.release();
                    mainBG = null;
                    loadingMain = false;
                }

                if(patchBG != null){
                    patchBG.release();
                    patchBG = null;
                    loadingPatch = false;
                }
            }

            resumeDownloads();
        }
    }

    private void onStorageStateUpdated(boolean u) {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // An unchanged state is ignored. Because mediaMounted starts false, storage that is
        // unmounted at creation returns here and leaves the flag false.
        if (mounted == mediaMounted) return;

        mediaMounted = mounted;
        if (u) {
            if(!mediaMounted){
                if(mainBG != null){
                    mainBG.release();
                    mainBG = null;
                    loadingMain = false;
                }

                if(patchBG != null){
                    patchBG.release();
                    patchBG = null;
                    loadingPatch = false;
                }
            }

            // Runs on mount as well as eject, so a remounted card restarts the checks, while an
            // eject reports MSG_NO_SDCARD.
            resumeDownloads();
        }
    }

    @Override
    public void onHandleClientMessage(Message msg) {
        super.onHandleClientMessage(msg);

        switch(msg.what){
        // An arg1 of 1 asks about the patch file; any other value asks about the main file.
        case MSG_CHECK: onStatus(msg, msg.arg1 == 1); break;
        }
    }
    
    private void onStatus(Message msg, boolean forPatch){
        Bundle b = msg.getData();

        // Only the first MSG_CHECK sets the key, the small icon id and the policy, which is built
        // from the "s" salt, the package name and ANDROID_ID. Later values for "k", "s" and "i"
        // are ignored.
        if(licenseKey == null){
            licenseKey = b.getString("k");
            byte[] salt = b.getByteArray("s");

            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            aep = new APKExpansionPolicy(this, new AESObfuscator(salt, getPackageName(), deviceId));
            notificationIconSmall = b.getInt("i");
        }

        if(forPatch) hasPatch = true;
        else hasMain = true;

        // "c" has three states: 0 means no answer yet, 1 allows cellular, and any other value is
        // an answer that denies it. "r" below works the same way for roaming.
        int have = b.getInt("c");
        if(have != 0){
            hasCellularResult = true;
            if(have == 1) hasCellularPerm = true;
        }else hasCellularResult = false;

        have = b.getInt("r");
        if(have != 0){
            hasRoamingResult = true;
            if(have == 1) hasRoamingPerm = true;
        }else hasRoamingResult = false;

        resumeDownloads();
    }

    /**
     * Nothing runs until a client has supplied the license key. Each wanted file is then checked,
     * main first.
     */
    private void resumeDownloads(){
        if(licenseKey == null) return;

        if(hasMain) resumeDownloads(false);
        if(hasPatch) resumeDownloads(true);
    }

    private void setHasError(boolean forPatch){
        if(forPatch) hasPatchError = true;
        else hasMainError = true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sends a single message:
     * storage, a valid earlier download, write access, connectivity, cellular consent, roaming
     * consent, then the license.
     */
    private void resumeDownloads(boolean forPatch) {
        // Clearing the error flag lets progress show again. Any failure message below sets it
        // again through sendMessageFor.
        if(forPatch) hasPatchError = false;
        else hasMainError = false;

        File extFolder = getObbDir();
        if(!mediaMounted || extFolder == null) sendMessageFor(forPatch, MSG_NO_SDCARD);
        else{
            // A stored code of 0 means no finished file for this app version, and getFilePath
            // would return null, so the file check is guarded by it. Example: stored code 12 with
            // size 5000 finishes at once if main.12.<package>.obb exists and holds 5000 bytes.
            if((forPatch ? prefs.getPatchCode() : prefs.getMainCode()) != 0){
                File curFile = prefs.getFilePath(extFolder, forPatch);

                if (curFile.exists() && curFile.length() ==
                        (forPatch ? prefs.getPatchSize() : prefs.getMainSize())){
                    finishFileDownload(forPatch, curFile);
                    return;
                }
            }

            // Without write access, the client is first asked for permission. The next failed
            // attempt reports MSG_NO_PERMISSION and resets writeAsked, so the cycle repeats.
            if(!extFolder.canWrite()){
                if(writeAsked){
                    writeAsked = false;
                    sendMessageFor(forPatch, MSG_NO_PERMISSION);
                }else{
                    writeAsked = true;
                    sendMessageFor(forPatch, MSG_REQUEST_PERMISSION);
                }

                return;
            }

            if(!isConnected) sendMessageFor(forPatch, MSG_NO_INTERNET);
            else{
                if(!isNetworkWiFi){
                    if(!hasCellularPerm){
                        // Denial is reported only after a request was sent and an answer arrived,
                        // and both flags are then reset. Example: the first attempt sends
                        // MSG_REQUEST_CELLULAR, the client answers "c"=2, and the next attempt
                        // sends MSG_NO_CELLULAR.
                        if(cellularAsked && hasCellularResult){
                            cellularAsked = false;
                            hasCellularResult = false;
                            sendMessageFor(forPatch, MSG_NO_CELLULAR);
                        }else{
                            cellularAsked = true;
                            sendMessageFor(forPatch, MSG_REQUEST_CELLULAR);
                        }

                        return;
                    }

                    // Roaming consent is checked only on non-WiFi networks that already passed the
                    // cellular check.
                    if(isNetworkRoaming && !hasRoamingPerm){
                        if(roamingAsked && hasRoamingResult){
                            roamingAsked = false;
                            hasRoamingResult = false;
                            sendMessageFor(forPatch, MSG_NO_ROAMING);
                        }else{
                            roamingAsked = true;
                            sendMessageFor(forPatch, MSG_REQUEST_ROAMING);
                        }

                        return;
                    }
                }

                checkLicenseAndDownload(forPatch);
            }
        }
    }
    
    /**
     * Marks the file as loading and reuses a cached policy index if one exists. Otherwise it
     * starts one license check, whose callback serves every file that is loading by the time it
     * returns.
     */
    private void checkLicenseAndDownload(boolean forPatch){
        if(forPatch){
            if(loadingPatch) return;
            else loadingPatch = true;

            if(hasPatchAEP != -1){
                downloadFile(true, hasPatchAEP);
                return;
            }
        }else{
            if(loadingMain) return;
            else loadingMain = true;

            if(hasMainAEP != -1){
                downloadFile(false, hasMainAEP);
                return;
            }
        }

        // A second file arriving during a check returns here with its loading flag already set, so
        // the callback picks it up.
        if(loadingAEP) return;
        else loadingAEP = true;

        // Both cached indices and the policy are reset, so only this check's result decides which
        // files exist.
        hasMainAEP = -1;                        hasPatchAEP = -1;
        aep.resetPolicy();

        (new LicenseChecker(this, aep, licenseKey)).checkAccess(new LicenseCheckerCallback() {
            @Override
            public void allow(int reason) {
                loadingAEP = false;
                // Each expansion entry is classified by its name prefix; if several share a
                // prefix, the last one wins.
                int numFiles = aep.getExpansionURLCount();

                if(numFiles > 0){
                    String f;
                    for(int i=0; i < numFiles; i++){
                        f = aep.getExpansionFileName(i);

                        if(f.startsWith("patch.")) hasPatchAEP = i;
                        else if(f.startsWith("main.")) hasMainAEP = i;
                    }
                }

                // Both files are served from this single result. A file with no entry in the
                // license becomes fatal through setAEPMissing.
                if(loadingMain){
                    if(hasMainAEP != -1) downloadFile(false, hasMainAEP);
                    else{
                        loadingMain = false;
                        setAEPMissing(false);
                    }
                }

                if(loadingPatch){
                    if(hasPatchAEP != -1) downloadFile(true, hasPatchAEP);
                    else{
                        loadingPatch = false;
                        setAEPMissing(true);
                    }
                }
            }

            @Override
            public void dontAllow(int reason) {
                // Denial is fatal for each file that was loading: its wanted flag is cleared and
                // MSG_AEP_DENIED is sent.
                loadingAEP = false;

                hasMainAEP = -1;
                hasPatchAEP = -1;

                if(loadingMain) setAEPDenied(false, reason);
                if(loadingPatch) setAEPDenied(true, reason);

                loadingMain = false;
                loadingPatch = false;
            }

            @Override
            public void applicationError(int errorCode) {
                loadingAEP = false;

                hasMainAEP = -1;
                hasPatchAEP = -1;

                if(loadingMain) setAEPError(false, errorCode);
                if(hasPatch) setAEPError(true, errorCode);

                loadingMain = false;
                loadingPatch = false;
            }
        });
    }

    /**
     * Unlike a denial or a missing entry, this keeps the file wanted, so a later resume runs the
     * license check again. The error code is not forwarded.
     */
    private void setAEPError(boolean forPatch, int errorCode){
        sendMessageFor(forPatch, MSG_NO_INTERNET);
    }

    private void setAEPDenied(boolean forPatch, int errorCode){
        setFatalError(forPatch);
        sendMessageFor(forPatch, MSG_AEP_DENIED);
    }

    private void setAEPMissing(boolean forPatch){
        setFatalError(forPatch);
        sendMessageFor(forPatch, MSG_AEP_MISSING);
    }

    /**
     * Clearing the wanted flag stops later resumes for this file and lets terminateService stop
     * the service.
     */
    private void setFatalError(boolean forPatch){
        if(forPatch) hasPatch = false;
        else hasMain = false;
    }

    /**
     * Needs a policy index from a successful license check. Name and size come from the policy, so
     * a complete file already on disk is accepted without downloading.
     */
    private void downloadFile(boolean forPatch, int fileIndex){
        File extFolder = getObbDir();
        if(extFolder == null){
            if(forPatch) loadingPatch = false;
            else loadingMain = false;

            sendMessageFor(forPatch, MSG_NO_SDCARD);
        }else{
            String fileName = aep.getExpansionFileName(fileIndex);
            long fileSize = aep.getExpansionFileSize(fileIndex);

            File curFile = new File(extFolder, fileName);
            if(curFile.exists() && curFile.length() == fileSize) finishFileDownload(forPatch, curFile);
            else{
                String fileURL = aep.getExpansionURL(fileIndex);

                // The index is dropped once used, so any retry of this file runs a new license
                // check.
                if(forPatch) hasPatchAEP = -1;
                else hasMainAEP = -1;

                // Passing -1 only makes sure the notification exists and the service is in the
                // foreground, without showing a percent.
                setNotificationProgress(forPatch, -1);
                if(forPatch){
                    patchBG = new PlayDownloaderBGTask(
                                this,
                                curFile,
                                true,
                                fileSize,
                                fileURL,
                                new PlayDownloaderBGTask.PlayDownloaderBGTaskCallback(){
                                    @Override
                                    public void onBGTaskFinished(File result, boolean isPatch) {
                                        finishFileDownload(isPatch, result);
                                    }

                                    @Override
                                    public void onBGTaskError(String errorMessage, boolean isPatch, int code) {
                                        loadingPatch = false;
                                        patchBG = null;
                                        // Error code 5 is reported as a corrupted card and every
                                        // other code as no internet. The notification shows the
                                        // raw code.
                                        sendMessageFor(isPatch, code == 5? MSG_CORRUPTED_SDCARD : MSG_NO_INTERNET);
                                        setErrorNotification(code);
                                    }

                                    @Override
                                    public void onProgress(boolean isPatch, int progress, long done, long total) {
                                        setLoadProgress(isPatch, progress, done, total);
                                    }
                                }
                            );
                }else{
                    mainBG = new PlayDownloaderBGTask(
                                this,
                                curFile,
                                false,
                                fileSize,
                                fileURL,
                                new PlayDownloaderBGTask.PlayDownloaderBGTaskCallback(){
                                    @Override
                                    public void onBGTaskFinished(File result, boolean isPatch) {
                                        finishFileDownload(isPatch, result);
                                    }

                                    @Override
                                    public void onBGTaskError(String errorMessage, boolean isPatch, int code) {
                                        loadingMain = false;
                                        mainBG = null;
                                        sendMessageFor(isPatch, code == 5? MSG_CORRUPTED_SDCARD : MSG_NO_INTERNET);
                                        setErrorNotification(code);
                                    }

                                    @Override
                                    public void onProgress(boolean isPatch, int progress, long done, long total) {
                                        setLoadProgress(isPatch, progress, done, total);
                                    }
                                }
                            );
                }
            }
        }
    }

    private void setErrorNotification(int code){
        updateNotification(
                notificationName,
                "Error downloading assets! (code: "+ code +")"
            );
    }

    /**
     * Builds the notification on first use and enters the foreground with it; later calls only
     * change the text.
     */
    private void setNotificationProgress(boolean forPatch, int progress){
        if(notification == null){
            Notification.Builder nb;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) nb = new Notification.Builder(this, CHANNEL_ID);
            else nb = new Notification.Builder(this);

            nb.setAutoCancel(true);

            // If the package lookup or the icon drawing throws, notification stays null. The next
            // call then tries again, and updateNotification does nothing in the meantime.
            try{
                PackageManager pm = getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);

                if(notificationIconSmall != 0) nb.setSmallIcon(notificationIconSmall);
                else nb.setSmallIcon(ai.icon);

                Intent startIntent = null;
                // On a television UI, the leanback launch intent is used instead of the regular
                // launcher intent.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isTV()){
                    startIntent = pm.getLeanbackLaunchIntentForPackage(getPackageName());
                }else startIntent = pm.getLaunchIntentForPackage(getPackageName());

                notificationName = (String)ai.loadLabel(pm);
                // Adaptive and vector icons are no bitmaps, so they are drawn into one.
                Drawable icon = ai.loadIcon(pm);
                if (icon instanceof BitmapDrawable) notificationIcon = ((BitmapDrawable)icon).getBitmap();
                else{
                    notificationIcon = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    icon.setBounds(0, 0, notificationIcon.getWidth(), notificationIcon.getHeight());
                    icon.draw(new Canvas(notificationIcon));
                }
                PlayDownloaderService.createChannel(this, notificationName);

                // FLAG_UPDATE_CURRENT with request code 2 keeps a single pending intent, which
                // opens the app when the notification is tapped.
                PendingIntent pi = PendingIntent.getActivity(
                        this,
                        2,
                        startIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    );
                nb.setContentIntent(pi);

                notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O? nb.build()
                        : nb.getNotification();
                setNotificationContent(
                        notificationName,
                        "Downloading assets"
                    );

                startForeground(NOTIFICATION_ID, notification);
            }catch(Exception e){}
        }

        // A value of -1 only ensures the notification exists; any real percent replaces the text.
        if(progress == -1) return;
        updateNotification(
                notificationName,
                "Download progress: "+ progress +"%"
            );
    }

    /**
     * Runs after endForeground, so the finished state is posted with a plain notify under the same
     * id.
     */
    private void setSuccessNotification(){
        if(notification == null) return;

        setNotificationContent(
                notificationName,
                "Ready to play"
            );
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    @SuppressLint("InlinedApi")
    private boolean isTV(){
        UiModeManager manager = (UiModeManager)getSystemService(UI_MODE_SERVICE);
        return manager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    private void updateNotification(String title, String text){
        if(notification == null) return;

        setNotificationContent(title, text);
        updateForeground(NOTIFICATION_ID, notification);
    }

    /**
     * A fresh RemoteViews with the app icon bitmap is built each time and replaces the
     * notification's content view in place.
     */
    private void setNotificationContent(String title, String text){
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.play_native_notification);
        contentView.setTextViewText(R.id.play_notification_title, title);
        contentView.setTextViewText(R.id.play_notification_text, text);
        contentView.setImageViewBitmap(R.id.play_notification_image, notificationIcon);

        notification.contentView = contentView;
    }

    @SuppressLint("InlinedApi")
    private static void createChannel(Context context, String appName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                appName,
                NotificationManager.IMPORTANCE_DEFAULT
            );
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setImportance(NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Forwards the raw percent for one file, then averages all started files for the notification.
     * Example: main at 40 and patch at 80 give 120 of 200, shown as 60%; with only main at 50, it
     * shows 50%.
     */
    private void setLoadProgress(boolean isPatch, int progress, long done, long total){
        if(isPatch) patchProgress = progress;
        else mainProgress = progress;

        sendMessageFor(isPatch, Message.obtain(null, MSG_PROGRESS, 0, progress));

        int finalValue, finalTotal;

        if(!hasMainError && !hasPatchError){
            finalValue = 0;
            finalTotal = 0;

            if(patchProgress > -1){
                finalValue += patchProgress;
                finalTotal += 100;
            }

            if(mainProgress > -1){
                finalValue += mainProgress;
                finalTotal += 100;
            }

            // A sum of 0 shows 0% directly, which also avoids dividing by a zero total.
            setNotificationProgress(isPatch, finalValue > 0? Math.round(((float)finalValue / (float)finalTotal) * 100) : 0);
        }
    }

    /**
     * Records a finished file and tells the client. The version code is read from the path:
     * ".../main.12.<package>.obb" yields 12.
     */
    private void finishFileDownload(boolean forPatch, File curFile){
        if(codePattern == null) codePattern = Pattern.compile("(?:main|patch)\\.([0-9]+)\\.");

        int vCode = 0;

        Matcher m = codePattern.matcher(curFile.getPath());
        // With no match the code stays 0, which the settings getters treat as no finished file, so
        // the next resume skips the stored-file shortcut.
        if(m.find()) vCode = Integer.valueOf(m.group(1));

        long fSize = curFile.length();

        // Clearing the wanted and loading flags and dropping the task lets terminateService stop
        // once the other file is also done.
        if(forPatch){
            prefs.setPatchCode(vCode, fSize);
            hasPatch = false;
            loadingPatch = false;
            patchBG = null;
        }else{
            prefs.setMainCode(vCode, fSize);
            hasMain = false;
            loadingMain = false;
            mainBG = null;
        }

        // The client receives the path as "p", the size as "s" and the version code as "v".
        Message msg = Message.obtain(null, MSG_FINISHED_DOWNLOAD);
        Bundle b = new Bundle();
        b.putString("p", curFile.getPath());
        b.putLong("s", fSize);
        b.putInt("v", vCode);
        msg.setData(b);

        sendMessageFor(forPatch, msg);

        terminateService(true);
    }

    /**
     * Keeps running while either file is still wanted; otherwise it leaves the foreground and
     * stops.
     */
    private void terminateService(boolean normalEnd){
        if(hasMain || hasPatch) return;

        endForeground(NOTIFICATION_ID);
        // The success notification is posted only when a file finished, neither file has an error
        // and no client is registered.
        if(normalEnd && !hasMainError && !hasPatchError && getClientsCount() == 0) setSuccessNotification();
        stopSelf();
    }

    @Override
    public boolean onUnregisterClient(Message msg){
        // When the last client leaves, the service stops only if neither file is still wanted.
        boolean remove = super.onUnregisterClient(msg);
        if(getClientsCount() == 0) terminateService(false);

        return remove;
    }

    private void sendMessageFor(boolean isPatch, int msgSourceCode){
        sendMessageFor(isPatch, Message.obtain(null, msgSourceCode));
    }

    private void sendMessageFor(boolean isPatch, Message msg){
        // Every message other than a finish or a progress update counts as an error for that file,
        // including the permission requests.
        if(msg.what != MSG_FINISHED_DOWNLOAD && msg.what != MSG_PROGRESS) setHasError(isPatch);

        // arg1 becomes 1 for the patch file and 0 for main, overwriting any earlier arg1.
        msg.arg1 = isPatch ? 1 : 0;
        sendMessage(msg);
    }
}
