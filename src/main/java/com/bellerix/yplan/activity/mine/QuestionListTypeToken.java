package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.QuestionItemInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the questionnaire's question list.
 */
class QuestionListTypeToken extends TypeToken<List<QuestionItemInfo>> {
    final QuestionnaireCallback callback;

    QuestionListTypeToken(QuestionnaireCallback callback) {
        this.callback = callback;
    }
}
