/*
 * Timer task that writes the given text into VipRuleActivity's titleText view, reaching the
 * activity through its bridge owner.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class VipRuleTitleTask extends TimerTask {
    final VipRuleActivity.VipRuleJsBridge owner;
    final String text;
    VipRuleTitleTask(VipRuleActivity.VipRuleJsBridge vipRuleJsBridge, String text) {
        this.owner = vipRuleJsBridge;
        this.text = text;
    }
    @Override
    public void run() {
        owner.activity.titleText.setText(text);
    }
}
