// Stand-in for the GDT (Tencent ad SDK) marker interface com.qq.e.base.IStart. The start activity is also
// an in-app page (IInApp), as SplashAdManager's and VivoChannel's checks expect of the game's activity.
package com.qq.e.base;

public interface IStart extends IInApp {
}
