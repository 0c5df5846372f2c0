/*
 * Extends the lifecycle contract with one hook that receives an activity's result.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultCallbacks extends LifecycleCallbacks {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
