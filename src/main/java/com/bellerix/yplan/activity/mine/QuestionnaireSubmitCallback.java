/*
 * Reacts to the outcome of submitting answers. Without a result it shows a toast and re-enables
 * the option list, so the last question can be answered again. With a result it opens
 * QuestionnaireFinishActivity with the result as the "info" extra.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;

import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.utils.Utils;

class QuestionnaireSubmitCallback
    implements QuestionnaireActivity.ResultCallback
{

    final QuestionnaireActivity activity;

    @Override
    public void onNoResult()
    {
        (new Utils()).Toast("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25,\u8BF7\u91CD\u65B0\u9009\u62E9\u6700\u540E\u4E00\u9898\u3002", activity);
        activity.optionList.setEnabled(true);
    }

    @Override
    public void onResult(QuestionnaireResultInfo questionnaireresultinfo)
    {
        Intent intent = new Intent(activity, QuestionnaireFinishActivity.class);
        intent.putExtra("info", questionnaireresultinfo);
        activity.startActivity(intent);
        // Finishing removes the questionnaire from the back stack, so going back from the result
        // screen does not return to it.
        activity.finish();
    }

    QuestionnaireSubmitCallback(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }
}
