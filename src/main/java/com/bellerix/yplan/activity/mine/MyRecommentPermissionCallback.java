/*
 * Runs after the storage permission request on MyRecommentActivity and puts the user's referral QR
 * code into qrImage. A denial shows a toast, and a permanent denial opens the permission dialog
 * for the first denied permission. On success, a cached image in PHOTO_DIR/ewm named after the
 * user's phone number is shown if present. Otherwise the folder is emptied or created, a 243 by
 * 243 code for the referral link plus the referral code is written there, and that file is shown.
 * If generation fails, the bundled ewm image is shown instead.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.QRCodeUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.io.File;
import java.util.List;

class MyRecommentPermissionCallback implements NewPermissionUtil.RequestPermission {
    final MyRecommentActivity activity;

    MyRecommentPermissionCallback(MyRecommentActivity myRecommentActivity) {
        this.activity = myRecommentActivity;
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        new Utils().Toast("读写SD卡权限请求失败", this.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // list.get(0) expects at least one denied permission in the list.
        this.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Reuse the cached QR code image when it already exists
        if (SdcardUtil.getInstance().isFileExist(new File(ConstUtil.PHOTO_DIR + "/ewm/", this.activity.userManager.getUserInfo().getUserphonenumber() + ".jpg"))) {
            // Disk and memory caches are skipped so the file at this fixed path is always read
            // afresh.
            com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(ConstUtil.PHOTO_DIR + "/ewm/" + this.activity.userManager.getUserInfo().getUserphonenumber() + ".jpg").diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(this.activity.qrImage);
            return;
        }
        String qrImagePath;
        // Clear old QR code images before generating a new one
        if (new File(ConstUtil.PHOTO_DIR + "/ewm/").exists()) {
            File[] listFiles = new File(ConstUtil.PHOTO_DIR + "/ewm/").listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    listFiles[i].delete();
                }
            }
        } else {
            // mkdir creates only the last folder, so PHOTO_DIR itself must already exist.
            new File(ConstUtil.PHOTO_DIR + "/ewm/").mkdir();
        }
        // recomment must be non-null here. MyRecommentRequestCallback is where it is assigned.
        if (Boolean.valueOf(QRCodeUtil.createQRImage("https://www.app-service.example/appwebc/index.php/Member/register/fx/code/" + this.activity.recomment.getReferralCode(), 243, 243, null, ConstUtil.PHOTO_DIR + "/ewm/" + this.activity.userManager.getUserInfo().getUserphonenumber() + ".jpg"))) {
            qrImagePath = ConstUtil.PHOTO_DIR + "/ewm/" + this.activity.userManager.getUserInfo().getUserphonenumber() + ".jpg";
        } else {
            com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(Integer.valueOf(R.mipmap.ewm)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(this.activity.qrImage);
            return;
        }
        com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(qrImagePath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(this.activity.qrImage);
    }
}
