/*
 * Contract for a component that holds an integer state, is initialized with a context and reports
 * positions.
 */
package app.sdk.api;

import android.content.Context;

public interface DeviceInitializer {

    void setState(int state);

    int getState();


    void init(Context context);

    void reportPosition(int position);

    int getCount();
}
