/*
 * Lets JavaScript in a discovery web page call native code. It hands the page preloaded data,
 * changes the header's back arrow, title and right button through Runnables posted on the given
 * handler, and opens native screens or the browser. Several calls send a broadcast with action
 * ConstUtil.DISCOVERY, whose int extra "covery" names the request: 1 share, 2 resetLoad, 3
 * bbsclick, 4 report read state, 5 risk read state. Read state lives in two places: stored user
 * info keeps comma-terminated id lists ("0" when empty), and reportTargetList and riskTargetList
 * keep the ids still unread here. report, risk and read move ids from the second place to the
 * first.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.DiscoveryContentActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.HelpCenterActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

/**
 * 发现页面-web接口
 */
public class DiscoveryJavaScriptInterface {
    /**
     * Used to start activities, send broadcasts and build the user info service; back casts it to
     * Activity, so it must be one if the page calls back.
     */
    private Context mContext;
    private Utils utils = new Utils();
    /**
     * Reads and writes the stored read-id lists (dis_report and dis_audit) that report, risk and
     * read update.
     */
    private UserInfoService realmService;
    /**
     * Back arrow that arrow shows or hides and wires to the page's pageBack().
     */
    private View iv_head_left;
    private TextView discovery_title_text;
    private ImageView discovery_right_img;
    private TextView discovery_right_txt;
    /**
     * Used to call page functions such as pageBack, share, rightFunc and uploadImageAn through
     * javascript: URLs.
     */
    private WebView webView;
    /**
     * Data the page fetches with load; it stays null when the second constructor is used.
     */
    private String result;
    /**
     * Container of the right image and text; updateTitle sets its visibility and the single click
     * listener it holds.
     */
    private View discovery_right_btn;
    //未阅读的研究报告id列表
    private String reportTargetList;
    //未阅读的测评id列表
    private String riskTargetList;
    /**
     * Runs the header changes posted by arrow and updateTitle, instead of the thread that delivers
     * the JavaScript call.
     */
    private Handler handler;

    /**
     * Full form, for pages that need preloaded data and the unread id lists; report and risk
     * remove entries from those lists at comma boundaries.
     */
    public DiscoveryJavaScriptInterface(Context mContext, String result, WebView webView, Handler handler, 
                                        TextView discovery_title_text, View iv_head_left,
                                        ImageView discovery_right_img, TextView discovery_right_txt,
                                        View discovery_right_btn, String reportTargetList, String riskTargetList) {
        super();
        this.mContext = mContext;
        this.result = result;
        this.discovery_title_text = discovery_title_text;
        this.iv_head_left = iv_head_left;
        this.discovery_right_img = discovery_right_img;
        this.discovery_right_txt = discovery_right_txt;
        this.handler = handler;
        this.webView = webView;
        this.discovery_right_btn = discovery_right_btn;
        this.reportTargetList = reportTargetList;
        this.riskTargetList = riskTargetList;
        realmService = new UserInfoServiceImpl(mContext);
    }

    /**
     * Header-only form: result, reportTargetList and riskTargetList stay null, so load,
     * reportStatus and riskStatus return null.
     */
    public DiscoveryJavaScriptInterface(Context mContext, WebView webView, Handler handler, 
                                        TextView discovery_title_text, View iv_head_left,
                                        ImageView discovery_right_img, TextView discovery_right_txt, View discovery_right_btn) {
        super();
        this.mContext = mContext;
        this.discovery_title_text = discovery_title_text;
        this.iv_head_left = iv_head_left;
        this.discovery_right_img = discovery_right_img;
        this.discovery_right_txt = discovery_right_txt;
        this.handler = handler;
        this.webView = webView;
        this.discovery_right_btn = discovery_right_btn;
        realmService = new UserInfoServiceImpl(mContext);

    }

    /**
     * @Title: alertMsg
     * @Description:  原生美化Toast
     * @param message
     * @return: void
     */
    @JavascriptInterface
    public void alertMsg(String message) {
        // Shows the message through the app's Utils toast, using the stored context.
        utils.Toast(message, mContext);
    }

