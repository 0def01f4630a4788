package com.dorbebex.gamenative;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.game.GameActivityBase;

/**
 * The launcher activity: the Unity game runs here and the native modules answer it.
 */
public final class GameNativeActivity extends GameActivityBase {
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        super.onCreate(savedInstanceState);
    }
}
