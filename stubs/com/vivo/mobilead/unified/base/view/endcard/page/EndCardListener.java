// Stand-in for the vivo ad SDK's end card callback com.vivo.mobilead.unified.base.view.endcard.page.EndCardListener.
package com.vivo.mobilead.unified.base.view.endcard.page;

public interface EndCardListener {
    void onPageShown(String url);

    void onPageReady();
}
