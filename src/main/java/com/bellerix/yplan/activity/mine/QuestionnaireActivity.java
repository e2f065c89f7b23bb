/*
 * Runs the risk questionnaire. onCreate prepares Gson, an empty answer map, the HTTP helper and
 * the user's mm key, then creates the option click listener and the two callback objects before
 * requesting the questions. Answers are kept in answers under integer keys from 0. submitAnswers
 * joins them into one comma-separated string and posts it with the mm key. QuestionnaireCallback
 * handles the question-list response and QuestionnaireResultCallback handles the submission
 * response.
 */
package com.bellerix.yplan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.QuestionnaireAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.QuestionItemInfo;
import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.NoScrollListview;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_questionnaire)
public class QuestionnaireActivity extends BaseActivity {


    @ViewInject(R.id.list_xuanxiang)
    NoScrollListview optionList;

    @ViewInject(R.id.txt_ques)
    TextView questionText;

    @ViewInject(R.id.txt_ques_total)
    TextView questionTotal;

    @ViewInject(R.id.txt_ques_num)
    TextView questionNum;
    ListCallback listCallback;
    ResultCallback resultCallback;
    QuestionnaireAdapter optionAdapter;
    private AnimatedProgressDialog helper;
    Gson gson;
    List<QuestionItemInfo> questionItems;

    QuestionnaireResultInfo resultInfo;
    Map<Integer, String> answers;
    private String userMm;
    private UserInfoService userService;
    private HttpUtilsForYPlan httpUtils;
    int currentIndex = 0;

    private void loadQuestions() {
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.evaluationGet, null,
                new QuestionnaireCallback(this));
    }

    private void initListeners() {
        listCallback = new QuestionLoadCallback(this);
        resultCallback =
                new QuestionnaireSubmitCallback(this);
        optionList.setOnItemClickListener(new QuestionOptionClickListener(this));
    }

    private void initData() {

    }

    /**
     * Posts the joined answers together with the mm key; the answer string holds one entry for
     * each map key from 0 upward.
     */
    final void submitAnswers() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userMm);
        params.put("answer", joinAnswers(answers));
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.evaluationPost,
                params, new QuestionnaireResultCallback(this));
    }

    public interface ListCallback {
        void onList(List<QuestionItemInfo> itemInfos);
    }

    public interface ResultCallback {

        void onResult(QuestionnaireResultInfo resultInfo);

        void onNoResult();
    }

    @Event(value = {R.id.iv_header_left})
    private void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                this.finish();
                break;
        }
    }

    /**
     * Walks keys 0 to map.size()-1 in order and appends each value with a trailing comma, so
     * {0:"A", 1:"C"} gives "A,C,". The keys must be consecutive from 0: a gap makes map.get return
     * null, which is written as "null,", and the highest key is never reached. An empty map gives
     * an empty string.
     */
    public String joinAnswers(Map<Integer, String> map) {
        String joined = "";
        for (int i = 0; i < map.size(); i++) {
            joined += (map.get(i) + ",");
        }
        return joined;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper =
                AnimatedProgressDialog.create(this);
        gson = new Gson();
        answers = new HashMap<>();
        // httpUtils and userMm are set before loadQuestions and before any submitAnswers call, and
        // both of those read them.
        httpUtils =
                new HttpUtilsForYPlan(this);
        userService = new UserInfoServiceImpl(this);
        userMm = userService.getVerifyCode();
        initData();
        // Listeners and callback objects are created before loadQuestions sends its request.
        initListeners();
        loadQuestions();
    }

    @Override
    public void onPause() {
        super.onPause();
        /** 住页面后，转入别的页面之前，记录此页面的名字 **/
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart here and to onPageEnd in onPause, so the
        // analytics pair the two.
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);

    }
}
