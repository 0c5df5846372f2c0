// Stand-in for the GDT (Tencent ad SDK) marker interface com.qq.e.base.IOutApp. An out-of-app page is a page
// of the SDK too (IBase): SplashAdManager's resume check looks for it among IBase activities.
package com.qq.e.base;

public interface IOutApp extends IBase {
}
