/*
 * Shows a title-less dialog holding a single image loaded from imageUrl by Glide. Tapping the
 * image opens linkUrl in HomeWebViewActivity through WebViewOpenListener and closes the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bellerix.yplan.R;

public class RefundDialog extends Dialog {

    /**
     * Package-private so WebViewOpenListener can read the context and the link.
     */
    Context context;
    String linkUrl;
    private String imageUrl;

    public RefundDialog(Context context, String imageUrl, String linkUrl) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_qing_tui);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView imageView = (ImageView) findViewById(R.id.iv);
        // DiskCacheStrategy.ALL stores both the original and the transformed image on disk, so
        // later showings can be served from the disk cache.
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        imageView.setOnClickListener(new WebViewOpenListener(this));
    }
}
