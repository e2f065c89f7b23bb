/*
 * Shows the detail of one reminder message. onCreate reads the message id from the intent extra
 * "id" and the user token from the user service. loadDetail then sends both to the detail endpoint
 * without a loading indicator and hands the reply to DetailRequestCallback. The back key and the
 * header's left icon both close the screen, and pause and resume report the page to analytics.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.RemindMessageDetailBean;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_record_info)
public class RemindMessageDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    /**
     * Package-private, so other classes in this package that are given this activity, such as the
     * detail callback, can reach it.
     */
    @ViewInject(R.id.tv_message_content)
    TextView messageContent;
    private UserInfoServiceImpl userService;
    private GsonUtils gsonUtils;
    Context context;
    Gson gson;
    private HttpUtilsForYPlan httpUtils;
    Utils utils;

    private String userToken;
    private String messageId;
    /**
     * Package-private holder for the parsed detail, reachable from classes in this package that
     * hold this activity.
     */
    RemindMessageDetailBean messageDetail;
    private AnimatedProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        loadingDialog = AnimatedProgressDialog.create(context);

        // Without an "id" extra this is null, and it goes into the request map as a null value.
        messageId = getIntent().getStringExtra("id");
        userService = new UserInfoServiceImpl(context);
        // The token is read once here and sent as the "mm" parameter.
        userToken = userService.getVerifyCode();
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        headerTitle.setText("详细内容");
        // This runs last because loadDetail reads messageId and userToken, and both must already
        // be set.
        loadDetail();

    }

    @Event(R.id.iv_header_left)
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }



    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", messageId);
        params.put("mm", userToken);
        HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(context);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.show, params, new DetailRequestCallback(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key here finishes the screen directly, and returning true keeps the
        // superclass from handling it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume so analytics can pair
        // start and end.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

}
