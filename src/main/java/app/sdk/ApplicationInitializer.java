package app.sdk;

import com.gg.module.AppModule;
import com.gg.startup.AppStartupInitializer;

/** The app module the Application starts: the channel SDK's initialiser. */
public final class ApplicationInitializer {
    public static final AppModule initializer = new AppStartupInitializer();
}
