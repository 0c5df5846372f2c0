/*
 * BaseScreen subclass holding a Dispatcher and abstract launch, enter, transition and finish
 * steps; onLaunch takes four strings and onFinish takes no AdInfo.
 */
package app.screen.handlers;

import ad.manager.AdHost;
import ad.manager.AdInfo;

public abstract class NavigationHandler extends BaseScreen {

    public Dispatcher processor;

    public abstract void onLaunch(String arg_object, String arg_base_controller, String adUnitIds, String adTypes);

    public abstract void onEnter(AdInfo adInfo);

    public abstract void onTransition(AdInfo adInfo, AdHost builder);

    public abstract void onFinish();
}
