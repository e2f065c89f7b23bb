/*
 * Shows the full text of one message. If the launching intent carries non-empty content, that text
 * is shown straight away. Otherwise the message is fetched by its id and MessageInfoCallback
 * receives the reply. Progress and results reach handlerMessage as Handler messages, which toggle
 * the loading dialog, toast on failure and set the text from messageById.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.MessageById;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_record_info)
public class MessageRecordInfoActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.tv_message_content)
    private TextView contentView;

    Context context;
    private String messageId;
    HandlerUtils.HandlerHolder handler;
    /**
     * Never assigned in this class; it must be set before what 0 is posted, since case 0 reads its
     * content.
     */
    MessageById messageById;
    Utils utils;
    private boolean fromSource;
    private AnimatedProgressDialog loadingDialog;
    private String contentText;

    private void loadMessageById(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",messageId);
        new HttpUtilsForYPlan(context).sendJavaNoLoading(ObjectKeys.nonmajorKey,
                ApiPaths.show,
                params,
                new MessageInfoCallback(this));
    }

    @Event(R.id.iv_header_left)
    private void viewOnCilik(View v){
        if (v.getId() == R.id.iv_header_left){
            finish();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what){
            // 10000 shows the loading dialog, 10001 hides it, 10002 hides it and toasts, and 10003
            // toasts without touching the dialog.
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
                loadingDialog.dismissSafely(this);
                break;
            case 10002:
                loadingDialog.dismissSafely(this);
                utils.Toast("网络连接失败",this);
                break;
            case 10003:
                utils.Toast("网络连接失败",this);
                break;
            case 0:
                contentView.setText(messageById.getContent());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        handler = new HandlerUtils.HandlerHolder(this);
        context = this;
        // The handler and dialog are built before any request starts, since handlerMessage uses
        // both.
        loadingDialog = AnimatedProgressDialog.create(context);
        messageId = getIntent().getStringExtra("id");
        fromSource = getIntent().getBooleanExtra("from",false);
        contentText = getIntent().getStringExtra("content");
        titleView.setText("详细内容");
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing content
        // extra also triggers the fetch by id.
        if(TextUtils.isEmpty(contentText)){
            loadMessageById();
        }else {
            contentView.setText(contentText);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
