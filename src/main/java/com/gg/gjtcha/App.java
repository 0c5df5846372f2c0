package com.gg.gjtcha;

import android.app.Application;
import android.util.Log;

import androidx.work.Configuration;

import app.ads.splash.AnalyticsSdk;
import app.analytics.bridge.AnalyticsServiceImpl;
import app.android.helpers.ActivityTracker;
import app.android.helpers.ConfigStore;
import app.android.helpers.UsageTracker;
import app.blocklist.SessionTracker;
import app.report.ProgressEvent;
import app.sdk.AdSdkHolder;
import app.sdk.modules.OfflinePresenters;
import app.tracking.DeviceIdProvider;
import app.ui.dialog.AppLifecycleImpl;

import com.gg.inject.ProviderRegistry;
import com.gg.modules.ModuleRegistry;
import com.gg.registry.ServiceRegistry;

/**
 * Fills AdSdkHolder from the service registries and starts the SDK with the app. WorkManager (the
 * downloads) starts on its first use with this configuration: no library manifest brings its start-up
 * provider here.
 */
public class App extends Application implements Configuration.Provider {

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the asset config that ConfigStore.sharedInstance() serves everywhere is read with this context
        ConfigStore.getInstance(this);
        AdSdkHolder.register(new ServiceRegistry().getServices());
        AdSdkHolder.register(new ModuleRegistry().getServices());
        AdSdkHolder.register(new ProviderRegistry().providers());
        // @ServiceImpl classes that no registry lists
        AdSdkHolder.rewardCallbacks = new DeviceIdProvider();
        AdSdkHolder.bannerCallbacks = new AppLifecycleImpl();
        AdSdkHolder.lifecycleCallbacks = new AnalyticsServiceImpl();
        AdSdkHolder.videoCallbacks = new ProgressEvent();
        // the optional server modules (stand-ins, see stubs/app/sdk/modules)
        OfflinePresenters presenters = new OfflinePresenters();
        AdSdkHolder.integralPresenter = AdSdkHolder.presenter = presenters;
        AdSdkHolder.orderPresenter = presenters;
        AdSdkHolder.lostOrderPresenter = presenters;
        AdSdkHolder.questionPresenter = presenters;
        AdSdkHolder.questionResPresenter = presenters;
        OfflinePresenters.Survey survey = new OfflinePresenters.Survey();
        AdSdkHolder.surveyPresenter = survey;
        AdSdkHolder.surveyModule = survey;
        AdSdkHolder.surveyProductPresenter = new OfflinePresenters.Survey();
        // the SDK's attach step asks for the application context, which Android sets only after
        // attachBaseContext returns: so both steps run here. Each stops where it first needs a
        // hidden string to mean something (README, "Start"); the game still starts without it.
        try {
            AnalyticsSdk.attachBaseContext(this, getBaseContext());
        } catch (RuntimeException e) {
            Log.w("App", "SDK attach stopped", e);
        }
        try {
            AnalyticsSdk.onAppCreate(this);
        } catch (RuntimeException e) {
            Log.w("App", "SDK create stopped", e);
        }
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        UsageTracker.current().init();
        SessionTracker.getInstance().init(this);
    }
}
