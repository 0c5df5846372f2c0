// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity (the Unity engine's host activity,
// not available outside a Unity export): a plain Activity, no player view.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
