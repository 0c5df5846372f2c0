// Stand-in for the vivo ad SDK's "go where" dialog callback com.vivo.mobilead.listener.IGoWhereListener.
package com.vivo.mobilead.listener;

public interface IGoWhereListener {
    void continueButton(int downX, int downY, int upX, int upY);

    void closeButton(int downX, int downY, int upX, int upY);
}
