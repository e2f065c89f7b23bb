/*
 * Plain SwitchCompat subclass adding no behaviour, so layouts referring to it get standard switch
 * handling and attributes.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮（设置页、自动投标、收益方式）
 */
public class UISwitchButton extends SwitchCompat {

    public UISwitchButton(Context context) {
        super(context);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
