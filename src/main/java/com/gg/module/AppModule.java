package com.gg.module;

import android.app.Application;
import android.content.Context;

/** A part of the app started with the Application, in the order of its priority. */
public abstract class AppModule {

    public abstract void onAppCreate(Application application);

    public abstract void attachContext(Application application, Context context);

    public abstract int getPriority();

    protected void markInitialized() {
    }
}
