/*
 * Shows the result page after a bank card is bound or unbound. The texts and the button label come
 * from the "status" extra: "1" means bound and "0" means unbound. onCreate reads both the "from"
 * and "status" extras, while onNewIntent replaces only status and redraws, so fromSource keeps its
 * first value. The header back button and the system back key use identical from-code routing. The
 * confirm button either runs the depository-account check or reopens the card binding page,
 * depending on status.
 */
package com.bellerix.yplan.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.mine.MyAssetsActivity;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.setting.SettingNewActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bind_bank_card_result)
public class BindBankCardResultActivity extends BaseActivity {
    @ViewInject(R.id.txt_content)
    private TextView contentView; //文字说明
    @ViewInject(R.id.txt_title)
    private TextView titleView; //文字标题
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitleView; //标题
    @ViewInject(R.id.txt_btn)
    private TextView confirmButton;

    /**
     * Source code of the opening page. It is read only by the two back handlers, to pick which
     * page to open before closing; null or empty means just close.
     */
    private String fromSource;
    private String status; //0 解除银行卡成功  1 绑定银行卡成功
    private Context context;
    private Gson gson;
    private UserInfoService accountService;
    /**
     * Created once in onCreate and used only by the confirm button for any status other than "0".
     */
    private ProcessCheckUtil processCheckUtil;  // 检测是否开通存管账户

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        gson = new Gson();
        processCheckUtil = new ProcessCheckUtil(context);
        fromSource = getExtraString("from");
        // Read after fromSource. With a status other than "1" or "0", the texts and button keep
        // whatever the layout defines.
        status = getExtraString("status");
        accountService = new UserInfoServiceImpl(this);
        // Both branches set the same body text and show the button; only the titles and the button
        // label differ, e.g. status "0" labels the button as rebinding the card.
        if ("1".equals(status)) { // 绑定成功
            headerTitleView.setText("成功绑定银行卡");
            titleView.setText("成功绑定银行卡");
            contentView.setText("如需要更换银行卡，请转出所有投资资金并提现至银行卡。");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("确定");
        } else if ("0".equals(status)) { // 解除成功
            headerTitleView.setText("成功解绑银行卡");
            titleView.setText("成功解绑银行卡");
            contentView.setText("如需要更换银行卡，请转出所有投资资金并提现至银行卡。");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("重新绑定银行卡");
        }
    }

    @Event({R.id.iv_header_left, R.id.txt_btn})
    private void OnClick(View view) {
        // Stays null unless a from code maps to a page, or the unbind branch of the confirm button
        // builds one.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_header_left:
                // With no "from" extra the header back simply closes this page. Otherwise it opens
                // the page for that source code and closes this one; an unlisted source just
                // closes this page.
                if (!TextUtils.isEmpty(fromSource)) {
                    // 按来源返回对应页面
                    switch (fromSource) {
                        case "2":
                            intent = new Intent(this, MainActivity.class);
                            break;
                        case "7":
                            intent = new Intent(this, MyAssetsActivity.class);
                            break;
                        case "8":
                            intent = new Intent(this, SettingNewActivity.class);
                            break;
                        case "9":
                            intent = new Intent(this, RedPackageRecordActivity.class);
                            break;
                        case "10":
                            intent = new Intent(this, ScatterdDetailsActivity.class);
                            break;
                        default:
                            break;
                    }
                    // Both branches call finish, so back always closes this page; a recognised
                    // code such as "7" also opens MyAssetsActivity first.
                    if (intent != null) {
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.txt_btn:
                // Null, "1" or any unknown status all take the check path; only "0" goes straight
                // back to the card binding page.
                if (!"0".equals(status)) { // 点击确定
                    // The button is passed as the view for the check, and a new
                    // BindResultCheckListener bound to this activity receives its outcome.
                    processCheckUtil.checkDepositoryUser(confirmButton, "a27", true,
                            0, 0, new BindResultCheckListener(this));
                } else {
                    intent = new Intent(context, BankcarNewAcitvity.class);
                    context.startActivity(intent);
                    // Closing after the start means returning from the binding page does not land
                    // on this stale result page.
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The system back key mirrors the header back button. An unlisted source closes this page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys fall through to the superclass at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = null;
            if (TextUtils.isEmpty(fromSource)) {
                finish();
            } else {
                // Same code-to-page table as the header back button, e.g. "10" opens
                // ScatterdDetailsActivity and "5" just closes.
                switch (fromSource) {
                    case "2":
                        intent = new Intent(this, MainActivity.class);
                        break;
                    case "7":
                        intent = new Intent(this, MyAssetsActivity.class);
                        break;
                    case "8":
                        intent = new Intent(this, SettingNewActivity.class);
                        break;
                    case "9":
                        intent = new Intent(this, RedPackageRecordActivity.class);
                        break;
                    case "10":
                        intent = new Intent(this, ScatterdDetailsActivity.class);
                        break;
                    default:
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
            // Returning true consumes the back key, so the default back handling does not run on
            // top of the finish calls above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only status is refreshed. A new intent without "status" yields null, which matches
        // neither branch and leaves the current texts as they are.
        status = intent.getStringExtra("status");
        if ("1".equals(status)) { // 绑定成功
            headerTitleView.setText("成功绑定银行卡");
            titleView.setText("成功绑定银行卡");
            contentView.setText("如需要更换银行卡，请转出所有投资资金并提现至银行卡。");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("确定");
        } else if ("0".equals(status)) { // 解除成功
            headerTitleView.setText("成功解绑银行卡");
            titleView.setText("成功解绑银行卡");
            contentView.setText("如需要更换银行卡，请转出所有投资资金并提现至银行卡。");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText("重新绑定银行卡");
        }
    }


}
