/*
 * Mutable holder with public fields: a flag string and a Drawable icon, both null by default, and
 * a selection flag that starts false.
 */
package com.bellerix.yplan.model;

import android.graphics.drawable.Drawable;

import com.bellerix.yplan.model.basebean.ResponseBaseBean;

public class ImageModel extends ResponseBaseBean {

    public String flag = null;
    public Drawable icon = null;
    public boolean isSelected = false;
}
