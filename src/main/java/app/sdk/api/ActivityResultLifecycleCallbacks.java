package app.sdk.api;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultLifecycleCallbacks extends LifecycleCallbacks {

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
