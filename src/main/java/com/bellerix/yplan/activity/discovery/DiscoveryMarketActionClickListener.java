package com.bellerix.yplan.activity.discovery;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册中选择
 */
class DiscoveryMarketActionClickListener implements View.OnClickListener {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketActionClickListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    /**
     * Album button of the photo popup: opens the album, then closes the popup.
     */
    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
        activity.popupWindow.dismiss();
    }
}
