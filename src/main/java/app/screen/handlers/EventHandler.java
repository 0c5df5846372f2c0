/*
 * BaseScreen subclass that requires onCreate, onStart and onStop for each AdInfo.
 */
package app.screen.handlers;

import ad.manager.AdInfo;

public abstract class EventHandler extends BaseScreen {

    public abstract void onCreate(AdInfo adInfo);

    public abstract void onStart(AdInfo adInfo);

    public abstract void onStop(AdInfo adInfo);
}
