/*
 * Builds the shop login URL from the loaded discovery data and the user's verify code, then opens
 * it in the market screen.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.discovery.DiscoveryMarketActivity;
import com.bellerix.yplan.base.EventCodes;

class ShopClickListener implements View.OnClickListener {
    final NewDiscoveryFragment parent;

    ShopClickListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.parent.context, EventCodes.d3Jfsc);
        Intent intent = new Intent(this.parent.context, DiscoveryMarketActivity.class);
        String url;
        // Only an exactly empty verify code puts 0 in the dz segment. Any other value is placed
        // there as it is.
        if ("".equals(this.parent.userService.getVerifyCode())) {
            // The URL joins shop_url, the login path, the dz value, and then the weixin and sign
            // values from discoveryInfo, each after its own path label. discoveryInfo must be
            // loaded before a tap, since it is read without a check.
            url = this.parent.discoveryInfo.getShop_url() + "/index.php/Mobile/User/login/dz/" + 0 + "/weixin/" + this.parent.discoveryInfo.getWeixin() + "/sign/" + this.parent.discoveryInfo.getShop_sign();
        } else {
            url = this.parent.discoveryInfo.getShop_url() + "/index.php/Mobile/User/login/dz/" + this.parent.userService.getVerifyCode() + "/weixin/" + this.parent.discoveryInfo.getWeixin() + "/sign/" + this.parent.discoveryInfo.getShop_sign();
        }

        intent.putExtra("url", url);
        // Launched through the fragment's context, with the URL as the only extra.
        this.parent.context.startActivity(intent);
    }
}
