/*
 * Shows the user's single bound bank card, or an entry for adding one, and lets the user ask to
 * unbind the card. Each onResume fetches the card data with xUtils using the member code. Results
 * are turned into integer message codes, and handlerMessage maps each code to a dialog, toast or
 * view change. bankCenterInfo is the shared state: the visible layout, the add-card tap and the
 * unbind dialog all read it, and deleteBank sends its bank id with a confirmation code. Unbinding
 * starts from the record layout, whose dialog is built with the listener made in initCallback.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ApplyUnloadResultInfo;
import com.bellerix.yplan.model.BankCenterInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.DownloadUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.dialog.BankCardUnbindDialog;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_bank_center)
public class BankCenterActivity extends BaseActivity  implements ActivityCompat.OnRequestPermissionsResultCallback,
        HandlerUtils.OnReceiveMessageListener {
    /**
     * Holder built around this activity as its OnReceiveMessageListener. The codes posted to it
     * match handlerMessage: 10000 shows the loading dialog, 10001 hides it, 10002 hides it and
     * reports a network failure, and 10003 only reports the failure.
     */
    HandlerUtils.HandlerHolder handler;
    Gson gson;
    /**
     * Verify code from the user service. It is appended to the card query URL and sent as the "mm"
     * field of the unbind request.
     */
    private String memberCode;

    private Utils utils;
    private ConnectionNetWorkUtil networkUtil;
    private Context context;
    private AnimatedProgressDialog loadingHelper;
    private UserInfoService userService;
    private String[] menuItems;
    /**
     * Supplies the toast text for message cases 5 and 6.
     */
    ApplyUnloadResultInfo unloadResult;

    // 开通第三方存管
    @ViewInject(R.id.banklist_addcard_layout)
    private RelativeLayout addCardLayout;

    // 银行卡信息
    @ViewInject(R.id.bank_center_logo_img)
    private ImageView bankLogoView;
    @ViewInject(R.id.banklist_item_title)
    private TextView bankTitleView;
    @ViewInject(R.id.banklist_item_title_shadow)
    private TextView bankTitleShadowView;
    @ViewInject(R.id.banklist_item_username)
    private TextView usernameView;
    @ViewInject(R.id.banklist_item_username_shadow)
    private TextView usernameShadowView;
    @ViewInject(R.id.banklist_item_code)
    private TextView codeView;
    @ViewInject(R.id.banklist_item_code_shadow)
    private TextView codeShadowView;
    @ViewInject(R.id.bankcenter_bank_layout)
    private RelativeLayout bankLayout;

    @ViewInject(R.id.bankcenter_bank_layout_bg)
    private ImageView bankBackgroundView;
    // 解绑记录
    @ViewInject(R.id.applyunload_record_layout)
    private RelativeLayout recordLayout;

    /**
     * Card data read by the layout cases of handlerMessage, the add-card tap and the unbind
     * dialog. Until it is replaced, it is a default instance.
     */
    BankCenterInfo bankCenterInfo = new BankCenterInfo();

    private DownloadUtil downloadUtil = DownloadUtil.getIntance();

    NewPermissionUtil permissionUtil;

    /**
     * Rebuilt on each tap of the record layout; cases 5 and 6 dismiss it if it is still showing.
     */
    private BankCardUnbindDialog unloadDialog;
    private BankCardUnbindDialog.CodeConfirmListener unloadDialogListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loadingHelper = AnimatedProgressDialog.create(context);
        handler = new HandlerUtils.HandlerHolder(this);
        utils = new Utils();
        permissionUtil = new NewPermissionUtil(this);
        networkUtil = new ConnectionNetWorkUtil();
        gson = new Gson();
        userService = new UserInfoServiceImpl(this);
        memberCode = userService.getVerifyCode();
        menuItems = new String[]{"删除银行卡"};

        // Must run during creation, because every unbind dialog built later is handed
        // unloadDialogListener.
        initCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Fetching here rather than in onCreate refreshes the card each time the screen comes
        // back, for example after AddBankcardActivity.
        loadBankCenter();
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    private void loadBankCenter() {
        // 加载银行卡中心
        handler.sendEmptyMessage(10000);
        RequestParams params = new RequestParams("https://www.lender.example/papic/Member/Safety/bank/mm/" + memberCode);
        if (ConnectionNetWorkUtil.isConnectInternet(BankCenterActivity.this)) {
            x.http().get(params, new BankCenterInfoCallback(this));
        } else {
            handler.sendEmptyMessage(10002);
        }
    }

    /**
     * Posts the unbind request with three form fields: the member code, the bank id of the
     * currently loaded card and the given code. When offline it sends 10003, which shows the
     * failure toast without touching the loading dialog, because no dialog was opened for this
     * call.
     */
    final void deleteBank(String code) {
        // 解绑银行卡
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            RequestParams params = new RequestParams("https://www.lender.example/papic/Member/Baofoo/delBank");
            params.addBodyParameter("mm", memberCode);
            params.addBodyParameter("bank_id", bankCenterInfo.getBank_id());
            params.addBodyParameter("code", code);
            x.http().post(params, new BankCenterApplyCallback(this));
        } else {
            handler.sendEmptyMessage(10003);
        }
    }

    private void initCallback() {

        unloadDialogListener = new BankCenterSelectListener(this);
    }

    @Event(value = {R.id.iv_header_left, R.id.banklist_addcard_layout,
            R.id.applyunload_record_layout})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();

                break;
            case R.id.banklist_addcard_layout: // 添加银行卡
                // A bank id equal to "" counts as no card bound; only then does the add-card
                // screen open, so at most one card can be added from here.
                if ("".equals(bankCenterInfo.getBank_id())) {
                    // 不存在
                    Intent intentIsOpen = new Intent(this, AddBankcardActivity.class);
                    intentIsOpen.putExtra("from", "banklist");
                    startActivity(intentIsOpen);
                } else {
                    // 存在提示
                    Toast.makeText(this, "只允许添加一张银行卡！", Toast.LENGTH_LONG).show();
                }

                break;
            // A new dialog is built on every tap from the current bank name and card number, so it
            // reflects the latest fetch.
            case R.id.applyunload_record_layout:

                // 显示解绑对话框
                unloadDialog = new BankCardUnbindDialog(BankCenterActivity.this, bankCenterInfo.getBank_name(),
                        bankCenterInfo.getCard_no(), unloadDialogListener);
                unloadDialog.show();
                break;
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // 开启银行卡中心界面
            case 0:
                // Case 0 is the full redraw. With no bank id, only the add-card entry is visible.
                // Otherwise the card and unbind entry appear, each text is set on both its view
                // and its shadow view, and the logo and background images are loaded.
                if ("".equals(bankCenterInfo.getBank_id())) {
                    // 显示开通第三方存管
                    bankLayout.setVisibility(View.GONE);
                    addCardLayout.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                } else {
                    // 显示银行卡信息
                    bankLayout.setVisibility(View.VISIBLE);
                    addCardLayout.setVisibility(View.GONE);
                    recordLayout.setVisibility(View.VISIBLE);
                    codeView.setText(bankCenterInfo.getCard_no());
                    codeShadowView.setText(bankCenterInfo.getCard_no());
                    bankTitleView.setText(bankCenterInfo.getBank_name());
                    bankTitleShadowView.setText(bankCenterInfo.getBank_name());
                    usernameView.setText(bankCenterInfo.getReal_name());
                    usernameShadowView.setText(bankCenterInfo.getReal_name());

                    // Glide refuses to start a load for a destroyed activity, so the logo load is
                    // skipped once the activity is finishing.
                    if (!isFinishing()) {
                        Glide.with(BankCenterActivity.this)
                                .load(bankCenterInfo.getCard_icon())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(bankLogoView);
                    }
                    // Before the background image loads, an existing PHOTO_DIR/bankcardbg/
                    // directory is passed to SdcardUtil.deleteDir.
                    File f = new File(ConstUtil.PHOTO_DIR + "/bankcardbg/");
                    if (f.exists()) {
                        SdcardUtil sdcardUtil = new SdcardUtil();
                        sdcardUtil.deleteDir(new File(ConstUtil.PHOTO_DIR + "/bankcardbg/"));
                    }

                    Glide.with(context).load(bankCenterInfo.getCard_background()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bankBackgroundView);

                }
                break;
            // 开启银行卡中心界面
            case 4:
                // Case 4 redraws the same views as case 0 but skips the finishing check, the
                // directory removal and the background image, so the background keeps whatever it
                // last showed.
                if ("".equals(bankCenterInfo.getBank_id())) {
                    // 显示开通第三方存管
                    bankLayout.setVisibility(View.GONE);
                    addCardLayout.setVisibility(View.VISIBLE);
                    recordLayout.setVisibility(View.GONE);
                } else {
                    // 显示银行卡信息
                    bankLayout.setVisibility(View.VISIBLE);
                    addCardLayout.setVisibility(View.GONE);
                    recordLayout.setVisibility(View.VISIBLE);
                    codeView.setText(bankCenterInfo.getCard_no());
                    codeShadowView.setText(bankCenterInfo.getCard_no());
                    bankTitleView.setText(bankCenterInfo.getBank_name());
                    bankTitleShadowView.setText(bankCenterInfo.getBank_name());
                    usernameView.setText(bankCenterInfo.getReal_name());
                    usernameShadowView.setText(bankCenterInfo.getReal_name());
                    Glide.with(BankCenterActivity.this).load(bankCenterInfo.getCard_icon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(bankLogoView);
                }
                break;
            // 解绑银行卡申请
            case 5:
                // 解绑申请成功
                Toast.makeText(this, unloadResult.getMsg(), Toast.LENGTH_LONG).show();
                if (unloadDialog.isShowing()) {
                    unloadDialog.dismiss();
                }
                // After a successful unbind the card is fetched again, so the layout cases can
                // redraw from fresh data.
                loadBankCenter();
                break;
            // Case 6 shows the message and closes the dialog but keeps the current card data, with
            // no reload.
            case 6:
                Toast.makeText(this, unloadResult.getMsg(), Toast.LENGTH_LONG).show();
                if (unloadDialog.isShowing()) {
                    unloadDialog.dismiss();
                }
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            // There is no break here: 10002 hides the loading dialog and then falls through to the
            // 10003 toast.
            case 10002:
                loadingHelper.dismissSafely(this);
            case 10003:
                utils.Toast("网络连接失败", this);
                break;
            case 10000:
                loadingHelper.showSafely(this);
                break;
            default:
                break;
        }
    }

}
