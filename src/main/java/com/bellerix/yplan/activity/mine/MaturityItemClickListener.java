/*
 * Handles a tap on one maturity list row, choosing by the row's overFlag: "0" hands the row's year
 * and a month one lower back to the adapter's activity as result 1101 and closes it, while any
 * other value (null included) opens the overdue web page with the user's verify code appended.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.activity.web.CommWebviewActivity;
import com.bellerix.yplan.model.MaturiyBean;

class MaturityItemClickListener implements View.OnClickListener {
    final MaturityActitvy.MaturityAdapter adapter;
    final MaturiyBean.ListBean bean;
    MaturityItemClickListener(MaturityActitvy.MaturityAdapter adapter, MaturiyBean.ListBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View view) {
        if(TextUtils.equals("0", bean.getOverFlag())) {
            Intent intent = new Intent();
            // Month is parsed with Integer.valueOf, so it must be a numeric string; a row month of
            // "5" is sent back as "4".
            intent.putExtra("month", ""+(Integer.valueOf(bean.getMonth()) -1));
            intent.putExtra("year", bean.getYear());
            adapter.activity.setResult(1101,intent);
            adapter.activity.finish();
        } else{
            adapter.activity.startActivity(
                    new Intent(adapter.activity, CommWebviewActivity.class)
                            .putExtra(
                                    "url",
                                    "https://www.service.example/appwebc/index.php/App/Safety/overdue/mm/"+adapter.activity.userService.getVerifyCode())
                            .putExtra("title", "")
            );
        }
    }
}
