/*
 * Records the tapped option and moves the questionnaire on to the next question, or submits after
 * the last one.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;
import android.widget.AdapterView;

class QuestionOptionClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final QuestionnaireActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Answers are stored per question index as the 1-based option number, so the third option
        // gives "3". On the last question the answers are submitted and the list is disabled to
        // block further taps. Otherwise the next question and its options replace the current
        // ones, and the counter shows currentIndex + 1.
        if (activity.currentIndex == activity.questionItems.size() - 1)
        {
            activity.answers.put(activity.currentIndex, String.valueOf(position + 1));
            activity.submitAnswers();
            activity.optionList.setEnabled(false);
        } else
        {
            activity.answers.put(activity.currentIndex, String.valueOf(position + 1));
            activity.currentIndex = activity.currentIndex + 1;
            activity.questionText.setText(activity.questionItems.get(activity.currentIndex).getQ());
            activity.optionAdapter.setAnswers(activity.questionItems.get(activity.currentIndex).getA());
            activity.questionNum.setText(String.valueOf(activity.currentIndex + 1));
            activity.questionTotal.setText(activity.questionItems.size() + "");
        }
    }

    QuestionOptionClickListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }
}
