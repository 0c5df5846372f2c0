/*
 * BaseScreen subclass requiring creation, binding of an AdInfo to an AdHost, and destruction.
 */
package app.screen.handlers;

import ad.manager.AdHost;
import ad.manager.AdInfo;

public abstract class ViewHandler extends BaseScreen {

    public abstract void onCreate(AdInfo adInfo);

    public abstract void bindView(AdInfo adInfo, AdHost adapter);

    public abstract void onDestroy(AdInfo adInfo);
}
