/*
 * Receives the bitmap delivered by RemoteImagView's loader and shows it in the ImageView given at
 * construction, doing nothing when that view is null.
 */
package com.bellerix.yplan.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageCallBack implements RemoteImagView.ImageCallback {
		private ImageView imageView;
		public ImageCallBack(ImageView imageView) {
			this.imageView=imageView;
		}

		@Override
	      public void imageLoaded(Bitmap imageDrawable) {
			if (imageView!=null) {
				imageView.setImageBitmap(imageDrawable);
			}
	         }
		}
