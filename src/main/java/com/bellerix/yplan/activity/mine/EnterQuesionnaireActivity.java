/*
 * Shows the risk-assessment intro page and fetches its content with sendJava under the nonmajor
 * key, sending no parameters. onCreate calls initCallback before loadQuestionnaire, so listener
 * already holds its QuestionnaireCallback when the request goes out. The start button logs an
 * analytics event, opens QuestionnaireActivity and finishes this page, so pressing back from the
 * questionnaire skips the intro.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.EnterQuestionnaireInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_enter_quesionnaire)
public class EnterQuesionnaireActivity extends BaseActivity {

    @ViewInject(R.id.txt_title)
    TextView titleView;

    @ViewInject(R.id.txt_content)
    TextView contentView;

    @ViewInject(R.id.bottom)
    TextView bottomView;

    /**
     * Holds the QuestionnaireCallback implementation that initCallback creates.
     */
    QuestionnaireCallback listener;

    // http 连接
    private HttpUtilsForYPlan http;

    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        http = new HttpUtilsForYPlan(this);
        gson = new Gson();
        initCallback();
        loadQuestionnaire();
    }

    private void loadQuestionnaire() {

        this.http.sendJava(ObjectKeys.nonmajorKey,
                ApiPaths.evaluationShowGet,
                null,
                new EnterQuesionnaireRequestCallback(this));
    }

    private void initCallback(){
        listener = new EnterQuesionnaireViewCallback(this);
    }


    // 可以响应的控件事件
    @Event(value = {R.id.iv_header_left, R.id.enter_ques_btn})
    private void viewOnClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_header_left:
                finish();
                break;
            // 答题
            case R.id.enter_ques_btn:
                MobclickAgent.onEvent(EnterQuesionnaireActivity.this, EventCodes.d4Kscp);
                startActivity(new Intent(this,QuestionnaireActivity.class));
                // Finishing here removes the intro from the back stack.
                finish();
                break;
            default:
                break;
        }
    }

    // onPause()时的动作
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-风险测评页");
        MobclickAgent.onPause(this);
    }

    // onResume()时的动作
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-风险测评页");
        MobclickAgent.onResume(this);
    }

    /**
     * Two-outcome contract: onSuccess receives the parsed intro and onFailure carries no detail.
     */
    public interface QuestionnaireCallback {

        void onSuccess(EnterQuestionnaireInfo result);

        void onFailure();
    }


}
