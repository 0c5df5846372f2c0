/*
 * Abstract hook that is given the Application and returns a boolean.
 */
package app.tracking;

import android.app.Application;

public abstract class ApplicationInitializer {

    public abstract boolean initApplication(Application application);

}
