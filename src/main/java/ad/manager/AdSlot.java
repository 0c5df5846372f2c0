/*
 * Tracks one ad placement: its raw id, layout, optional listener and the AdInfo request bound to
 * it, and drives loading and showing through the shared AdController and AdManager. Building with
 * an id registers the slot with the controller. refresh asks the controller for a load state, then
 * either reuses a cached AdInfo whose status is not 1 or reports a failure. Once a request is
 * bound, load or loadWithKey copy the layout into it and ask AdManager to show it on the host.
 * Every listener call is skipped when no listener is set.
 */
package ad.manager;

import app.android.helpers.AppLog;
import app.ad.nativead.AdCreative;
import com.gg.rules.AdRules;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class AdSlot {
    /**
     * Raw id; getSlotKey returns it unchanged, while getSlotId returns it mapped through AdRules.
     */
    public String slotId = "";
    public AdInfo request = null;
    public AdSlotListener listener = null;
    public int posX, posY, sizeW, sizeH, zOrder;
    /**
     * Overwritten by refresh with the controller's id; values of zero or more take the cached-ad
     * branch, negatives are error codes.
     */
    public int loadState = -1;
    public boolean shown = false;
    public boolean loaded = false;
    public boolean closed = false;
    /**
     * Makes handleRequest run at most once per slot.
     */
    public boolean loadRequested = false;

    public static AdSlot create(String id) {
        return new AdSlot(id);
    }

    /**
     * Unlike the id constructor, this one does not register the slot with the controller.
     */
    public AdSlot() {}

    public AdSlot(String id) {
        slotId = id;
        AdController.getController().addCallback(this);
    }

    public void setLayout(int x, int y, int w, int h, int z) {
        posX = x;
        posY = y;
        sizeW = w;
        sizeH = h;
        zOrder = z;
    }

    /**
     * Resets the bound request's state to 0 before dropping it, then clears the listener so no
     * later callbacks fire.
     */
    public void release() {
        AdController.getController().removeCallback(this);
        if (request != null) {
            request.setState(0);
        }
        request = null;
        listener = null;
    }

    /**
     * Only the first call after a show attempt has effect: with shown true and loaded false it
     * sets loaded and releases the controller callback; later calls only log.
     */
    public void reportShow() {
        String msg = StringDecoder2.decode(new byte[]{}, 130) + shown + StringDecoder2.decode(new byte[]{}, 134) + loaded;
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 9), msg);
        if (shown && !loaded) {
            loaded = true;
            AdController.getController().releaseCallback(this);
        }
    }

    public int getPosX() {
        return posX;
    }

    public String getSlotId() {
        return AdRules.mapSlotId(slotId);
    }

    public void destroy() {
        release();
    }

    /**
     * First binding wins; a second call is ignored. The provider gets the mapped id, the raw id as
     * key and state 1, and must be non-null.
     */
    public void attachRequest(AdInfo provider) {
        if (request == null) {
            request = provider;
            provider.setMappedId(getSlotId());
            request.setKey(slotId);
            request.setState(1);
        }
    }

    public void notifyShow() {
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Same as setLayout but keeps the current zOrder.
     */
    public void setPositionAndSize(int x, int y, int w, int h) {
        posX = x;
        posY = y;
        sizeW = w;
        sizeH = h;
    }

    public void setListener(AdSlotListener l) {
        listener = l;
    }

    /**
     * Routes to onLoadError, not onLoadFailed.
     */
    public void notifyData(AdData data) {
        if (listener != null) {
            listener.onLoadError(data);
        }
    }

    public AdCreative getAdInfo() {
        return AdManager.sharedInstance().getCreative(request);
    }

    /**
     * Shows only when the slot is open, a request is bound, its usage is below USAGE_LIMIT and
     * host is non-null; a closed slot does nothing, and a missing request or exhausted usage only
     * logs. With layout 10, 20, 300, 250 the four params become "10", "20", "300" and "250".
     */
    public void load(AdHost host) {
        if (!closed) {
            if (request != null && request.getUsage() < AdInfo.USAGE_LIMIT) {
                if (host == null) {
                    AppLog.logDebugMessage(
                        StringDecoder.decode(new byte[]{}, 229),
                        StringDecoder.decode(new byte[]{}, 105));
                    return;
                }
                // Set before tryShowAd so a later reportShow can mark the slot loaded.
                shown = true;
                request.putParam(StringDecoder2.decode(new byte[]{}, 133), "" + posX);
                request.putParam(StringDecoder2.decode(new byte[]{}, 142), "" + posY);
                request.putParam(StringDecoder2.decode(new byte[]{}, 23), "" + sizeW);
                request.putParam(StringDecoder.decode(new byte[]{}, 4), "" + sizeH);
                AdManager.sharedInstance().tryShowAd(request, host);
            } else {
                AppLog.logDebugMessage(
                    StringDecoder2.decode(new byte[]{}, 78),
                    StringDecoder.decode(new byte[]{}, 82));
            }
        }
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Nothing resets closed, so every later load or loadWithKey is ignored; onCancelled runs at
     * once on the given callback.
     */
    public void markClosed(Callback2 callback) {
        closed = true;
        callback.onCancelled();
    }

    /**
     * Same gates as load, but first replaces the request's key, overriding the raw id set in
     * attachRequest.
     */
    public void loadWithKey(String key, AdHost host) {
        if (!closed) {
            if (request != null && request.getUsage() < AdInfo.USAGE_LIMIT) {
                if (host == null) {
                    AppLog.logDebugMessage(
                        StringDecoder2.decode(new byte[]{}, 190),
                        StringDecoder2.decode(new byte[]{}, 160));
                    return;
                }
                shown = true;
                request.setKey(key);
                request.putParam(StringDecoder2.decode(new byte[]{}, 216), "" + posX);
                request.putParam(StringDecoder.decode(new byte[]{}, 167), "" + posY);
                request.putParam(StringDecoder.decode(new byte[]{}, 172), "" + sizeW);
                request.putParam(StringDecoder.decode(new byte[]{}, 188), "" + sizeH);
                AdManager.sharedInstance().tryShowAd(request, host);
            } else {
                AppLog.logDebugMessage(
                    StringDecoder.decode(new byte[]{}, 30),
                    StringDecoder.decode(new byte[]{}, 233));
            }
        }
    }

    /**
     * Same test load applies, without the closed and host checks.
     */
    public boolean isLoading() {
        return request != null && request.getUsage() < AdInfo.USAGE_LIMIT;
    }

    /**
     * onLoaded fires only if this call binds the request; onLoadResult reports true whenever any
     * request is bound, including one attached earlier.
     */
    public void handleRequest(AdInfo incoming) {
        if (loadRequested) return;
        loadRequested = true;
        if (incoming != null && request == null) {
            attachRequest(incoming);
            if (listener != null) {
                listener.onLoaded();
            }
        }
        if (listener != null) {
            listener.onLoadResult(request != null);
        }
    }

    public void notifyLoadError(AdData data) {
        if (listener != null) {
            listener.onLoadFailed(data);
        }
    }

    public AdInfo getRequest() {
        return request;
    }

    public String getSlotKey() {
        return slotId;
    }

    /**
     * Both branches build the same lookup key from id, size, position and zOrder, so setLayout
     * must run first for a match.
     */
    public void refresh() {
        loadState = AdController.getController().getAdId(slotId);
        String key;
        if (loadState >= 0) {
            key = AdRules.buildKey(slotId, sizeW, sizeH, posX, posY, zOrder);
            AdInfo existing = AdManager.sharedInstance().findAdByString(key);
            // A usable cached ad here ends the call silently without being attached; only when
            // none exists is onLoading fired.
            if (existing != null && existing.getStatus() != 1) return;
            if (listener != null) {
                listener.onLoading();
            }
            return;
        }
        key = AdRules.buildKey(slotId, sizeW, sizeH, posX, posY, zOrder);
        AdInfo existing = AdManager.sharedInstance().findAdByString(key);
        if (existing != null && existing.getStatus() != 1) {
            // Binds the cached ad and fires onLoaded and onLoadResult through the once-only path.
            handleRequest(existing);
            return;
        }

        // Negative load states are error codes reported to the listener
        AdData data;
        // Codes -1 to -5 each get a fixed id and type; any other code, say -7, yields an AdData
        // whose id is "-7" and whose other fields are empty.
        if (loadState == -1) {
            data = new AdData(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 145), "", "");
        } else if (loadState == -2) {
            data = new AdData(StringDecoder2.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 57), "", "");
        } else if (loadState == -3) {
            data = new AdData(StringDecoder.decode(new byte[]{}, 132), StringDecoder2.decode(new byte[]{}, 86), "", "");
        } else if (loadState == -4) {
            data = new AdData(StringDecoder2.decode(new byte[]{}, 71), StringDecoder2.decode(new byte[]{}, 21), "", "");
        } else if (loadState == -5) {
            data = new AdData(StringDecoder2.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 41), "", "");
        } else {
            data = new AdData(loadState + "", "", "", "");
        }
        // onLoadFailed always precedes onLoadResult(false).
        if (listener != null) {
            listener.onLoadFailed(data);
            listener.onLoadResult(false);
        }
    }

    public boolean isShownFlag() {
        return shown;
    }

    /**
     * onClose must fire before destroy, since release clears the listener.
     */
    public void close() {
        if (listener != null) {
            listener.onClose();
        }
        destroy();
    }

    /**
     * Like handleRequest but without the once-only flag and without onLoadResult.
     */
    public void attachRequestIfEmpty(AdInfo incoming) {
        if (request == null && incoming != null) {
            attachRequest(incoming);
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onClick();
        }
    }

    public void notifyReady() {
        if (listener != null) {
            listener.onImpression();
        }
    }

    /**
     * onLoadError comes from notifyData; onLoadFailed comes from notifyLoadError or a failed
     * refresh.
     */
    public interface AdSlotListener {
        void onLoading();
        void onLoaded();
        void onLoadFailed(AdData data);
        void onShow();
        void onClick();
        void onImpression();
        void onClose();
        void onLoadResult(boolean success);
        void onLoadError(AdData data);
    }
}
