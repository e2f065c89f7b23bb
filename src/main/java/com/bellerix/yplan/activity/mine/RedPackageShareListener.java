package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.widget.dialog.ShareDialog;

/**
 * 去分享 on a share red packet: the adapter's ShareClickListener hands on the packet's share title,
 * thumb, description, url and id, and the app's share dialog shares them.
 */
class RedPackageShareListener implements RedPackageRecordActivity.OnShareClickListener {

    final RedPackageRecordActivity activity;

    RedPackageShareListener(RedPackageRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareClicked(String title, String thumb, String desc, String url, String id) {
        new ShareDialog(activity, title, thumb, url, desc).show();
    }
}
