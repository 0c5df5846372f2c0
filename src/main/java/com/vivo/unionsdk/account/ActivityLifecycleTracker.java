/*
 * Mirrors the host's activity lifecycle into a shared SdkManager. Every callback except resume
 * sets the flag passed to setLoggedIn to false. Only the resume of a trackable activity sets it to
 * true and records that activity as current. A created activity joins the manager's registered
 * list and may show the floating view. Pause, stop and destroy each forward to
 * callOnActivityStopped with an integer code and a decoded string. Destroy also drops the
 * activity's references and then posts ActivityDestroyedTask, built with this tracker, 200 ms
 * later.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.unionsdk.ActivityFilter;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	public final SdkManager manager;

	public ActivityLifecycleTracker(SdkManager manager) {
		this.manager = manager;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		SdkManager.setLoggedIn(this.manager, false);
		SdkManager.registeredCallbacksOf(this.manager).add(activity);
		// The floating view is shown only for app types 0 and 1, and only when its manager's
		// shouldShow agrees.
		if ((SdkManager.appTypeOf(this.manager) == 0 || SdkManager.appTypeOf(this.manager) == 1) && SdkManager.floatViewManagerOf(this.manager).shouldShow())
			SdkManager.floatViewManagerOf(this.manager).show();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		SdkManager.setLoggedIn(this.manager, false);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		SdkManager.setLoggedIn(this.manager, false);
		// Pause passes code 200, while stop and destroy pass 0.
		SdkManager.callOnActivityStopped(this.manager, activity, 200, StringDecoder2.decode(new byte[] {
		}, 166));
	}

	@Override
	public void onActivityResumed(Activity activity) {
		String className = activity.getClass().getCanonicalName();
		// An untracked activity changes nothing here, so the flag keeps the false value that
		// onActivityStarted just set.
		if (ActivityFilter.isTrackable(className)) {
			SdkManager.setCurrentActivity(this.manager, activity);
			SdkManager.setLoggedIn(this.manager, true);
			SdkManager.callOnActivityStarted(this.manager, activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		SdkManager.setLoggedIn(this.manager, false);
		SdkManager.callOnActivityStopped(this.manager, activity, 0, StringDecoder.decode(new byte[] {
		}, 199));
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		SdkManager.setLoggedIn(this.manager, false);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		SdkManager.setLoggedIn(this.manager, false);
		// The current activity is cleared only when it is this one, since another activity may
		// have resumed and become current already.
		if (SdkManager.currentActivityOf(this.manager) == activity) {
			SdkManager.setCurrentActivity(this.manager, null);
		}
		SdkManager.callOnActivityStopped(this.manager, activity, 0, StringDecoder2.decode(new byte[] {
		}, 148));
		// The account callback map may be null, and entries in it are keyed by the canonical class
		// name, not by the activity instance.
		if (SdkManager.accountCallbacksOf(this.manager) != null) {
			SdkManager.accountCallbacksOf(this.manager).remove(activity.getClass().getCanonicalName());
		}
		SdkManager.registeredCallbacksOf(this.manager).remove(activity);
		SdkManager.mainHandlerOf(this.manager).postDelayed(new ActivityDestroyedTask(this), 200);
	}

}
