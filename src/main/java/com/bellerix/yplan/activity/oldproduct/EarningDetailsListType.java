/*
 * Gson TypeToken that captures List<DingcunEarningDetailsItemInfo>, so that a JSON array can be
 * parsed into a typed list.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.google.gson.reflect.TypeToken;
import com.bellerix.yplan.model.DingcunEarningDetailsItemInfo;

import java.util.List;

class EarningDetailsListType extends TypeToken<List<DingcunEarningDetailsItemInfo>>{



    final DingcunEarningsDetailsCallback owner;

    EarningDetailsListType(DingcunEarningsDetailsCallback owner) {
        this.owner = owner;
    }

}
