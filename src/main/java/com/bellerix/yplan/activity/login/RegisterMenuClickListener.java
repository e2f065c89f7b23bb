package com.bellerix.yplan.activity.login;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class RegisterMenuClickListener implements OnOperItemClickL {
    final RegiestActivity activity;

    RegisterMenuClickListener(RegiestActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (i != 0) {
            if (i == 1) {
                this.activity.permissionUtil.readPhoneState(new RegisterChatPermissionListener(this));
            }
        } else {
            this.activity.permissionUtil.callPhone(new RegisterCallPermissionListener(this));
        }
        this.activity.serviceDialog.dismiss();
    }
}
