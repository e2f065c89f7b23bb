/*
 * Captures the generic type List<QuestionItemInfo> for Gson parsing and keeps the given callback
 * in outer.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.bellerix.yplan.model.QuestionItemInfo;

import java.util.List;

/**
 * 获取当前问题list type
 * <p>
 * 风险测评信息
 */
class QuestionItemListType extends TypeToken<List<QuestionItemInfo>> {
    final QuestionnaireCallback outer;

    QuestionItemListType(QuestionnaireCallback callback) {

        this.outer = callback;
    }
}
