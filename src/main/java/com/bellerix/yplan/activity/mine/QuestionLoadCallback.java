/*
 * Shows the first loaded question: its text, the number "1", the total count, and a new
 * QuestionnaireAdapter bound to the option list with that question's answers. The list must hold
 * an item at currentIndex, or get throws.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.adapter.QuestionnaireAdapter;
import com.bellerix.yplan.model.QuestionItemInfo;

import java.util.List;

class QuestionLoadCallback implements QuestionnaireActivity.ListCallback
{

    final QuestionnaireActivity activity;

    @Override
    public void onList(List<QuestionItemInfo> list)
    {
        activity.questionText.setText(list.get(activity.currentIndex).getQ());
        activity.questionNum.setText("1");
        activity.questionTotal.setText(list.size() + "");
        activity.optionAdapter = new QuestionnaireAdapter(activity, list.get(activity.currentIndex).getA());
        activity.optionList.setAdapter(activity.optionAdapter);
    }

    QuestionLoadCallback(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }
}
