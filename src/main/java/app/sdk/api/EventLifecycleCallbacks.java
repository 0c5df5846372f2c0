package app.sdk.api;

import android.content.Context;

import java.util.HashMap;

public interface EventLifecycleCallbacks extends LifecycleCallbacks {
    void onEvent(Context context, String str, HashMap<String, String> hashMap);
}
