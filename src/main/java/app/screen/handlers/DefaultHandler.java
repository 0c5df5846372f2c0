/*
 * Extends BaseScreen with lifecycle hooks that default to doing nothing, so subclasses override
 * only what they need; onStop and onDestroy must always be implemented.
 */
package app.screen.handlers;

import ad.manager.AdHost;
import ad.manager.AdInfo;

public abstract class DefaultHandler extends BaseScreen {

    public void onCreate(AdInfo adInfo) {
    }

    public void onAttachArgs(AdInfo adInfo, AdHost adapter) {

    }

    public void onStart(AdInfo adInfo) {

    }

    public void onRefresh(AdInfo adInfo) {
    }

    public void onHide(AdInfo adInfo) {
    }

    public abstract void onStop(AdInfo adInfo);

    public abstract void onDestroy(AdInfo adInfo);

    public void onDetach(AdInfo adInfo) {
    }
}
