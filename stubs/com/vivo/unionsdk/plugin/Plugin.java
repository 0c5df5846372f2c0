// Stand-in for the vendor's plugin layer: a connection to the account/pay service of the game-center client app.
package com.vivo.unionsdk.plugin;

public interface Plugin {
    interface StateListener {
        void onStateChanged(int state);
    }
}
