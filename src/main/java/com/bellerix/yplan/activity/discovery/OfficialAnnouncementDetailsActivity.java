/*
 * Shows one announcement. onCreate takes the id from the launching intent, reads the user's verify
 * code, and requests the details with both as parameters, passing a DetailsCallback built with
 * this activity. showDetails reads every field from detailsInfo, so that field must be set before
 * it runs. It fills the title and date, configures the web view, and loads the content inserted
 * into an HTML template from the assets. A scroll listener on the observable scroll view drives
 * the top title bar, and the two back icons finish the activity.
 */
package com.bellerix.yplan.activity.discovery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.OfficialAnnouncementDetailsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.NoScrollWebView;
import com.bellerix.yplan.widget.ObservableScrollView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_official_announcement_details)
public class OfficialAnnouncementDetailsActivity extends BaseActivity {
    @ViewInject(R.id.rl_title_top)
    RelativeLayout topLayout;
    @ViewInject(R.id.tv_title_top)
    TextView topTitleText;
    @ViewInject(R.id.scrollVieww)
    private ObservableScrollView scrollView;

    @ViewInject(R.id.tv_content_title)
    private TextView contentTitle;
    @ViewInject(R.id.tv_top_time)
    private TextView timeText;
    @ViewInject(R.id.wv_content)
    private NoScrollWebView contentWebView;

    Context context;

    private String token;
    private UserInfoService accountService;
    private HttpUtilsForYPlan httpUtils;
    Utils utils;

    /**
     * Taken from the "id" intent extra; it is null if the caller set none and is sent as is.
     */
    private String announcementId;
    OfficialAnnouncementDetailsInfo detailsInfo;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = OfficialAnnouncementDetailsActivity.this;

        httpUtils = new HttpUtilsForYPlan(context);

        accountService = new UserInfoServiceImpl(OfficialAnnouncementDetailsActivity.this);
        token = accountService.getVerifyCode();

        gson = new Gson();
        utils = new Utils();

        Intent intent = getIntent();
        announcementId = intent.getStringExtra("id");

        setupTitle();
        requestDetails();
    }

    private void setupTitle() {
        topTitleText.setText("公告详情");

        scrollView.setScrollViewListener(new ScrollTitleListener(this));

    }

    private void requestDetails() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mm", token);
        param.put("id", announcementId);

        // The user's verify code goes under "mm" and the announcement id under "id".
        httpUtils.sendJava(ObjectKeys.nonmajorKey, ApiPaths.getAnnouncementInfoPage, param, new DetailsCallback(this));
    }

    /**
     * Keeps navigation inside the view: every clicked link is loaded here with loadUrl, and
     * returning true stops the system from handing it elsewhere. The other overrides only call
     * super.
     */
    final class SameViewWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Confirms every JavaScript alert at once and returns true, so no dialog appears and the page
     * script continues.
     */
    final class AutoConfirmChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // Password and form saving, zoom and file access are switched off. JavaScript is on and
        // may open windows without a user gesture.
        WebSettings settings = contentWebView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setWebChromeClient(new AutoConfirmChromeClient());
        contentWebView.setWebViewClient(new SameViewWebViewClient());

        // Exposed to page scripts as the global object recharge; the class declares no methods, so
        // scripts see no callable members on it.
        RechargeBridge rechargeBridge = new RechargeBridge();
        contentWebView.addJavascriptInterface(rechargeBridge, "recharge");

        // Consumes long presses on the content view.
        contentWebView.setOnLongClickListener(new LongClickConsumer(this));
    }

    /**
     * xUtils routes clicks from all five ids here, but only the two back icons act. Share, about
     * and title clicks fall to default and do nothing.
     */
    @Event({R.id.btn_share, R.id.iv_back_top, R.id.iv_back, R.id.tv_about, R.id.tv_title_top})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    final void showDetails() {
        contentTitle.setText(detailsInfo.getAnnouncementInfoMap().getTitle());
        timeText.setText(detailsInfo.getAnnouncementInfoMap().getDate());

        // Runs on each showDetails call, before any data is loaded, so the clients, settings and
        // bridge apply to this content.
        setupWebView();
        String template = loadTemplate();

        // Non-breaking-space entities become plain spaces before insertion.
        String content = detailsInfo.getAnnouncementInfoMap().getContent().replace("&nbsp;", " ");
        System.out.println("公告详情内容：" + content);

        // String.format puts the content into the template's first %s, and every % in the template
        // is read as a format specifier, so a literal percent sign there must be written %%. An
        // empty template yields "".
        String htmlData = String.format(template, content);
        // With a null base URL, relative links in the content do not resolve against any site.
        contentWebView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    private class RechargeBridge {
    }

    /**
     * Reads assets/articleDetails.html line by line and joins the lines with no separator, so line
     * breaks are dropped. On any exception it prints the trace and returns "".
     */
    public String loadTemplate() {
        // Try-with-resources closes both readers, whether reading succeeds or throws.
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("articleDetails.html"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                Result.append(line);
            return Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
