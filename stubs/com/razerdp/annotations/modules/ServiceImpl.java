// Stand-in for the module-registry annotation com.razerdp.annotations.modules.ServiceImpl
// (its annotation processor is not available); it only marks service implementations.
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
