// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that {@link com.lidroid.xutils.ViewUtils#inject} fills with the view of this id. */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

    int value();

    /** When not 0, the view is looked up inside the view of this id. */
    int parentId() default 0;
}
