// Stand-in for the GDT (Tencent ad SDK) marker interface com.qq.e.base.IInApp. An in-app page is a page
// of the SDK (IBase): SplashAdManager takes it as its current activity.
package com.qq.e.base;

public interface IInApp extends IBase {
}
