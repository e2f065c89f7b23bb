package com.bellerix.yplan.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.activity.mine.QuestionnaireActivity;
import com.bellerix.yplan.activity.mine.QuestionnaireFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;

/** The risk questionnaire: intro, five answers, and the result the server scored (with the first-time red packet). */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest extends InvestTestSupport {

    @Test
    public void answeringAllQuestionsSetsTheRiskLevel() {
        Store.User user = startLoggedIn();
        EnterQuesionnaireActivity intro = Robolectric.buildActivity(EnterQuesionnaireActivity.class).setup().get();
        TextView title = intro.findViewById(R.id.txt_title);
        assertTrue(await(() -> title.getText().length() > 0));
        click(intro.findViewById(R.id.enter_ques_btn));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());

        QuestionnaireActivity questions = Robolectric.buildActivity(QuestionnaireActivity.class, next).setup().get();
        ListView options = questions.findViewById(R.id.list_xuanxiang);
        assertTrue(await(() -> options.getAdapter() != null && options.getAdapter().getCount() == 4));
        TextView number = questions.findViewById(R.id.txt_ques_num);
        // The question number is checked before each tap, so every tap must advance to the next
        // question.
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), number.getText().toString());
            // the second option every time: a middle score
            options.performItemClick(options.getChildAt(1), 1, 0);
        }
        Intent[] result = new Intent[1];
        // The assignment inside the lambda keeps the started Intent, which only appears once the
        // last answer has been sent and answered.
        assertTrue(await(() -> (result[0] = shadowOf(questions).getNextStartedActivity()) != null));
        assertEquals(2, user.extra.get("risk_level"));

        QuestionnaireFinishActivity finish = Robolectric.buildActivity(QuestionnaireFinishActivity.class, result[0]).setup().get();
        assertEquals("保守型", ((TextView) finish.findViewById(R.id.txt_result)).getText().toString());
        // the first assessment is rewarded with a red packet, shown over the result
        assertEquals("10 ", ((TextView) finish.findViewById(R.id.fund)).getText().toString());
    }
}
