package com.gg.gjtcha;

import android.app.Application;
import android.content.Context;

import app.ads.splash.AnalyticsSdk;
import app.analytics.bridge.AnalyticsServiceImpl;
import app.report.ProgressEvent;
import app.sdk.AdSdkHolder;
import app.sdk.modules.OfflinePresenters;
import app.tracking.DeviceIdProvider;
import app.ui.dialog.AppLifecycleImpl;
import app.ui.dialog.AppLifecycleImpl;

import com.gg.inject.ProviderRegistry;
import com.gg.modules.ModuleRegistry;
import com.gg.registry.ServiceRegistry;

/** Fills AdSdkHolder from the service registries and starts the SDK with the app. */
public class App extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdSdkHolder.register(new ServiceRegistry().getServices());
        AdSdkHolder.register(new ModuleRegistry().getServices());
        AdSdkHolder.register(new ProviderRegistry().providers());
        // @ServiceImpl classes that no registry lists
        AdSdkHolder.rewardCallbacks = new DeviceIdProvider();
        AdSdkHolder.bannerCallbacks = new AppLifecycleImpl();
        AdSdkHolder.lifecycleCallbacks = new AnalyticsServiceImpl();
        AdSdkHolder.videoCallbacks = new ProgressEvent();
        AdSdkHolder.bannerCallbacks = new AppLifecycleImpl();
        // the optional server modules (stand-ins, see stubs/app/sdk/modules)
        OfflinePresenters presenters = new OfflinePresenters();
        AdSdkHolder.integralPresenter = AdSdkHolder.presenter = presenters;
        AdSdkHolder.orderPresenter = presenters;
        AdSdkHolder.lostOrderPresenter = presenters;
        AdSdkHolder.questionPresenter = presenters;
        AdSdkHolder.questionResPresenter = presenters;
        AnalyticsSdk.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsSdk.onAppCreate(this);
    }
}
