/*
 * Stores, for each expansion file, the version code and byte size of the last finished download,
 * tagged with the app's own versionCode. The service reads these to recognise a complete file on
 * disk without a license check. A new app version makes the stored codes read as 0, so the files
 * are checked again.
 */
package com.lanrano.playdownloader;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

class PlayDownloaderSettings {
    private final SharedPreferences prefs;
    private final String packageName;
    private final int vCode;

    private static final String PREF_MAIN_CODE = "mc";
    private static final String PREF_PATCH_CODE = "pc";
    private static final String PREF_MAIN_SIZE = "ms";
    private static final String PREF_PATCH_SIZE = "ps";

    private static final String PREF_MY_MAIN_VCODE = "mmv";
    private static final String PREF_MY_PATCH_VCODE = "mpv";
    
    /**
     * mainSet picks the preferences named "pdownloaderset_1" or "pdownloaderset_0". packageName
     * must be set before getVCode runs, since that lookup uses it.
     */
    public PlayDownloaderSettings(Context context, boolean mainSet){
        prefs = context.getSharedPreferences("pdownloaderset_"+ (mainSet? "1" : "0"), Context.MODE_PRIVATE);

        packageName = context.getPackageName();
        vCode = getVCode(context);
    }

    /**
     * Builds the name from the stored code; for example, main code 7 gives main.7.<package>.obb
     * inside mainDir.
     */
    public File getFilePath(File mainDir, boolean isPatch){
        int vCode;
        if(isPatch) vCode = getPatchCode();
        else vCode = getMainCode();

        // Returns null when no code is stored, so callers check the code first.
        if(vCode == 0) return null;
        return new File(mainDir, ((isPatch? "patch." : "main.") +
                vCode +"."+ packageName +".obb"));
    }
    
    /**
     * Returns 0 when nothing was stored or the stored code was written under a different app
     * versionCode.
     */
    public int getMainCode(){
        if(prefs.getInt(PREF_MY_MAIN_VCODE, 0) != vCode) return 0;
        return prefs.getInt(PREF_MAIN_CODE, 0);
    }

    public int getPatchCode(){
        if(prefs.getInt(PREF_MY_PATCH_VCODE, 0) != vCode) return 0;
        return prefs.getInt(PREF_PATCH_CODE, 0);
    }

    /**
     * Sizes carry no version tag; callers compare them only after a nonzero code.
     */
    public long getMainSize(){
        return prefs.getLong(PREF_MAIN_SIZE, 0);
    }

    public long getPatchSize(){
        return prefs.getLong(PREF_PATCH_SIZE, 0);
    }
    
    /**
     * Writes the current app versionCode together with the code and size; apply saves them
     * asynchronously.
     */
    public void setMainCode(int mainCode, long mainSize){
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(PREF_MY_MAIN_VCODE, vCode);
        prefsEditor.putInt(PREF_MAIN_CODE, mainCode);
        prefsEditor.putLong(PREF_MAIN_SIZE, mainSize);
        prefsEditor.apply();
    }

    public void setPatchCode(int patchCode, long patchSize){
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(PREF_MY_PATCH_VCODE, vCode);
        prefsEditor.putInt(PREF_PATCH_CODE, patchCode);
        prefsEditor.putLong(PREF_PATCH_SIZE, patchSize);
        prefsEditor.apply();
    }

    private int getVCode(Context context){
        try{
            // Falls back to 0 if the package lookup fails, which equals the default of a tag that
            // was never written.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        }catch(Exception e){}

        return 0;
    }
}
