/*
 * Gives the recharge and withdraw web pages a bridge into the app. The page can close or go back,
 * append an amount to the stored page address, open bank card, announcement, contact and
 * depository screens, open web links or another installed app, copy text, change the title, toggle
 * a record view, and dial a number after a confirm dialog. Back behaviour depends on the type and
 * name fixed at construction. With type "finish" back closes the screen; otherwise it reloads the
 * withdraw or recharge start page with the value from getVerifyCode() appended. Work that touches
 * views or finishes the activity is posted through the web view or another view so it runs on the
 * UI thread; the rest runs on the bridge's calling thread.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.smtt.sdk.WebView;
import com.bellerix.yplan.activity.bankcard.BankCardNameActivity;
import com.bellerix.yplan.activity.bankcard.BankCenterNewActivity;
import com.bellerix.yplan.activity.bankcard.DepositorySettingShangraoActivity;
import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.activity.web.WithDrawNewActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.dialog.ContactDialog;

public class RechargeJavaScriptInterface{
    private Context mContext;
    private Activity activity;
    private Utils utils;
    private ClipboardManager clipboard = null;
    private WebView webView;
    private RelativeLayout relativeLayout;
    private TextView mhead;
    private UserInfoService realmService;
    private String type;
    private String name;

    /**
     * Builds its own Utils and user info service from the context; type and name are kept only to
     * decide what back() does.
     */
    public RechargeJavaScriptInterface(Context context, Activity activity, WebView webView, RelativeLayout relativeLayout, TextView mhead, String type, String name) {
        this.mContext = context;
        this.type = type;
        this.name = name;
        this.activity = activity;
        utils = new Utils();
        this.webView = webView;
        this.relativeLayout = relativeLayout;
        this.mhead = mhead;
        realmService = new UserInfoServiceImpl(mContext);
    }

    @JavascriptInterface
    public void toast(final String text){
        utils.Toast(text,mContext);
    }
    /**
     * web关闭界面NO1
     */
    @JavascriptInterface
    public void close() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
    /**
     * 充值 and 提现 返回
     */
    @JavascriptInterface
    public void back() {
        // Example: type "finish" closes the screen; any other type with name "withdraw" reloads
        // the withdraw start page, and every other name, including null, reloads the recharge
        // start page. The code is read at call time, so the current value is used.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if("finish".equals(type)){
                    activity.finish();
                }else{
                    if("withdraw".equals(name)) {
                        webView.loadUrl("https://www.app.example/appwebc/index.php/App/Withdraw/jixin_index/mm/" + realmService.getVerifyCode());
                    }else{
                        webView.loadUrl("https://www.app.example/appwebc/index.php/App/Recharge/jixin_index/mm/" + realmService.getVerifyCode());
                    }
                }
            }
        });
    }

    /**
     * web 更新充值或提现金额
     * @param type
     * @param money
     */
    @JavascriptInterface
    public void updateMoney(final String type, final String money) {
        // Appends "/money/" and the amount to the running activity's stored url, so two recharge
        // calls with 100 then 200 give .../money/100/money/200. Types other than "recharge" or
        // "withdraw" are ignored, and the instance from getInstance() is dereferenced directly.
        if("recharge".equals(type)){
            RechargeNewActivity.getInstance().url = RechargeNewActivity.getInstance().url + "/money/" + money;
        }else if("withdraw".equals(type)){
            WithDrawNewActivity.getInstance().url = WithDrawNewActivity.getInstance().url + "/money/" + money;
        }
    }
    @JavascriptInterface
    public void goBankCard(){
        activity.startActivity(new Intent(activity,BankCenterNewActivity.class));
    }
    @JavascriptInterface
    public void setBankName(String name, String payBankCode){
        // Passes name as the "name" extra and the bank code as the "notice" extra.
        activity.startActivity(new Intent(activity, BankCardNameActivity.class).putExtra("name",name).putExtra("notice",payBankCode));
    }
    @JavascriptInterface
    public void goOfficialAnnouncementDetails(String id){
        activity.startActivity(new Intent(activity,OfficialAnnouncementDetailsActivity.class).putExtra("id",id));
    }
    @JavascriptInterface
    public void goBrowser(String address){
        // Only http or https addresses reach the browser intent; anything else returns without
        // feedback to the page or the user.
        Uri uri = Uri.parse(address);
        if (!isWebUri(uri)) {
            return;
        }
        Intent intent = new Intent();
        intent.setData(uri);//Url 就是你要打开的网址
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        activity.startActivity(intent); //启动浏览器
    }

    /**
     * Same scheme check as in the bank depository bridge: a null or other scheme gives false.
     */
    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    @JavascriptInterface
    public void goContactUs(){
        activity.startActivity(new Intent(activity,ContactUsActivity.class));
    }
    @JavascriptInterface
    public void goDepository(){
        activity.startActivity(new Intent(activity,DepositorySettingShangraoActivity.class));
    }
    @JavascriptInterface
    public void copy(String account){
        // Puts the account text on the clipboard under the label "account" and confirms with a
        // toast.
        clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("account", account);
        clipboard.setPrimaryClip(cd);
        utils.Toast("复制成功",mContext);
    }
    @JavascriptInterface
    public void goOtherApp(String packageName){
        // Launches another app by package name when Utils reports it installed, with NEW_TASK so
        // it runs in its own task. A package without a launch intent does nothing; a missing
        // package shows a toast asking the user to install the mobile banking app.
        if(Utils.checapkExist(mContext,packageName)){
            Intent bankIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            if (bankIntent != null) {
                bankIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(bankIntent);
            }
        }else{
            utils.Toast("请先安装手机银行APP",mContext);
        }
    }

    @JavascriptInterface
    public void updateTitle(final String name){
        // Posted through the header view so setText runs on the UI thread.
        mhead.post(new Runnable() {
            @Override
            public void run() {
                mhead.setText(name);
            }
        });
    }
    // record
    @JavascriptInterface
    public void record(final String shown){
        // Shows the record layout only for the exact string "1"; any other value, including null,
        // hides it.
        relativeLayout.post(new Runnable() {
            @Override
            public void run() {
                if("1".equals(shown)) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }else{
                    relativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }
    //tele
    @JavascriptInterface
    public void tele(final String tele){
        // Builds and shows the confirm dialog on the UI thread; confirming dials the number with
        // ACTION_CALL.
        webView.post(new Runnable() {
            @Override
            public void run() {
        new ContactDialog(mContext, new ContactDialog.ContactListener() {
            @Override
            public void sure() {
                // 拨打电话
                Intent intent;
                // From API 23 the CALL_PHONE permission is checked at run time; below that it is
                // granted at install, so the call goes straight ahead.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, when a rationale should be shown, a dialog
                        // points the user to Settings; either way the method returns without
                        // placing the call, and no permission request is made here.
                        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, android.Manifest.permission.CALL_PHONE)) {
                            // 判断是否需要 向用户解释，为什么要申请该权限
                            new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您的操作需要“电话”权限，请到“设置”给应用“电话”权限")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 跳到设置页面
                                            Intent intent = new Intent(Settings.ACTION_SETTINGS);//根据意图启动设置
                                            mContext.startActivity(intent);
                                        }
                                    }).show();
                            return;

                        }
                        return;
                    } else {
                        // Example: tele "12345" becomes the URI tel:12345; the number is
                        // concatenated as given.
                        intent = new Intent(Intent.ACTION_CALL, Uri
                                .parse("tel:" + tele));
                    }

                }else{
                    intent = new Intent(Intent.ACTION_CALL, Uri
                            .parse("tel:" + tele));
                }
                // Reached only when an intent was built, meaning the permission is granted or the
                // API is below 23.
                mContext.startActivity(intent);
            }

            // Cancelling does nothing here.
            @Override
            public void cancel_dialog() {

            }
        }).show();
            }
        });

    }
}
