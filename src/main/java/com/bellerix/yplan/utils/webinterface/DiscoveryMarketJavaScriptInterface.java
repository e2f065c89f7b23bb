package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.bellerix.yplan.activity.discovery.DiscoveryContentActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;

/**
 * 市场-web接口
 */
public class DiscoveryMarketJavaScriptInterface {
    private Context mContext;
    private Utils utils = new Utils();
    private UserInfoService realmService;
    private WebView webView;
    private String result;
    //未阅读的研究报告id列表
    private String reportTargetList;
    //未阅读的测评id列表
    private String riskTargetList;

    /**
     * The id lists use the same comma-separated form as in the discovery bridge. report and risk
     * call contains on them, so they must not be null.
     */
    public DiscoveryMarketJavaScriptInterface(Context mContext, String result, WebView webView,String reportTargetList,String riskTargetList) {
        super();
        this.mContext = mContext;
        this.result = result;
        this.webView = webView;
        this.reportTargetList=reportTargetList;
        this.riskTargetList=riskTargetList;
        realmService=new UserInfoServiceImpl(mContext);
    }

    /**
     * @Title: alertMsg
     * @Description:  原生美化Toast
     * @param name
     * @return: void
     */
    @JavascriptInterface
    public void alertMsg(String name) {
        utils.Toast(name, mContext);
    }

    /**
     * @Title: bbsclick
     * @Description: 发现页面-用户反馈
     * @return: void
     */
    @JavascriptInterface
    public void bbsclick() {
        // covery 3 asks the DISCOVERY receiver for feedback. The codes are shared with the
        // discovery bridge.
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
        Intent intent = new Intent(mContext,DiscoveryContentActivity.class);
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
        mContext.startActivity(new Intent(mContext,LoginActivity.class));
    }

    /**
     * @Title: gotoLoginBack
     * @Description: 带登录后返回 跳转
     * @param url
     * @return: void
     */
    @JavascriptInterface
    public void gotoLoginBack(String url) {
        Intent intent = new Intent(mContext,LoginActivity.class);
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
        return result;
    }

    /**
     * @Title: report
     * @Description: 私募研究报告标为已阅
     * @param id
     * @return: void
     */
    @JavascriptInterface
    public void report(String id) {
        String discoveryArticle="";
        discoveryArticle = realmService.getUserInfo().getDis_report();
        // The id and a comma are appended to the stored text as it is, unless that text already
        // holds the id as an entry, e.g. "12," becomes "12,34,", and "12," takes "2" as "12,2,".
        // The value is written back in every case.
        if(!(","+discoveryArticle).contains(","+id+",")){
            discoveryArticle=discoveryArticle+id+",";
        }
        realmService.setDisReport(discoveryArticle);
        if(reportTargetList.contains(id)){
            // For example, "12,34,56" with id "34" becomes "12,56," and then "12,56" once the
            // trailing comma is cut. Removing the only id gives "".
            reportTargetList =((","+reportTargetList+",").replace(","+id+",", ",")).substring(1);
            if (reportTargetList.length() > 0
                    && ",".equals(reportTargetList.substring(reportTargetList.length()-1, reportTargetList.length()))) {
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
        return reportTargetList;
    }
    
    /**
     * @Title: resetLoad
     * @Description: 关闭当前页面
     * @return: void
     */
    @JavascriptInterface
    public void resetLoad() {
        ((Activity)mContext).finish();
    }

    /**
     * @Title: risk
     * @Description: 风险测评、私募测评标为已阅
     * @param id
     * @return: void
     */
    @JavascriptInterface
    public void risk(String id) {
        String discoveryArticle="";
        // These are the same rules as report, applied to Dis_audit and riskTargetList.
        discoveryArticle = realmService.getUserInfo().getDis_audit();
        if(!(","+discoveryArticle).contains(","+id+",")){
            discoveryArticle=discoveryArticle+id+",";
        }
        realmService.setDisAudit(discoveryArticle);
        if(riskTargetList.contains(id)){
            riskTargetList =((","+riskTargetList+",").replace(","+id+",", ",")).substring(1);
            if (riskTargetList.length() > 0
                    && ",".equals(riskTargetList.substring(riskTargetList.length()-1, riskTargetList.length()))) {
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
    public void share(String title,String img,String url,String context) {
        // covery 1 marks a share request. The receiver reads the title, img_url, url and context
        // extras.
        Intent intent = new Intent(ConstUtil.DISCOVERY);
        intent.putExtra("covery", 1);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }
    
    /**
     * @Title: uploadImageAn
     * @Description: 上传图片 获取图片路径（安卓）
     * @param img  图片路径
     * @return: void
     */
    @JavascriptInterface
    public void uploadImageAn(String img) {
        // The path goes in as one quoted, escaped literal, so its characters cannot break the
        // script call.
        webView.loadUrl("javascript:uploadImageAn(" + toJsString(img) + ")");
    }

    private static String toJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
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
