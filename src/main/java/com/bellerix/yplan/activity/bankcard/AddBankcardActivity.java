/*
 * Collects a new bank card's details (bank, card number twice, province, city, branch name,
 * holder's name, ID number and phone), validates them and posts them with the member token.
 * onCreate reads the token and calls fetchBankInfo. handlerMessage case 0 then fills in and locks
 * the name and ID inputs from bankInfo. Bank, province and city come from picker activities
 * started with request code 1000 and returned to onActivityResult under result codes 1001 to 1003.
 * Network steps talk to the UI only through handlerHolder codes 10000 to 10003, which
 * handlerMessage turns into the loading dialog or toasts. submitBankcard runs when the confirm
 * button is released.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.AddBankInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 添加银行卡
 */
@ContentView(R.layout.activity_addbankcard)
public class AddBankcardActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.addcard_bank_text)
    private TextView bankText;
    @ViewInject(R.id.addcard_bank_logo)
    private ImageView bankLogo;

    @ViewInject(R.id.addcard_province_text)
    private TextView provinceText;
    @ViewInject(R.id.addcard_city_text)
    private TextView cityText;

    @ViewInject(R.id.addcard_num_edit)
    private EditText numEdit;
    @ViewInject(R.id.addcard_re_num_edit)
    private EditText reNumEdit;
    @ViewInject(R.id.addcard_bankname_edit)
    private EditText bankNameEdit;

    @ViewInject(R.id.addcard_username_edit)
    private EditText usernameEdit;
    @ViewInject(R.id.addcard_usercard_edit)
    private EditText usercardEdit;
    @ViewInject(R.id.addcard_phonename_edit)
    private EditText phonenameEdit;

    /**
     * Focus highlights for the inputs; onFocusChange keeps at most one of them visible, the one
     * behind the focused field.
     */
    @ViewInject(R.id.addcard_num_edit_bg)
    private ImageView numEditBg;
    @ViewInject(R.id.addcard_re_num_edit_bg)
    private ImageView reNumEditBg;
    @ViewInject(R.id.addcard_bankname_edit_bg)
    private ImageView bankNameEditBg;

    /**
     * Overlays on the name and ID inputs: handlerMessage case 0 hides each one when bankInfo
     * already holds that value, and shows it when the value is empty or null.
     */
    @ViewInject(R.id.addcard_username_btn)
    private RelativeLayout usernameBtn;
    @ViewInject(R.id.addcard_usercard_btn)
    private RelativeLayout usercardBtn;
    @ViewInject(R.id.addcard_username_edit_bg)
    private ImageView usernameEditBg;
    @ViewInject(R.id.addcard_usercard_edit_bg)
    private ImageView usercardEditBg;
    @ViewInject(R.id.addcard_phonename_edit_bg)
    private ImageView phonenameEditBg;

    @ViewInject(R.id.addcard_confirm_btn)
    private RelativeLayout confirmBtn;

    /**
     * handlerMessage case 0 dereferences this and viewOnCilik passes it to BankNameActivity, so it
     * must be assigned before message 0 is sent.
     */
    AddBankInfo bankInfo;
    Gson gson;

    /**
     * -1 means no province picked yet; viewOnCilik will not open the city picker while it holds
     * -1, and result 1002 in onActivityResult replaces it with the picked index.
     */
    private int provinceId = -1;                                                  //省份id
    /**
     * Rebuilt from the picked province's string array on each province result, and used only to
     * decide whether the current city survives the change.
     */
    private List<String> cityNames = new ArrayList<String>();                     //城市列表
    //各省份对应的城市列表资源，下标为省份id
    static final int[] provinceArrayIds = {R.array.beijing_province_item, R.array.tianjin_province_item, R.array.hebei_province_item,
            R.array.shanxi_province_item, R.array.neimenggu_province_item, R.array.liaoning_province_item,
            R.array.jilin_province_item, R.array.heilongjiang_province_item, R.array.shanghai_province_item,
            R.array.jiangsu_province_item, R.array.zhejiang_province_item, R.array.anhui_province_item,
            R.array.fujian_province_item, R.array.jiangxi_province_item, R.array.shandong_province_item,
            R.array.henan_province_item, R.array.hubei_province_item, R.array.hunan_province_item,
            R.array.guangdong_province_item, R.array.guangxi_province_item, R.array.hainan_province_item,
            R.array.chongqing_province_item, R.array.sichuan_province_item, R.array.guizhou_province_item,
            R.array.yunnan_province_item, R.array.xizang_province_item, R.array.shanxi2_province_item,
            R.array.gansu_province_item, R.array.qinghai_province_item, R.array.linxia_province_item,
            R.array.xinjiang_province_item, R.array.hongkong_province_item, R.array.aomen_province_item,
            R.array.taiwan_province_item};
    private Context context;
    private String memberToken;              //用户令牌
    private String orderNo;                                     //系列号
    private AnimatedProgressDialog loadingHelper;
    private UserInfoService userService;
    /**
     * Requests never touch views directly; they send message codes through this holder, and
     * handlerMessage applies them.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    Utils toastUtils;
    private String cardNo,        //输入卡号
            reCardNo,             //再次输入卡号
            bankOpening;          //开户行名称
    private String realName,      //真实姓名
            idCard,               //身份证号
            mobile;               //手机号

    /**
     * 提交添加银行卡请求
     */
    private void submitBankcard() {
        // Like the other fields, the card number is trimmed, so surrounding spaces do not count
        // toward the length check or toward the comparison with reCardNo.
        cardNo = numEdit.getText().toString().trim();
        bankOpening = bankNameEdit.getText().toString().trim();
        reCardNo = reNumEdit.getText().toString().trim();
        realName = usernameEdit.getText().toString().trim();
        idCard = usercardEdit.getText().toString().trim();
        mobile = phonenameEdit.getText().toString().trim();
        // Checks run in order and only the first failing one shows a toast, so nothing is sent
        // until every field passes. The bank label still showing its prompt text means no bank
        // result has arrived. Card numbers need at least 10 characters, so 9 digits fail. ID
        // numbers need 15 to 18 characters, so 14 fails while 15 through 18 pass. The phone needs
        // exactly 11 characters, so 10 or 12 fail.
        if ("请选择银行".equals(String.valueOf(bankText.getText().toString().trim())))
            toastUtils.Toast("请您选择银行", this);                 //提示选择银行
        else if ("".equals(cardNo))
            toastUtils.Toast("请输入银行卡号", this);              //提示输入卡号
        else if (cardNo.length() < 10)
            toastUtils.Toast("您输入的银行卡号格式错误", this);        //提示卡号位数小于10
        else if (!reCardNo.equals(cardNo))
            toastUtils.Toast("您输入的两次银行卡号不一致", this);      //提示卡号重复输入不一致
        else if ("".equals(provinceText.getText().toString()))
            toastUtils.Toast("请您选择开户省份", this);             //提示选择开户省份
        else if ("".equals(cityText.getText().toString()))
            toastUtils.Toast("请您选择开户城市", this);             //提示选择开户城市
        else if ("".equals(bankOpening))
            toastUtils.Toast("请您输入开户行名称", this);           //提示输入开户行名称
        else if (cardNo.length() < 10)
            toastUtils.Toast("您输入的银行卡号格式错误", this);        //提示卡号位数小于10
        else if (!cardNo.equals(reCardNo))
            toastUtils.Toast("您输入的两次银行卡号不一致", this);      //提示卡号重复输入不一致
        else if ("".equals(realName))
            toastUtils.Toast("请输入开户者姓名", this);           //提示输入姓名
        else if (idCard.length() < 15 || idCard.length() > 18)
            toastUtils.Toast("请输入正确的身份证号码", this);          //提示输入有效身份证号
        else if (mobile.length() != 11)
            toastUtils.Toast("请输入银行预留手机号码", this);          //提示输入银行预留手机号
        else {
            // 10000 shows the loading dialog only on the path that actually sends a request; the
            // offline path sends 10003, which just toasts.
            if (ConnectionNetWorkUtil.isConnectInternet(this)) {             //判断网络连接
                handlerHolder.sendEmptyMessage(10000);         //请求时显示菊花

                // Bank, province and city go out as the labels' displayed text, as set from the
                // pickers' extras, and mm is the token read in onCreate.
                RequestParams params = new RequestParams("https://api.example/papic/Member/Baofoo/addBank");
                params.addBodyParameter("mm", memberToken);
                params.addBodyParameter("real_name", realName);
                params.addBodyParameter("id_card", idCard);
                params.addBodyParameter("mobile", mobile);
                params.addBodyParameter("order", orderNo);
                params.addBodyParameter("card_no", cardNo);
                params.addBodyParameter("bank_name", String.valueOf(bankText.getText()));
                params.addBodyParameter("bank_opening", bankOpening);
                params.addBodyParameter("bank_province", String.valueOf(provinceText.getText()));
                params.addBodyParameter("bank_city", String.valueOf(cityText.getText()));
                x.http().post(params, new BindBankCardResponseCallback(this));
            } else
                handlerHolder.sendEmptyMessage(10003);                     //提示网络连接失败
        }
    }

    //获取银行信息
    private void fetchBankInfo() {
        // Follows the same pattern as submitBankcard: show the dialog and send a GET with the
        // token in the URL path, or send 10003 when offline. The token must therefore be read
        // before this runs.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handlerHolder.sendEmptyMessage(10000);
            RequestParams params = new RequestParams("https://api.example/papic/Member/Baofoo/addBank/mm/" + memberToken);
            x.http().request(HttpMethod.GET, params, new AddBankInfoCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    /**
     * 按钮或输入框选中状态改变
     * 输入框选中状态改变的样式处理
     */
    @Event(value = {
            R.id.addcard_num_edit, R.id.addcard_re_num_edit, R.id.addcard_bankname_edit,
            R.id.addcard_phonename_edit, R.id.addcard_username_edit, R.id.addcard_usercard_edit
    }, type = View.OnFocusChangeListener.class)
    private void onFocusChange(View v, boolean hasFocus) {
        // Each case makes its own field's highlight the only visible one of the five set here, and
        // hides all five when focus leaves. The phone highlight is hidden after the switch
        // instead, for every case that reaches it.
        switch (v.getId()) {
            case R.id.addcard_num_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.VISIBLE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            case R.id.addcard_re_num_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.VISIBLE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            case R.id.addcard_bankname_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.VISIBLE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            case R.id.addcard_phonename_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                    phonenameEditBg.setVisibility(View.VISIBLE);
                    // Returning here skips the hide after the switch, which would otherwise undo
                    // the phone highlight just shown.
                    return;
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            case R.id.addcard_username_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.VISIBLE);
                    usercardEditBg.setVisibility(View.GONE);
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            case R.id.addcard_usercard_edit:
                if (hasFocus) {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.VISIBLE);
                } else {
                    numEditBg.setVisibility(View.GONE);
                    reNumEditBg.setVisibility(View.GONE);
                    bankNameEditBg.setVisibility(View.GONE);
                    usernameEditBg.setVisibility(View.GONE);
                    usercardEditBg.setVisibility(View.GONE);
                }
                break;
            default:
                // Views not listed change no highlight at all, because the hide after the switch
                // is skipped too.
                return;
        }
        // Reached by every listed case except a focused phone field, so the phone highlight
        // disappears whenever another field gains focus or any listed field loses it.
        phonenameEditBg.setVisibility(View.GONE);
    }

    /**
     * 提交按钮点击状态修改
     */
    @Event(value = R.id.addcard_confirm_btn, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent e) {
        // Returning true consumes the whole gesture, so submission depends on this listener: DOWN
        // shows the pressed image, and UP restores the normal image and then submits.
        if (e.getAction() == MotionEvent.ACTION_DOWN)
            confirmBtn.setBackgroundResource(R.mipmap.withdraw_submit_pressed_btn);
        if (e.getAction() == MotionEvent.ACTION_UP) {                        //判断是抬起类型的事件
            confirmBtn.setBackgroundResource(R.mipmap.withdraw_submit_btn);
            submitBankcard();                                                     //提交添加银行卡请求
        }
        return true;
    }

    @Event(value = {R.id.addcard_bank_btn, R.id.addcard_province_btn, R.id.addcard_city_btn, R.id.iv_header_left})
    private void viewOnCilik(View view) {
        // All three pickers share request code 1000; onActivityResult tells their replies apart by
        // result code.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_header_left:
                // The back button closes the screen without starting a picker.
                finish();
                return;
            case R.id.addcard_bank_btn:
                intent = new Intent(this, BankNameActivity.class);
                intent.putExtra("banklist", bankInfo);
                break;
            case R.id.addcard_province_btn:
                intent = new Intent(this, ProvinceActivity.class);
                break;
            case R.id.addcard_city_btn:
                // The city list depends on the province, so the city picker opens only after a
                // province result has set provinceId, and it receives that id.
                if (provinceId == -1) {  //省id初始值
                    toastUtils.Toast("请先选择开户省份", AddBankcardActivity.this);
                    return;
                }
                intent = new Intent(this, CityActivity.class);
                intent.putExtra("provinceId", provinceId);
                break;
            default:
                return;
        }
        startActivityForResult(intent, 1000);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Each value counts as present only when it is neither empty nor null. A present
                // value is shown and its overlay hidden, while an absent one leaves the field open
                // for typing.
                if (!"".equals(bankInfo.getRealName()) && bankInfo.getRealName() != null) {     //已认证则显示固定的name
                    usernameEdit.setText(bankInfo.getRealName());      //真实姓名
                    usernameBtn.setVisibility(View.GONE);
                } else
                    usernameBtn.setVisibility(View.VISIBLE);            //未认证则显示可输入时状态

                if (!"".equals(bankInfo.getIdCard()) && bankInfo.getIdCard() != null) {            //判断身份证是否为空
                    usercardEdit.setText(bankInfo.getIdCard());       //身份证号
                    usercardBtn.setVisibility(View.GONE);
                } else
                    usercardBtn.setVisibility(View.VISIBLE);               //未认证则显示可输入时状态
                break;
            case 10000:       //显示菊花
                loadingHelper.showSafely(AddBankcardActivity.this);
                break;
            case 10001:        //取消菊花
                loadingHelper.dismissSafely(AddBankcardActivity.this);
                break;
            // 10002 follows a request that showed the dialog, so it dismisses the dialog before
            // toasting.
            case 10002:     //失败
                loadingHelper.dismissSafely(AddBankcardActivity.this);
                toastUtils.Toast("网络连接失败", context);     //提示网络连接失败
                break;
            // Sent only from the offline branches, before any dialog was shown, so there is
            // nothing to dismiss.
            case 10003:          //网络连接失败
                toastUtils.Toast("网络连接失败", context);     //提示网络连接失败
                break;
            default:
                break;
        }
    }

    /**
     * 选择银行，开户省份，所在城市后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies carrying the pickers' request code 1000 are read; every reply still reaches
        // super afterwards.
        if (requestCode == 1000)
            switch (resultCode) {
                case 1001:         //选择银行
                    bankText.setText(data.getExtras().getString("bankName"));
                    // Switches the label from its prompt colour to the colour used for picked
                    // values.
                    bankText.setTextColor(Color.parseColor("#5a5e6d"));
                    // Glide loads the bank icon from the returned URL with disk caching for all
                    // versions, then the hidden logo is made visible.
                    Glide.with(this).load(data.getExtras().getString("bankIconUrl")).diskCacheStrategy(DiskCacheStrategy.ALL).into(bankLogo);
                    bankLogo.setVisibility(View.VISIBLE);
                    break;
                case 1002:       //选择开户省份
                    // The long extra is cast to int and used directly as an index into
                    // provinceArrayIds, which has 34 entries, so it must lie between 0 and 33; for
                    // example 2 selects hebei_province_item.
                    provinceId = (int) data.getExtras().getLong("provinceId");  //获取省份id
                    //获取城市列表
                    String[] cityItems = getResources().getStringArray(provinceArrayIds[provinceId]);
                    // Example: if the city shown is absent from the new province's list, the label
                    // is cleared, and submitBankcard then stops at the city check until a city is
                    // picked again.
                    cityNames = Arrays.asList(cityItems);
                    //若改变省份时，选中区域不在新省份时清除选中城市
                    if (!cityNames.contains(cityText.getText().toString())) {
                        cityText.setText("");
                    }

                    provinceText.setText(data.getExtras().getString("provinceName"));
                    provinceText.setTextColor(Color.parseColor("#5a5e6d"));
                    break;
                case 1003:            //选择所在城市
                    cityText.setText(data.getExtras().getString("cityName"));
                    cityText.setTextColor(Color.parseColor("#5a5e6d"));
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fetchBankInfo, called last, needs context, handlerHolder and memberToken from the lines
        // above. The messages it sends reach handlerMessage, which uses loadingHelper and
        // toastUtils, so all of these must be set first.
        context = this;//上下文
        loadingHelper = AnimatedProgressDialog.create(context);
        toastUtils = new Utils();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(this);
        memberToken = userService.getVerifyCode();
        gson = new Gson();
        fetchBankInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking pairs onPageEnd here with onPageStart in onResume under the same page
        // name, and the session calls are paired the same way.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }
}
