/*
 * Contract for an ad view: show in a host, close, click, close listener.
 */
package ads.nativead.view;

import ad.manager.AdHost;

public interface AdView {
  void showAd(AdHost holder);
  void closeAd();
  void setOnCloseListener(CloseListener l);
  void onClick();
}
