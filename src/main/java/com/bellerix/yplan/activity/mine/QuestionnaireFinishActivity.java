/*
 * Shows the result of the risk questionnaire: four star ratings, four remark lines, a result title
 * and description, and optionally a red-packet dialog. The result may arrive as the Serializable
 * "info" intent extra; it is then rendered at once and the confirm button is shown. When that
 * extra is absent, the result is fetched from the evaluationShowPost endpoint with the user's mm
 * key and handled by QuestionnaireFinishResultCallback, and the confirm button is hidden. On every
 * opening, onCreate also sets the user's evaluation value to "1" through UserInfoService.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.MyRatingBar;
import com.bellerix.yplan.widget.dialog.RiskLevelTableDialog;
import com.bellerix.yplan.widget.dialog.RedPacketDialog;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_questionnaire_finish)
public class QuestionnaireFinishActivity extends BaseActivity {

    @ViewInject(R.id.txt_result)
    TextView resultText;
    @ViewInject(R.id.rl)
    private RelativeLayout redPacketLayout;

    @ViewInject(R.id.txt_desc)
    TextView descText;
    @ViewInject(R.id.sure_btn)
    private RelativeLayout sureButton;
    private UserInfoService userService;
    Gson gson;

    FinishCallback finishCallback;
    private AnimatedProgressDialog helper;

    @ViewInject(R.id.first_rating)
    private MyRatingBar firstRating;
    @ViewInject(R.id.second_rating)
    private MyRatingBar secondRating;
    @ViewInject(R.id.third_rating)
    private MyRatingBar thirdRating;
    @ViewInject(R.id.tv1)
    private TextView remark1;
    @ViewInject(R.id.tv2)
    private TextView remark2;
    @ViewInject(R.id.tv3)
    private TextView remark3;
    @ViewInject(R.id.tv4)
    private TextView remark4;
    @ViewInject(R.id.fourth_rating)
    private MyRatingBar fourthRating;


    QuestionnaireResultInfo resultInfo;

    private LayoutInflater inflater;
    private Context context;

    public interface FinishCallback {
        void onResult(QuestionnaireResultInfo resultInfo);

        void onEmpty();
    }

    /**
     * Only the three result names "稳健型", "激进型" and "保守型" set the stars, each with its own fixed
     * four values; any other getMsg() leaves the ratings as they were. getMsg() must not be null,
     * since equals is called on it.
     */
    void showResult(QuestionnaireResultInfo resultInfo) {
        if (resultInfo.getMsg().equals("稳健型")) {
            firstRating.setStar(2f);
            secondRating.setStar(4f);
            thirdRating.setStar(3f);
            fourthRating.setStar(3f);
        } else if (resultInfo.getMsg().equals("激进型")) {
            firstRating.setStar(5f);
            secondRating.setStar(4f);
            thirdRating.setStar(5f);
            fourthRating.setStar(2f);
        } else if (resultInfo.getMsg().equals("保守型")) {
            firstRating.setStar(2f);
            secondRating.setStar(2f);
            thirdRating.setStar(1f);
            fourthRating.setStar(4f);
        }

        // Reads the first four remark entries in order, so the result must carry at least four of
        // them.
        remark1.setText(resultInfo.getRemark().get(0));
        remark2.setText(resultInfo.getRemark().get(1));
        remark3.setText(resultInfo.getRemark().get(2));
        remark4.setText(resultInfo.getRemark().get(3));

        // The red-packet dialog is built only when getRedpacket() is non-empty. It is given
        // redPacketLayout, the context, and the cycle unit, money and type from the result.
        if (!TextUtils.isEmpty(resultInfo.getRedpacket())) {
            new RedPacketDialog(redPacketLayout, context, resultInfo.getRedpacket(), resultInfo.getCycunit(), resultInfo.getMoney(), resultInfo.getType());
        }

    }


    private void loadResult() {
        HttpUtilsForYPlan httpUtils =
                new HttpUtilsForYPlan(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.evaluationShowPost,
                params, new QuestionnaireFinishResultCallback(this));
    }

    private void initCallback() {
        finishCallback =
                new QuestionnaireFinishCallback(this);
    }

    @Event(value = {R.id.iv_header_left, R.id.iv, R.id.sure_btn, R.id.test_again})
    private void viewOnClick(View view) {
        switch (view.getId()) {

            case R.id.iv:
                // The risk-level table dialog reads resultInfo's getTan() for both its title and
                // its content.
                new RiskLevelTableDialog(redPacketLayout, context, resultInfo.          getTan().getTitle(), resultInfo.getTan());
                break;
            // test_again has no break. After logging the event and starting a new
            // QuestionnaireActivity, it falls through to finish(), so this page closes just as it
            // does for the back and confirm buttons.
            case R.id.test_again:
                MobclickAgent.onEvent(context, EventCodes.d4Cxcp);
                startActivity(new Intent(this, QuestionnaireActivity.class));
            case R.id.iv_header_left:
            case R.id.sure_btn:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        helper =
                AnimatedProgressDialog.create(this);
        userService = new UserInfoServiceImpl(this);
        userService.setEvaluation("1");
        // A missing "info" extra yields null and selects the fetch path below.
        resultInfo =
                (QuestionnaireResultInfo) getIntent().getSerializableExtra("info");
        inflater = LayoutInflater.from(context);
        if (resultInfo == null) {
            // initCallback runs before loadResult, so finishCallback is assigned before any
            // response can come back.
            initCallback();
            loadResult();
            sureButton.setVisibility(View.INVISIBLE);
        } else {
            descText.setText(resultInfo.getDesc());
            resultText.setText(resultInfo.getMsg());
            showResult(resultInfo);
            sureButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the page and is consumed; repeats from a held
        // key, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        /** 住页面后，转入别的页面之前，记录此页面的名字 **/
        MobclickAgent.onPageEnd("Y4-风险测评结果页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, so the analytics match them into one
        // visit.
        MobclickAgent.onPageStart("Y4-风险测评结果页");
        MobclickAgent.onResume(this);
    }
}
