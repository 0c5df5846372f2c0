/*
 * BaseScreen subclass that makes every lifecycle step abstract, from onCreate through onRefresh
 * and onHide to onDestroy, each taking an AdInfo.
 */
package app.screen.handlers;

import ad.manager.AdInfo;

public abstract class StateHandler extends BaseScreen {

    public abstract void onCreate(AdInfo adInfo);

    public abstract void onStart(AdInfo adInfo);

    public abstract void onRefresh(AdInfo adInfo);

    public abstract void onHide(AdInfo adInfo);

    public abstract void onStop(AdInfo adInfo);

    public abstract void onDestroy(AdInfo adInfo);
}
