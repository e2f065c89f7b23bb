// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method taking a View that {@link com.lidroid.xutils.ViewUtils#inject} sets as the click
 * handler of the views with these ids.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {

    int[] value();

    /** Parent view ids, index by index with value(); 0 or missing means none. */
    int[] parentId() default 0;
}
