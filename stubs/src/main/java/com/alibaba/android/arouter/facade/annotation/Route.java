// Stand-in for ARouter's route annotation (com.alibaba:arouter-annotation), which no registry this
// project reaches serves. The app only marks a screen with its path; nothing navigates by it.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen with the route path it can be opened by.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    /** The route path, e.g. "/module/page". */
    String path();

    /** The route group; by default the first segment of the path. */
    String group() default "";
}
