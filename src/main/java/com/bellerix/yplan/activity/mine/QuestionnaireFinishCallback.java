/*
 * Fills the finish screen from a questionnaire result. The desc and msg texts go to their views
 * before showResult runs with the same object. onEmpty only shows a toast and leaves the views
 * unchanged.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.utils.Utils;

class QuestionnaireFinishCallback
    implements QuestionnaireFinishActivity.FinishCallback
{

    final QuestionnaireFinishActivity activity;

    @Override
    public void onEmpty()
    {
        (new Utils()).Toast("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25", activity);
    }

    @Override
    public void onResult(QuestionnaireResultInfo questionnaireresultinfo)
    {
        activity.descText.setText(questionnaireresultinfo.getDesc());
        activity.resultText.setText(questionnaireresultinfo.getMsg());
        activity.showResult(questionnaireresultinfo);
    }

    QuestionnaireFinishCallback(QuestionnaireFinishActivity activity)
    {
        this.activity = activity;
    }
}