    /**
     * @Title: arrow
     * @Description: 显示或隐藏返回箭头
     * @param shown 1:显示
     * @return: void
     */
    @JavascriptInterface
    public void arrow(final int shown) {
        // The arrow view is touched only inside the posted Runnable.
        handler.post(new Runnable() {
            public void run() {
                // Only 1 shows the arrow; any other value uses GONE, so the arrow also gives up
                // its space.
                if (shown == 1) {
                    iv_head_left.setVisibility(View.VISIBLE);
                } else {
                    iv_head_left.setVisibility(View.GONE);
                }
                // The listener is set on every call, whether shown or not, so a hidden arrow still
                // keeps it.
                iv_head_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.loadUrl("javascript:pageBack()");
                    }
                });
            }
        });
    }

    /**
     * @Title: back
     * @Description: 返回
     * @return: void
     */
    @JavascriptInterface
    public void back() {
        ((Activity) mContext).finish();
    }

    /**
     * @Title: bbsclick
     * @Description: 发现页面-用户反馈
     * @return: void
     */
    @JavascriptInterface
    public void bbsclick() {
        // Code 3 is the feedback request; the intent carries no other data.
        Intent intent = new Intent(ConstUtil.DISCOVERY);
        intent.putExtra("covery", 3);
        mContext.sendBroadcast(intent);

    }

    /**
     * @Title: click
     * @Description: 跳转到文章内容
     * @param param
     * @return: void
     */
    @JavascriptInterface
    public void click(String param) {
        // param is passed on unchanged as the "url" extra of the content screen.
        Intent intent = new Intent(mContext, DiscoveryContentActivity.class);
        intent.putExtra("url", param);
        mContext.startActivity(intent);
    }

    /**
     * @Title: gotoLogin
     * @Description: 登录
     * @return: void
     */
    @JavascriptInterface
    public void gotoLogin() {
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
    }

    /**
     * @Title: gotoLoginBack
     * @Description: 带登录后返回 跳转
     * @param url
     * @return: void
     */
    @JavascriptInterface
    public void gotoLoginBack(String url) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Both values are written before login starts, so they are already saved when the login
        // screen opens.
        SharedPreferencesUtil.writeValueByKey(mContext, "discovery_back", true);
        SharedPreferencesUtil.writeValueByKey(mContext, "discovery_url", url);
        mContext.startActivity(intent);
    }

    /**
     * @Title: load
     * @Description: 返回加载数据
     * @return: String
     */
    @JavascriptInterface
    public String load() {
        // Returns whatever the first constructor received, or null with the second.
        return result;
    }

    /**
     * @Title: pdfUrl
     * @Description: 跳转至pdf
     * @param url
     * @return: void
     */
    @JavascriptInterface
    public void pdfUrl(String url) {
        // A string with no scheme, such as "files/a.pdf", parses with a null scheme and fails both
        // checks below, so nothing opens.
        Uri content_url = Uri.parse(url);
        String scheme = content_url.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }
        // The URL goes to any app that can view browsable links; if none can, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(content_url);
        mContext.startActivity(intent);
    }

    /**
     * @Title: read
     * @Description: 将未读列表全部标为已阅
     * @param activtyName
     * @return: String
     */
    @JavascriptInterface
    public String read(String activtyName) {
        // One intent serves both branches; a name other than "report" or "risk" still sends it,
        // with no "covery" extra.
        Intent intent = new Intent(ConstUtil.DISCOVERY);
        switch (activtyName) {
            case "report":
                intent.putExtra("covery", 4);
                // Example: stored "0" and list "3,5" give "3,5,"; stored "1," and list "3,5" give
                // "1,3,5,". An empty list leaves storage untouched.
                if (!"".equals(reportTargetList)) {
                    if ("0".equals(realmService.getUserInfo().getDis_report())) {
                        realmService.setDisReport(reportTargetList + ",");
                    } else {
                        realmService.setDisReport(realmService.getUserInfo().getDis_report() + reportTargetList + ",");
                    }
                }
                // Cleared in every case, so reportStatus then returns an empty string.
                reportTargetList = "";
                break;
            case "risk":
                intent.putExtra("covery", 5);
                // Same rule as the report branch, applied to dis_audit.
                if (!"".equals(riskTargetList)) {
                    if ("0".equals(realmService.getUserInfo().getDis_audit())) {
                        realmService.setDisAudit(riskTargetList + ",");
                    } else {
                        realmService.setDisAudit(realmService.getUserInfo().getDis_audit() + riskTargetList + ",");
                    }
                }
                riskTargetList = "";
                break;
        }
        // Sent only after storage is written.
        mContext.sendBroadcast(intent);
        // The page always gets an empty string back.
        return "";
    }

    /**
     * @Title: report
     * @Description: 私募研究报告标为已阅
     * @param id
     * @return: void
     */
    @JavascriptInterface
    public void report(String id) {
        // The two are equal only when id is the last unread entry, so code 4 is sent before that
        // entry is removed below.
        if (id.equals(reportTargetList)) {
            Intent intent = new Intent(ConstUtil.DISCOVERY);
            intent.putExtra("covery", 4);
            mContext.sendBroadcast(intent);
        }
        String discoveryArticle;
        // Holds comma-terminated ids, or "0" when none are stored.
        discoveryArticle = realmService.getUserInfo().getDis_report();
        // The id is added only if the stored text does not already hold it as an entry ("12," does
        // not hold "2"), and "0" is replaced rather than extended. The value is written back in
        // every case.
        if (!("," + discoveryArticle).contains("," + id + ",")) {
            if ("0".equals(discoveryArticle)) {
                discoveryArticle = id + ",";
            } else {
                discoveryArticle = discoveryArticle + id + ",";
            }
        }
        realmService.setDisReport(discoveryArticle);
        // contains is a plain substring test, so it can match inside a longer id; the
        // comma-bounded replace below then changes nothing.
        if (reportTargetList.contains(id)) {
            // Padding with commas lets the first and last ids match like the middle ones. Example:
            // list "3,5,7" with id "5" gives ",3,5,7,", then ",3,7,", then "3,7," once the first
            // char is dropped. List "13" with id "3" has no ",3,", so it stays "13".
            reportTargetList = (("," + reportTargetList + ",").replace("," + id + ",", ",")).substring(1);
            if (reportTargetList.length() > 0
                    && ",".equals(reportTargetList.substring(reportTargetList.length() - 1, reportTargetList.length()))) {
                // Drops the trailing comma the padding left, so "3,7," becomes "3,7"; removing an
                // only entry leaves "".
                reportTargetList = reportTargetList.substring(0, reportTargetList.length() - 1);
            }
        }
    }

    /**
     * @Title: reportStatus
     * @Description: 查看是否显示已阅
     * @return: String
     */
    @JavascriptInterface
    public String reportStatus() {
        // Comma-separated unread report ids: "" once all are read, null with the second
        // constructor.
        return reportTargetList;
    }

    /**
     * @Title: resetLoad
     * @Description: 详情点返回重新加载页面
     * @return: void
     */
    @JavascriptInterface
    public void resetLoad() {
        Intent intent = new Intent(ConstUtil.DISCOVERY);
        // Code 2, with no other data.
        intent.putExtra("covery", 2);
        mContext.sendBroadcast(intent);
    }

    /**
     * @Title: risk
     * @Description: 风险测评、私募测评标为已阅
     * @param id
     * @return: void
     */
    @JavascriptInterface
    public void risk(String id) {

        // Same as report, but with dis_audit, riskTargetList and code 5.
        if (id.equals(riskTargetList)) {
            Intent intent = new Intent(ConstUtil.DISCOVERY);
            intent.putExtra("covery", 5);
            mContext.sendBroadcast(intent);
        }
        String discoveryArticle = "";
        discoveryArticle = realmService.getUserInfo().getDis_audit();
        // Same add rule as report: "0" is replaced, and an id already held is not added again.
        if (!("," + discoveryArticle).contains("," + id + ",")) {
            if ("0".equals(discoveryArticle)) {
                discoveryArticle = id + ",";
            } else {
                discoveryArticle = discoveryArticle + id + ",";
            }
        }
        realmService.setDisAudit(discoveryArticle);
        if (riskTargetList.contains(id)) {
            // Removal works as in report: "2,4" with id "4" gives ",2,4,", then ",2,", then "2".
            riskTargetList = (("," + riskTargetList + ",").replace("," + id + ",", ",")).substring(1);
            if (riskTargetList.length() > 0
                    && ",".equals(riskTargetList.substring(riskTargetList.length() - 1, riskTargetList.length()))) {
                riskTargetList = riskTargetList.substring(0, riskTargetList.length() - 1);
            }
        }
    }

    /**
     * @Title: riskStatus
     * @Description: 查看是否显示已阅
     * @return: String
     */
    @JavascriptInterface
    public String riskStatus() {
        // Unread risk ids, "" when none are left.
        return riskTargetList;
    }

    /**
     * @Title: share
     * @Description: 分享
     * @param title
     * @param img
     * @param url
     * @param context
     * @return: void
     */
    @JavascriptInterface
    public void share(String title, String img, String url, String context) {
        // Code 1; title, img, url and context go along as the extras title, img_url, url and
        // context.
        Intent intent = new Intent(ConstUtil.DISCOVERY);
        intent.putExtra("covery", 1);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }

    /**
     * @Title: updateTitle
     * @Description: 修改标题（share:分享，help:帮助中心，icon_bbs:bbs反馈）
     * @param title
     * @param share
     * @param help
     * @param rightText
     * @return: void
     */
    @JavascriptInterface
    public void updateTitle(final String title, final int share, final int help, final String rightText) {
        // All changes run in one posted Runnable, so the title and right button change together.
        handler.post(new Runnable() {
            public void run() {
                discovery_title_text.setText(title);
                // A share or help value of 1 takes over the right button and rightText is ignored.
                // When both are 1, help is applied last, so its icon and listener win.
                if (share == 1 || help == 1) {
                    discovery_right_btn.setVisibility(View.VISIBLE);
                    if (share == 1) {
                        discovery_right_img.setVisibility(View.VISIBLE);
                        discovery_right_img.setImageResource(R.mipmap.product_share_btn);
                        discovery_right_txt.setVisibility(View.GONE);
                        // Clicking calls the page's share().
                        discovery_right_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                webView.loadUrl("javascript:share()");
                            }
                        });
                    }
                    if (help == 1) {
                        discovery_right_img.setVisibility(View.VISIBLE);
                        discovery_right_img.setImageResource(R.mipmap.help_center_icon);
                        discovery_right_txt.setVisibility(View.GONE);
                        discovery_right_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The help icon opens the native help center instead of calling
                                // the page.
                                mContext.startActivity(new Intent(mContext, HelpCenterActivity.class));
                            }
                        });
                    }
                } else if ("icon_bbs".equals(rightText)) {
                    // "icon_bbs" shows the feedback icon instead of text; a click calls the page's
                    // rightFunc().
                    discovery_right_btn.setVisibility(View.VISIBLE);
                    discovery_right_img.setVisibility(View.VISIBLE);
                    discovery_right_img.setImageResource(R.mipmap.feedback);
                    discovery_right_txt.setVisibility(View.GONE);
                    discovery_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:rightFunc()");
                        }
                    });
                } else if ("".equals(rightText)) {
                    // An empty rightText hides the button but still leaves a rightFunc listener on
                    // it.
                    discovery_right_btn.setVisibility(View.GONE);
                    discovery_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:rightFunc()");
                        }
                    });
                } else if (!"".equals(rightText)) {
                    // Any other rightText, null included, is shown as the button text.
                    discovery_right_btn.setVisibility(View.VISIBLE);
                    discovery_right_img.setVisibility(View.GONE);
                    discovery_right_txt.setVisibility(View.VISIBLE);
                    discovery_right_txt.setText(rightText);
                    discovery_right_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.loadUrl("javascript:rightFunc()");
                        }
                    });
                }
            }
        });

    }

    /**
     * @Title: uploadImageAn
     * @Description: 上传图片 获取图片路径（安卓）
     * @param img  图片路径
     * @return: void
     */
    @JavascriptInterface
    public void uploadImageAn(String img) {
        // The path is turned into a quoted JavaScript string literal, so quotes, backslashes or
        // parentheses in it stay inside the literal.
        webView.loadUrl("javascript:uploadImageAn(" + toJsString(img) + ")");
    }

    private static String toJsString(String value) {
        // A null path becomes the text "null" rather than failing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The c < 128 test sends letters and digits from other scripts down the escaped path.
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                // toHexString gives the char's value in lowercase hex, at most four digits since a
                // char is 16 bits; '/' gives "2f".
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append('"').toString();
    }
}
