/*
 * Lets the user edit a bank card's branch name and posts it, together with the member token,
 * through HttpUtilsForYPlan. onCreate pre-fills the input from the "name" extra and shows the
 * URL-decoded "notice" extra. It also sets the confirm button's starting state, then attaches a
 * text watcher and focus listener that receive this activity. Replies come back through
 * handlerHolder: case 0 reads the response field, while 10002 and 10003 toast a network failure.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.QuestionMsg;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改银行卡名称
 */
@ContentView(R.layout.activity_bankcard_name)
public class BankCardNameActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.et_bank_name)
    EditText bankNameEdit;
    @ViewInject(R.id.txt_sure)
    TextView sureText;
    @ViewInject(R.id.cha)
    ImageView clearIcon;
    @ViewInject(R.id.redeem_notice_txt)
    private TextView noticeText;                            //额外说明文本框
    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    private String bankName;
    private String bankNotice;
    private String memberToken;              //用户令牌
    private HandlerUtils.HandlerHolder handlerHolder;
    private UserInfoService userService;
    /**
     * handlerMessage case 0 dereferences this, so it must be set before message 0 is sent.
     */
    QuestionMsg response;
    Gson gson;
    Utils toastUtils;

    //提交银行名称
    private void submitBankName() {
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(this);
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("mm", memberToken);
        // The text is sent exactly as typed, spaces included, even though the emptiness check in
        // onClick ignores spaces.
        hashMap.put("open_name", bankNameEdit.getText().toString());
        httpUtilsForYPlan.sendJava(ObjectKeys.nonmajorKey, ApiPaths.openNamePost, hashMap, new BankCardNameHttpCallback(this));
    }

    @Event({R.id.iv_header_left, R.id.cha, R.id.txt_sure})
    private void onClick(View View) {
        switch (View.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.cha:
                bankNameEdit.setText("");
                break;
            case R.id.txt_sure:
                // Spaces are stripped only for this check, so input made only of spaces, such as
                // three spaces, is rejected; other whitespace such as tabs is not stripped.
                if (TextUtils.isEmpty(bankNameEdit.getText().toString().replaceAll(" ", ""))) {
                    toastUtils.Toast("银行卡支行名称不能为空",BankCardNameActivity.this);
                } else {
                    submitBankName();
                }
                break;
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:   //成功
                // Status is compared as the string "1"; both outcomes toast the server's message,
                // but only success opens BankCenterNewActivity.
                if ("1".equals(response.getStatus())) {
                    toastUtils.Toast(response.getMsg(), this);
                    startActivity(new Intent(this, BankCenterNewActivity.class));
                } else {
                    toastUtils.Toast(response.getMsg(), this);                   //提示失败
                }
                break;
            case 10002:  //失败
            case 10003:         //失败
                toastUtils.Toast("网络连接失败", this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtils = new Utils();
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        bankName = getIntent().getStringExtra("name");
        bankNotice = getIntent().getStringExtra("notice");
        //对客户端提供的的数据进行解码
        try {
            // Reverses URL encoding: + becomes a space and %XX sequences become UTF-8 bytes, so
            // a+b%21 turns into "a b!". If decoding throws, bankNotice keeps the raw extra.
            bankNotice = URLDecoder.decode(bankNotice, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        userService = new UserInfoServiceImpl(this);
        memberToken = userService.getVerifyCode();

        if (!TextUtils.isEmpty(bankName)) {
            bankNameEdit.setText(bankName);
        }

        titleText.setText("银行卡支行名称");
        noticeText.setText(bankNotice);

        // Only the pre-filled text sets the starting state here: an empty field gets a grey,
        // disabled button and hides the clear icon.
        if (TextUtils.isEmpty(bankNameEdit.getText().toString())) {
            sureText.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
            sureText.setEnabled(false);
            clearIcon.setVisibility(View.GONE);
        } else {
            sureText.setBackgroundResource(R.drawable.register_btn_orange_bg);
            sureText.setEnabled(true);
            clearIcon.setVisibility(View.VISIBLE);
        }
        bankNameEdit.addTextChangedListener(new BankCardNameTextWatcher(this));
        bankNameEdit.setOnFocusChangeListener(new BankCardNameFocusListener(this));
    }
}
