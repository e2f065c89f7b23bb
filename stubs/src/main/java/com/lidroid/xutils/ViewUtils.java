// Replacement written for this project: xUtils 2 (com.lidroid.xutils) is not served by any
// Maven repository. Only the members the app calls are here.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills {@link ViewInject} fields with views and binds {@link OnClick} methods as click listeners,
 * for the handler's class and its own (non-framework) superclasses.
 */
public final class ViewUtils {

    private interface Finder {
        View find(int id);
    }

    private ViewUtils() {
    }

    public static void inject(final Activity activity) {
        injectObject(activity, activity::findViewById);
    }

    public static void inject(Object handler, final View view) {
        injectObject(handler, view::findViewById);
    }

    private static View find(Finder finder, int id, int parentId) {
        if (parentId != 0) {
            View parent = finder.find(parentId);
            return parent == null ? null : parent.findViewById(id);
        }
        return finder.find(id);
    }

    private static void injectObject(final Object handler, Finder finder) {
        for (Class<?> type = handler.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = find(finder, inject.value(), inject.parentId());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // as the library does: a view of another type leaves the field unset
                    Log.e("ViewUtils", "cannot inject " + field + " with " + view, e);
                }
            }
            for (final Method method : type.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                int[] ids = onClick.value();
                int[] parents = onClick.parentId();
                for (int i = 0; i < ids.length; i++) {
                    View view = find(finder, ids[i], i < parents.length ? parents[i] : 0);
                    if (view == null) {
                        continue;
                    }
                    view.setOnClickListener(v -> invoke(method, handler, v));
                }
            }
        }
    }

    private static void invoke(Method method, Object handler, View v) {
        try {
            // Unlike xUtils, which calls the handler with the listener's own arguments, this stub
            // also accepts an OnClick method with no parameters and then calls it without the
            // clicked view.
            if (method.getParameterTypes().length == 0) {
                method.invoke(handler);
            } else {
                method.invoke(handler, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}
