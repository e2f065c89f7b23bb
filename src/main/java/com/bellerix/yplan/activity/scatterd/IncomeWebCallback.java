/*
 * Parses a successful response as JSON, takes its incomeDesc string and opens IncomeWebActivity
 * with that value as the WEB_URL extra.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.activity.web.IncomeWebActivity;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import org.json.JSONException;
import org.json.JSONObject;

class IncomeWebCallback implements HttpUtilsForYPlan.HttpPhpCallBack {
    final ScatteredRecordInfoActivity activity;

    IncomeWebCallback(ScatteredRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString does not throw when the key is missing, so the page still opens. Only a
            // body that is not valid JSON stops the navigation, and then the exception is just
            // printed.
            String webUrl = jsonObject.optString("incomeDesc");
            Intent intent = new Intent(activity.context, IncomeWebActivity.class);
            intent.putExtra("WEB_URL", webUrl);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
