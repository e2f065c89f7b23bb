/*
 * Receives a bitmap loaded by Glide and stores it as the owning share dialog's thumbnail. Nothing
 * else happens on load, and a failed load leaves the field unchanged.
 */
package com.bellerix.yplan.widget.dialog;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapTarget extends SimpleTarget<Bitmap> {
	final ShareDialog owner;

	BitmapTarget(ShareDialog shareDialog) {
		super();
		owner = shareDialog;
	}

	@Override
	public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
		owner.thumbImage = resource;
	}
}
