/*
 * Builds the header of an article screen. The constructor inflates a layout and finds its child
 * views, and setDataForPublic stores the article bean and then sets up the WebView, which in turn
 * binds the data. Binding reads an HTML template from assets, fills its format slot with the
 * article content, and loads the result into the WebView. Text fields, an icon and an optional
 * banner are filled from the bean's word map. The bean must be set through setDataForPublic before
 * binding, because bindData reads it directly.
 */
package com.bellerix.yplan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ArticleDeatilsBean;
import com.bellerix.yplan.utils.GlideLoadUtils;
import com.bellerix.yplan.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ArticleDetailsHeadView extends FrameLayout {
    private Context context;
    private TextView tagText;
    private TextView contentTitleText;
    private TextView titleText;
    private ImageView backImage;
    private QMUIRadiusImageView adImage;
    private ImageView informationImage;
    private TextView informationTitleText;
    private TextView describeText;
    private LinearLayout wordDescLayout;
    private TextView wordDescText;
    private TextView timeText;
    private TextView commentSelectText;
    private View lineView;
    LinearLayout showDataLayout;
    ConstraintLayout contentLayout;
    NoScrollWebView webView;
    /**
     * Set only by setDataForPublic; bindData reads every value it shows from this bean's word map.
     */
    private ArticleDeatilsBean articleBean;

    public ArticleDetailsHeadView(@NonNull Context context) {
        super(context);
        this.context = context;

        // Inflating with this view as root attaches the layout's views as children of this
        // FrameLayout, so the findViewById calls below search them.
        inflate(getContext(), R.layout.header_news_detail, this);
        tagText = findViewById(R.id.tv_tag);
        contentTitleText = findViewById(R.id.tv_content_title);
        titleText = findViewById(R.id.tv_title);
        backImage = findViewById(R.id.iv_back);
        adImage = findViewById(R.id.ad_img);
        commentSelectText = findViewById(R.id.comment_select);
        lineView = findViewById(R.id.line);
        showDataLayout = findViewById(R.id.show_data);
        contentLayout = findViewById(R.id.cl);
        // The layout's webView element must be a NoScrollWebView, or this cast throws
        // ClassCastException.
        webView = (NoScrollWebView) findViewById(R.id.webView);
        informationImage = findViewById(R.id.iv_information);
        informationImage = findViewById(R.id.iv_information);
        informationTitleText = findViewById(R.id.tv_information_title);
        describeText = findViewById(R.id.tv_describe);
        wordDescLayout = findViewById(R.id.ll_word_desc);
        wordDescText = findViewById(R.id.tv_word_desc);
        timeText = findViewById(R.id.tv_time);
    }

    /**
     * The bean is stored first because setupWebView ends by calling bindData, which reads it.
     */
    public void setDataForPublic(ArticleDeatilsBean articleBean) {
        this.articleBean = articleBean;
        initView();
    }

    private void initView() {
        setupWebView();
    }

    private void bindData() {
        // getFromAssets returns the template with its line breaks removed, and String.format
        // places the content, with &nbsp; entities turned into plain spaces, into the template's
        // format specifier. If the asset can't be read the template is an empty string, so the
        // page is empty as well. Any percent sign in the template is read by String.format as the
        // start of a specifier.
        String waw = String.format(getFromAssets(), articleBean.getWordMap().getContent().replace("&nbsp;", " "));
        // A null base URL and a null history URL leave relative links in the HTML with no base to
        // resolve against.
        webView.loadDataWithBaseURL(null, waw, "text/html", "utf-8", null);
        GlideLoadUtils.getInstance().glideLoad(context, articleBean.getWordMap().getIconImg(), informationImage);
        informationTitleText.setText(articleBean.getWordMap().getName());
        describeText.setText(articleBean.getWordMap().getZoneDesc());
        timeText.setText(articleBean.getWordMap().getDate());
        contentTitleText.setText(articleBean.getWordMap().getTitle());
        tagText.setText(articleBean.getWordMap().getName());
        // The word-description row is shown only when the text is neither null nor empty;
        // otherwise GONE removes it from the layout.
        if (!TextUtils.isEmpty(articleBean.getWordMap().getWordDesc())) {
            wordDescLayout.setVisibility(VISIBLE);
            wordDescText.setText(articleBean.getWordMap().getWordDesc());
        } else {
            wordDescLayout.setVisibility(GONE);
        }
        // Only an exactly empty banner string hides the ad image. TextUtils.equals returns false
        // for a null banner, so null takes the Glide branch.
        if (TextUtils.equals(articleBean.getWordMap().getAppBanner(), "")) {
            adImage.setVisibility(GONE);
        } else {
            RequestOptions.bitmapTransform(new RoundedCorners(12));
            // The banner is loaded with its corners rounded by 4 dp, converted to pixels by
            // Utils.dip2px.
            Glide.with(context)
                    .load(articleBean.getWordMap().getAppBanner())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.dip2px(context, 4))))
                    .into(adImage);
            adImage.setVisibility(VISIBLE);
        }
    }

    //隐藏评论栏
    public void hideCommentViews() {
        commentSelectText.setVisibility(GONE);
        lineView.setVisibility(GONE);

    }

    /**
     * Reads articleDetails.html from the app assets line by line and joins the lines without their
     * line breaks. Try-with-resources closes both readers. On any exception it prints the stack
     * trace and returns an empty string, so the caller never gets null.
     */
    public String getFromAssets() {
        try (InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("articleDetails.html"));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Confirms each JavaScript alert at once. Returning true tells the WebView the alert was
     * handled, so no dialog appears and the page script goes on.
     */
    final class JsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult result) {
            result.confirm();
            return true;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //隐藏垂直方向滚动条
        webView.setVerticalScrollBarEnabled(false);

        JsAlertChromeClient webChromeClient = new JsAlertChromeClient();
        webView.setWebChromeClient(webChromeClient);

        //设置web长按事件
        webView.setOnLongClickListener(new ArticleHeadLongClickListener(this));
        bindData();
    }

    /**
     * Returns the measured height less 20 pixels. Before the first measure pass getMeasuredHeight
     * is 0, so the result is -20.
     */
    public int getHeightHeadView() {

        return getMeasuredHeight() - 20;
    }
}
