// Stand-in for Unity's player activity: a plain Activity, without the engine.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
