/*
 * Runs after ProcessCheckUtil reports the check has passed. It shows the adapter's progress dialog
 * and POSTs a cash red-packet use request, sending the adapter's verifyCode as "mm" and the packet
 * id as "redpacket_id". UseRedPacketCallback handles the reply.
 */
package com.bellerix.yplan.adapter;

import android.app.Activity;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

class RedPacketCheckedListener implements ProcessCheckUtil.OnCheckedListener {
    final RedPacketConfirmListener owner;

    RedPacketCheckedListener(RedPacketConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void checkedOk() {
        //开启dialog
        owner.owner.adapter.progressDialog.showSafely(((Activity) owner.owner.adapter.context));
        // The Activity cast above requires adapter.context to be an Activity. owner.owner reaches
        // the RedPacketClickListener that holds the packet info.
        RequestParams params = new RequestParams("https://www.app.example/papic/Member/Redpacket/useCashRedpacket");
        params.addBodyParameter("mm", owner.owner.adapter.verifyCode);
        params.addBodyParameter("redpacket_id", owner.owner.info.getId());
        params.setConnectTimeout(30 * 1000);
        org.xutils.x.http().request(HttpMethod.POST, params, new UseRedPacketCallback(this));
    }
}
