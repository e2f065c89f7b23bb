/*
 * On click, records the d4Jfgz analytics event through MobclickAgent. It then opens
 * CommWebviewActivity with a fixed rules page in the url extra and the title "points rules" in the
 * title extra.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.base.EventCodes;

class MyPointsRuleClickListener implements View.OnClickListener {
    final MyPointsActivity activity;

    MyPointsRuleClickListener(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void onClick(View view) {
        // The event is logged before the web page starts, so it is recorded even if the start
        // fails.
        MobclickAgent.onEvent(this.activity.context, EventCodes.d4Jfgz);
        this.activity.startActivity(new Intent(this.activity.context, CommWebviewActivity.class).putExtra("url", "https://www.app-service.example/appwebc/index.php/App/Store/rule").putExtra("title", "积分规则"));
    }
}
