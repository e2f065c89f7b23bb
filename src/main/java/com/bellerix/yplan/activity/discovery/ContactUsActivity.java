/*
 * Contact-us screen. On creation it attaches a scroll listener and requests the customer-service
 * page, and the request callback receives this activity. Every bound click goes through onClick.
 * Both back buttons finish the screen, and one row opens in-app chat or first asks for phone-state
 * permission. Another row opens a call dialog, and two rows copy the WeChat number or the QQ group
 * number to the clipboard. The call and copy rows ignore clicks while contactInfo is null. Page
 * start and end are reported to analytics under the page name "其他".
 */
package com.bellerix.yplan.activity.discovery;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ContactUs;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.ObservableScrollView;
import com.bellerix.yplan.widget.dialog.ContactDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_contact_us)
public class ContactUsActivity extends BaseActivity implements View.OnClickListener {
    private String[] copyItems;
    private  ClipboardManager clipboard = null;

    /**
     * xUtils binds clicks on these seven ids to this method, which passes them to onClick; views
     * not listed here never reach onClick.
     */
    @Event(value = {R.id.iv_back_top, R.id.constraintLayout2, R.id.constraintLayout3, R.id.phone, R.id.constraintLayout4, R.id.constraintLayout5, R.id.iv_header_left})
    private void setOncleck(View view) {
        onClick(view);
    }

    //标题栏
    @ViewInject(R.id.rl_title)
    RelativeLayout titleBar;

    @ViewInject(R.id.iv_back_top)
    ImageView backIcon;

    @ViewInject(R.id.tv_title)
    TextView titleText;

    @ViewInject(R.id.v_top_line)
    View topLine;

    @ViewInject(R.id.scrollVieww)
    private ObservableScrollView scrollView;

    Context context;

    NewPermissionUtil permissionUtil;
    private AnimatedProgressDialog contactConfig;

    @ViewInject(R.id.phone)
    TextView phoneText;
    @ViewInject(R.id.wechat)
    TextView wechatText;
    @ViewInject(R.id.qq)
    TextView qqText;
    @ViewInject(R.id.time)
    TextView timeText;
    @ViewInject(R.id.time2)
    TextView time2Text;

    //客服信息
    ContactUs contactInfo;

    private void loadContactInfo() {
        // Sends a request to the getCustomerServicePage path with the nonmajor key and no
        // parameters; ContactUsCallback gets this activity so it can act on the response.
        new HttpUtilsForYPlan(context).sendJava(ObjectKeys.nonmajorKey, ApiPaths.getCustomerServicePage, null, new ContactUsCallback(this));
    }

    private void initScrollListener() {
        scrollView.setScrollViewListener(new ContactUsScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.constraintLayout2:
                UserInfoService userInfoService = new UserInfoServiceImpl(this);
                // A stored phone number that is non-empty and is not "000000" counts as usable,
                // and chat then opens at once with the user's name, phone and icon. Otherwise the
                // phone-state permission is requested, and ContactUsChatPermissionListener handles
                // the result.
                if (!TextUtils.isEmpty(userInfoService.getUserInfo().getUserphonenumber()) && !userInfoService.getUserInfo().getUserphonenumber().equals("000000")) {
                    GotoMQChatUtils.gotoMQChat(ContactUsActivity.this, userInfoService.getUserInfo().getUsername(), userInfoService.getUserInfo().getUserphonenumber(), userInfoService.getUserInfo().getIcon_url());
                } else {
                    permissionUtil.readPhoneState(new ContactUsChatPermissionListener(this));
                }
                break;
            case R.id.constraintLayout3:
                if (contactInfo == null) break;
                // Nothing is dialled here; the dialog only receives ContactUsCallConfirmListener,
                // which is built with this activity.
                ContactDialog contactDialog = new ContactDialog(ContactUsActivity.this, new ContactUsCallConfirmListener(this));
                contactDialog.show();
                break;
            case R.id.constraintLayout4:
                if (contactInfo == null) break;
                // Both copy rows put a plain-text clip labelled "recomment" on the system
                // clipboard, which replaces the previous clip, and then show a toast.
                clipboard =(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData weChatClip = ClipData.newPlainText("recomment", contactInfo.getWeChatNum());
                clipboard.setPrimaryClip(weChatClip);
                new Utils().Toast("复制成功",ContactUsActivity.this);
                break;
            case R.id.constraintLayout5:
                if (contactInfo == null) break;
                clipboard =(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData qqGroupClip = ClipData.newPlainText("recomment", contactInfo.getQqGroupNum());
                clipboard.setPrimaryClip(qqGroupClip);
                new Utils().Toast("复制成功",ContactUsActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and permissionUtil are set before any click can arrive, and before
        // loadContactInfo builds its request from context.
        context = this;
        permissionUtil = new NewPermissionUtil(this);
        copyItems = new String[]{"复制"};
        contactConfig = AnimatedProgressDialog.create(context);
        initScrollListener();
        loadContactInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd uses the same page name as onPageStart in onResume, so the analytics start and
        // end for this screen match.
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
