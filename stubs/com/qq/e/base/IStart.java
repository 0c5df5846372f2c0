// Stand-in for the GDT (Tencent ad SDK) marker interface com.qq.e.base.IStart.
package com.qq.e.base;

public interface IStart {
}
