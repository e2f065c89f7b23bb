/*
 * Shows one article and its comment thread in a single RecyclerView, with the article in a header
 * view and the comments and replies as flattened list rows. onCreate builds the views, then
 * fetches the article and the first comment page in parallel, keyed by the "id" intent extra.
 * Responses go to separate callback objects built with this activity, and the non-private methods
 * below are what those objects can reach. Likes update the UI before their request is sent.
 * Posting, replying and deleting go through popups that share the commentInput text. A
 * GesturePasswordDoneEvent reloads everything.
 */
package com.bellerix.yplan.activity.Information;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.adapter.CommentAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.event.GesturePasswordDoneEvent;
import com.bellerix.yplan.model.ArticleDeatilsBean;
import com.bellerix.yplan.model.CommentListBean;
import com.bellerix.yplan.model.CommentListLocationBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.ArticleDetailsHeadView;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 资讯详情页
 */
@ContentView(R.layout.activity_article_details)
public class ArticleDetailsActivity extends BaseActivity {
    @ViewInject(R.id.comment_rec)
    private RecyclerView commentRecyclerView;
    @ViewInject(R.id.tv_title_top)
    TextView titleTopText;
    @ViewInject(R.id.rl_title_top)
    RelativeLayout titleTopLayout;
    @ViewInject(R.id.iv_back_top)
    ImageView backTopImage;
    @ViewInject(R.id.good)
    LottieAnimationView goodAnimation;
    @ViewInject(R.id.nocomment_good)
    LottieAnimationView noCommentGoodAnimation;
    Utils utils;
    CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    @ViewInject(R.id.good_number)
    private TextView goodNumberText;
    @ViewInject(R.id.tvComment)
    private TextView commentHintText;
    @ViewInject(R.id.tvDianZan)
    private TextView dianZanText;
    @ViewInject(R.id.nocomment_good_number)
    private TextView noCommentGoodNumberText;
    @ViewInject(R.id.text_number)
    private TextView textNumberText;
    @ViewInject(R.id.good_cl)
    private ConstraintLayout goodLayout;
    @ViewInject(R.id.cl)
    private ConstraintLayout commentLayout;
    @ViewInject(R.id.ll_empty)
    private LinearLayout emptyLayout;
    /**
     * Set by showCommentLayout and cleared by showGoodLayout; finishLoadMore reads it to pick how
     * the end of the list is shown.
     */
    private boolean showingComments;
    /**
     * Text the input popup is pre-filled with, and the content that requestCommentSend and
     * requestReply send, so both must read the same field.
     */
    String commentInput = "";
    AnimatedProgressDialog progressDialog;
    PopupWindow inputPopup;
    /**
     * refreshComments reloads only when this field equals "1"; the showCommentInput parameter of
     * the same name shadows it and does not change it.
     */
    String replyFlag = "";
    /**
     * Page number sent with comment requests; starts at 1 and is reset to 1 on every full reload.
     */
    int pageNumber = 1;
    private ViewGroup deleteCommentView;
    PopupWindow deleteCommentPopup;
    private TextView deleteCommentTitleText;
    private TextView deleteCommentDescText;
    private Button deleteCancelButton;
    private Button deleteSureButton;
    private UserInfoService userInfoService;
    View nullCommentView;
    Context context;
    private HttpUtilsForYPlan httpUtils;

    private ViewGroup deleteReplyView;
    PopupWindow deleteReplyPopup;
    private TextView deleteReplyTitleText;
    private TextView deleteReplyDescText;
    private Button replyCancelButton;
    private Button replySureButton;
    String commentStatus;
    /**
     * Backing list handed to CommentAdapter in initView.
     */
    List<CommentListLocationBean> commentList = new ArrayList<>();
    int commentCount = 0;

    /**
     * Flattens the nested response into one row list: each kept top-level comment is followed
     * directly by its replies, in server order.
     */
    List<CommentListLocationBean> convertComments(CommentListBean commentListBean) {
        List<CommentListLocationBean> result = new ArrayList<>();
        int commentSize = commentListBean.getComments().size();
        for (int i = 0; i < commentSize; i++) {
            // A top-level comment is kept only when its reply list is non-null, and an empty list
            // still keeps it. For example, A with replies r1 and r2, B with a null list and C with
            // an empty list give [A, r1, r2, C].
            if (commentListBean.getComments().get(i).getReplList() != null) {
                result.add(new CommentListLocationBean(commentListBean.getComments().get(i).getAvatar(), commentListBean.getComments().get(i).getContent(), commentListBean.getComments().get(i).getCreated(), commentListBean.getComments().get(i).getDeleteFlag(), commentListBean.getComments().get(i).getGradeNum(),
                        commentListBean.getComments().get(i).getId(), commentListBean.getComments().get(i).getPraseCount(), commentListBean.getComments().get(i).getSpecialId(), commentListBean.getComments().get(i).getStatus(), commentListBean.getComments().get(i).getTime(),
                        commentListBean.getComments().get(i).getUserId(), commentListBean.getComments().get(i).getUserName(), commentListBean.getComments().get(i).getZanCount()));

//              回复
                for (int j = 0; j < commentListBean.getComments().get(i).getReplList().size(); j++) {
                    // Replies use the other CommentListLocationBean constructor, which leads with
                    // getReplGradeNum and carries the replied-to user's id, name and avatar.
                    result.add(new CommentListLocationBean(commentListBean.getComments().get(i).getReplList().get(j).getReplGradeNum(), commentListBean.getComments().get(i).getReplList().get(j).getAvatar(),
                            commentListBean.getComments().get(i).getReplList().get(j).getContent(), commentListBean.getComments().get(i).getReplList().get(j).getDeleteFlag(), commentListBean.getComments().get(i).getReplList().get(j).getGradeNum(),
                            commentListBean.getComments().get(i).getReplList().get(j).getTime(), commentListBean.getComments().get(i).getReplList().get(j).getUserId(), commentListBean.getComments().get(i).getReplList().get(j).getUserName(),
                            commentListBean.getComments().get(i).getReplList().get(j).getRepluserId(), commentListBean.getComments().get(i).getReplList().get(j).getReplUserName(), commentListBean.getComments().get(i).getReplList().get(j).getRepluserAvatar(), commentListBean.getComments().get(i).getReplList().get(j).getId()));
                }


            }
        }
        return result;
    }

    ArticleDeatilsBean articleBean;
    Gson gson;
    ArticleDetailsHeadView headView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set first because HttpUtilsForYPlan and the progress dialog are built
        // from it.
        context = this;
        httpUtils = new HttpUtilsForYPlan(context);
        userInfoService = new UserInfoServiceImpl(this);
        // Registered here and unregistered in onDestroy, so events reach only a live activity.
        EventBus.getDefault().register(this);
        gson = new Gson();
        utils = new Utils();
        progressDialog = AnimatedProgressDialog.create(context);
        // The only input popup, created once and reconfigured on each showCommentInput call.
        inputPopup = new PopupWindow(this);
        // initView must run before the requests so that the adapter and header exist when
        // responses arrive.
        initView();
        progressDialog.show();
        requestArticleInfo();
        // Both requests start together, so their callbacks may run in either order. A lastId of 0
        // asks for the first comments.
        requestComments(0);
    }

    /**
     * Sends the current page and the given lastId with the article id. Unlike the other requests,
     * "mm" is added only when non-null.
     */
    void requestComments(int lastId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        userInfoService.getVerifyCode();
        if (userInfoService.getVerifyCode() != null) {
            map.put("mm", userInfoService.getVerifyCode());
        }
        map.put("id", getIntent().getStringExtra("id"));
        map.put("lastId", lastId);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getComments, map, new CommentListCallback(this));
    }

    /**
     * Confirmation popup for deleting a top-level comment at adapter position po; the confirm
     * listener receives SpecialId and po.
     */
    void showDeleteCommentDialog(String SpecialId, int po) {
        // A new view is inflated on every call, but it is used only when the block below runs.
        deleteCommentView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_exitlogin, null, true);
        // A second tap while the popup is showing builds nothing, which prevents stacked dialogs.
        if (deleteCommentPopup == null || !deleteCommentPopup.isShowing()) {
            deleteCommentPopup = new PopupWindow(deleteCommentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            deleteCommentPopup.setBackgroundDrawable(new BitmapDrawable());
            //弹出的位置
            deleteCommentPopup.showAtLocation((View) findViewById(R.id.comment_rec), Gravity.CENTER_HORIZONTAL, 0, 30);
            deleteCommentDescText = deleteCommentView.findViewById(R.id.tv_version_update_description);
            deleteCommentDescText.setText("确认删除此评论么？");
            deleteCommentTitleText = deleteCommentView.findViewById(R.id.tv_title);
            deleteCommentTitleText.setText("温馨提示");
            deleteSureButton = deleteCommentView.findViewById(R.id.btn_versionupdate_sure);
            deleteCancelButton = deleteCommentView.findViewById(R.id.btn_versionupdate_cancel);
            deleteSureButton.setOnClickListener(new DeleteCommentConfirmListener(this, SpecialId, po));
            deleteCancelButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * Shows the comment count badge. 0 shows the hint text instead, 57 shows "57", and 1234 is
     * capped to "999+". The string must parse as an int or Integer.valueOf throws.
     */
    final void updateCommentCount(String responseCountString) {
        int responseCount = Integer.valueOf(responseCountString);
        if (responseCount == 0) {
            commentHintText.setVisibility(View.VISIBLE);
            textNumberText.setVisibility(View.GONE);
        } else {
            if (responseCount > 999) {
                textNumberText.setText("999+");
            } else {
                textNumberText.setText(responseCountString);
            }
            commentHintText.setVisibility(View.GONE);
            textNumberText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A user without a stored code is sent to login. Otherwise the heart and count update on
     * screen before the request is sent.
     */
    void likeComment(String specialId, int po, String zanCount) {
        if (TextUtils.isEmpty(userInfoService.getVerifyCode())) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("isWebGoToLogin", true));
        } else {
            // Disables the row's heart view so repeated taps cannot like the same comment again.
            commentAdapter.getViewByPosition(po, R.id.hart).setClickable(false);
            updateLikeView(specialId, po);
            requestLike(specialId, po, zanCount);
        }
    }

    /**
     * Only SpecialId is sent as commentId, with "mm" for the user.
     */
    private void requestLike(String SpecialId, int po, String zanCount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("commentId", SpecialId);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.commentZan, map, new CommentLikeCallback(this));
    }

    /**
     * Reuses inputPopup for both a new comment and a reply. A replyFlag of "reply" changes the
     * hint to address replyName, and any other value shows the moderation hint.
     */
    @SuppressLint("WrongConstant")
    void showCommentInput(final String replyFlag, String specialId, String replyName) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_comment_input, null);
        // An opaque white background so the popup covers what lies beneath it.
        inputPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        inputPopup.setContentView(contentView);
        inputPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        inputPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        inputPopup.setFocusable(true);
        // Focusable plus outside-touchable lets the EditText take the keyboard and lets a tap
        // outside dismiss the popup.
        inputPopup.setOutsideTouchable(true);
        final TextView number = contentView.findViewById(R.id.number);
        final EditText input = contentView.findViewById(R.id.input);
        final TextView ok = contentView.findViewById(R.id.ok);
        input.setHint(TextUtils.equals(replyFlag, "reply") ? "回复" + replyName + ":" : "小提示：评论将由小编筛选后对所有人可见~");

        // Both listeners receive the count and send views, so length feedback and sending work on
        // this popup's own widgets.
        input.addTextChangedListener(new InputLengthWatcher(this, number, ok));
        ok.setOnClickListener(new SendClickListener(this, replyFlag, specialId, ok));

        inputPopup.setOnDismissListener(new PopupDismissListener(this));
        inputPopup.setAnimationStyle(R.style.popwindow_anim_style);

        // Anchored to the bottom of the decor view so the popup sits above the keyboard, with
        // SOFT_INPUT_ADJUST_RESIZE set above.
        inputPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to alpha 0.618 while the popup is open.
        setWindowAlpha(0.618f);
        // Pre-fills the field with the shared commentInput.
        input.setText(commentInput);
        // The keyboard request runs 200 ms later, after the popup has been shown.
        input.postDelayed(new ShowKeyboardRunnable(this, input), 200);
    }

    /**
     * Shows the article like count in the comment bar. Any value below 1 shows the plain like
     * label instead, and values above 999 show "999+".
     */
    final void updateGoodCount(String responseCountString) {
        int responseCount = Integer.valueOf(responseCountString);
        if (responseCount < 1) {
            goodNumberText.setVisibility(View.GONE);
            dianZanText.setVisibility(View.VISIBLE);
        } else {
            if (responseCount > 999) {
                goodNumberText.setText("999+");
            } else {
                goodNumberText.setText(responseCountString);
            }
            goodNumberText.setVisibility(View.VISIBLE);
            dianZanText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the like count in the layout used when there are no comments. A count below 1 shows
     * "点赞" in gray, and larger counts keep the current text color.
     */
    final void updateNoCommentGood(String responseCountString) {
        int responseCount = Integer.valueOf(responseCountString);
        if (responseCount < 1) {
            noCommentGoodNumberText.setText("点赞");
            noCommentGoodNumberText.setTextColor(getResources().getColor(R.color.gray_8F8F8F));
        } else {
            if (responseCount > 999) {
                noCommentGoodNumberText.setText("999+");
            } else {
                noCommentGoodNumberText.setText(responseCountString);
            }
        }
    }

    /**
     * Starts in the empty state, so the list and top title bar stay hidden until hideEmptyState is
     * called.
     */
    private void initView() {
        showEmptyState();
        headView = new ArticleDetailsHeadView(context);
        nullCommentView = LayoutInflater.from(context).inflate(R.layout.comment_null, null);
        // The adapter works on commentList directly, so callbacks that change that list change
        // what the adapter shows.
        commentAdapter = new CommentAdapter(commentList);
        layoutManager = new LinearLayoutManager(this);
        commentRecyclerView.setLayoutManager(layoutManager);
        commentRecyclerView.setAdapter(commentAdapter);
        // Paging is driven by CommentLoadMoreListener, with LoadMoreFooterView as the footer shown
        // during loading.
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), commentRecyclerView);
        commentAdapter.setLoadMoreView(new LoadMoreFooterView());
        commentRecyclerView.addOnScrollListener(new TitleFadeScrollListener(this));
        // The article header goes on the adapter, so list positions after it are comment rows. The
        // header's clickable views are wired just below.
        commentAdapter.setHeaderView(headView);
        headView.findViewById(R.id.cl).setOnClickListener(new OpenInformationAreaListener(this));
        headView.findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener(this));
        headView.findViewById(R.id.ad_img).setOnClickListener(new ActionClickListener(this));
        headView.findViewById(R.id.iv_share_btn).setOnClickListener(new ShareClickListener(this));

        // Four adapter hooks: delete a top-level comment, reply, like a comment and delete a
        // reply, each handled by its own listener object.
        commentAdapter.setMainCommentDeleteListener(new CommentItemListener(this));
        commentAdapter.setEditListener(new CommentReplyListener(this));
        commentAdapter.setZanListener(new ArticleCommentListener(this));
        commentAdapter.setDeleteListener(new ReplyDeleteListener(this));
    }

    /**
     * Posts commentInput as a reply to specialId. The progress dialog is shown here and is not
     * hidden in this method.
     */
    final void requestReply(String specialId) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("commentId", specialId);
        map.put("content", commentInput);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.insertReply, map, new CommentReplyCallback(this));
    }

    /**
     * Loads the article itself, whose result is the articleBean that share, openLink and
     * applyLikedState read.
     */
    private void requestArticleInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("id", getIntent().getStringExtra("id"));
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getHotPointWordDealPage, map, new ArticleDetailsCallback(this));
    }

    /**
     * Same login check as for a comment like. Once logged in, the UI shows the like first and the
     * request follows.
     */
    private void onLikeClick() {
        if (TextUtils.isEmpty(userInfoService.getVerifyCode())) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("isWebGoToLogin", true));
        } else {
            applyLikedState();
            requestLikeArticle();
        }
    }

    /**
     * Both like buttons, in the comment bar and in the no-comment layout, get the liked look
     * together and stop taking clicks, so the article can be liked only once per screen.
     */
    private void applyLikedState() {
        goodAnimation.setClickable(false);
        noCommentGoodAnimation.setClickable(false);
        goodNumberText.setTextColor(getResources().getColor(R.color.orange_FF7700));
        noCommentGoodNumberText.setTextColor(getResources().getColor(R.color.orange_FF7700));
        goodAnimation.setAnimation("good.json");
        goodAnimation.playAnimation();
        goodNumberText.setVisibility(View.VISIBLE);
        noCommentGoodNumberText.setVisibility(View.VISIBLE);
        dianZanText.setVisibility(View.GONE);
        // The new count is computed from articleBean's stored value, not the text on screen: a
        // stored "41" shows "42" in both places. articleBean must be non-null here.
        String responseCountString = increaseCount(articleBean.getWordMap().getZan());
        goodNumberText.setText(responseCountString);
        noCommentGoodAnimation.setAnimation("good.json");
        noCommentGoodAnimation.playAnimation();
        noCommentGoodNumberText.setText(increaseCount(articleBean.getWordMap().getZan()));
    }

    /**
     * Adds one to a count string and caps the result: "0" gives "1", "41" gives "42", and "999"
     * gives "999+".
     */
    private String increaseCount(String countString) {
        if (TextUtils.equals(countString, "0")) {
            return "1";
        } else {
            int count = Integer.valueOf(countString);
            int resultInt = count + 1;
            if (resultInt > 999) {
                return "999+";
            } else {
                return String.valueOf(resultInt);
            }
        }
    }

    /**
     * Sends the article like with the article id and "mm".
     */
    private void requestLikeArticle() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("id", getIntent().getStringExtra("id"));
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.performZan, map, new ArticleLikeCallback(this));
    }

    /**
     * Switches the bottom bar to the like-only layout and records that comments are not showing.
     */
    void showGoodLayout() {
        showingComments = false;
        commentLayout.setVisibility(View.GONE);
        goodLayout.setVisibility(View.VISIBLE);
    }

    void showCommentLayout() {
        showingComments = true;
        commentLayout.setVisibility(View.VISIBLE);
        goodLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the list and title bar and shows the empty layout; hideEmptyState below is the exact
     * reverse.
     */
    void showEmptyState() {
        commentRecyclerView.setVisibility(View.GONE);
        titleTopLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the end of comment paging. With comments showing, the no-comments view is added as a
     * list footer; otherwise the header hides its comment views.
     */
    void finishLoadMore() {
        if (showingComments) {
            commentAdapter.addFooterView(nullCommentView);
        } else {
            headView.hideCommentViews();
        }
        // Called in both cases, so load-more stops either way.
        commentAdapter.loadMoreEnd();
    }

    void hideEmptyState() {
        commentRecyclerView.setVisibility(View.VISIBLE);
        titleTopLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Reads the current count from the row's own TextView at position po, so the new number is
     * based on what is on screen.
     */
    private void updateLikeView(String specialId, int po) {
        LottieAnimationView imageView = (LottieAnimationView) commentAdapter.getViewByPosition(po, R.id.hart);
        imageView.setAnimation("heart.json");
        imageView.playAnimation();
        TextView textView = (TextView) commentAdapter.getViewByPosition(po, R.id.number);
        String responseCountString = increaseLikeText(textView.getText().toString());
        textView.setText(responseCountString);
    }

    /**
     * "点赞" is the placeholder shown for zero likes and turns into "1". Numbers simply add one, so
     * "7" gives "8", with no 999 cap.
     */
    private String increaseLikeText(String likeCount) {
        if (TextUtils.equals(likeCount, "点赞")) {
            return "1";
        } else {
            int count = Integer.valueOf(likeCount);
            int resultInt = count + 1;
            return String.valueOf(resultInt);
        }
    }

    /**
     * Opens the article's link by its linkType: "1" opens an announcement, "2" another article by
     * linkId, "3" a home web page, and "4" another web view with linkUrl. Any other type does
     * nothing.
     */
    final void openLink() {
        Intent intent = null;
        switch (articleBean.getWordMap().getLinkType()) {
            case "1":
                intent = new Intent(context, OfficialAnnouncementDetailsActivity.class).putExtra("id", articleBean.getWordMap().getLinkId());
                break;
            case "2":

                intent = new Intent(context,ArticleDetailsActivity.class).putExtra("id", articleBean.getWordMap().getLinkId());
                break;
            case "3":
                // This case starts its own activity through the helper and leaves intent null, so
                // the startActivity below skips it.
                HomeWebViewActivity.startPushPageWithTitle(context, articleBean.getWordMap().getLinkUrl(), "");
                break;
            case "4":
                intent = new Intent(context, OtherWebviewActivity.class).putExtra("url", articleBean.getWordMap().getLinkUrl()).putExtra("title", "");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The annotation binds the listed view ids to this handler, and the switch picks the action by
     * R.id.
     */
    @Event({2131297158, 2131296603, 2131297192, 2131297193, 2131297159, 2131296955, 2131297125, 2131297436, 2131297160,
            2131297107, 2131296956})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top_null:
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.iv_share_btn:
            case R.id.iv_share_btn_top:
                share();
                break;
            case R.id.good:
            case R.id.nocomment_good:
                onLikeClick();
                break;
            case R.id.img_talk:
                scrollToComments();
                break;
            // Tapping the input field needs a login. Empty arguments open the popup for a new
            // top-level comment with the moderation hint.
            case R.id.input:
                if (TextUtils.isEmpty(userInfoService.getVerifyCode())) {
                    startActivity(new Intent(this, LoginActivity.class).putExtra("isWebGoToLogin", true));
                } else {
                    showCommentInput("", "", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Goes back to page 1 and reloads comments, but only while the replyFlag field equals "1".
     */
    final void refreshComments() {
        if (TextUtils.equals(replyFlag, "1")) {
            pageNumber = 1;
            loadComments();
        }
    }

    final void loadComments() {
        // Removes the end-of-list footer before a reload so that finishLoadMore can add it again
        // later.
        commentAdapter.removeFooterView(nullCommentView);
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNumber);
        map.put("mm", userInfoService.getVerifyCode());
        map.put("id", getIntent().getStringExtra("id"));
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getComments, map, new CommentRefreshCallback(this));
    }

    /**
     * Reports an analytics event and then opens the share dialog with the article's title,
     * thumbnail, link and description. articleBean must already be loaded.
     */
    final void share() {
        MobclickAgent.onEvent(this, EventCodes.d3RdWzfx);
        new ShareDialog(this, articleBean.getWordMap().getTitle(), articleBean.getWordMap().getThumb(), articleBean.getWordMap().getGotoUrl(), articleBean.getWordMap().getWordDesc()).show();
    }

    /**
     * Posts commentInput as a new comment on the article; wordId comes from the "id" intent extra.
     */
    final void requestCommentSend() {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("wordId", getIntent().getStringExtra("id"));
        map.put("content", commentInput);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.comment, map, new CommentSendCallback(this));
    }

    /**
     * Deletes a top-level comment. po goes to the callback so the matching row can be located,
     * since the request itself sends only commentId.
     */
    final void requestDeleteComment(String specialId, int po) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("commentId", specialId);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.removeComment, map, new CommentRemoveCallback(this, po));
    }

    /**
     * Deletes one reply by its id; the callback gets no position.
     */
    final void requestDeleteReply(String specialId) {
        progressDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("mm", userInfoService.getVerifyCode());
        map.put("replyId", specialId);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.deleteReply, map, new ReplyDeleteCallback(this));
    }

    /**
     * Same pattern as showDeleteCommentDialog, for a reply. Nothing is built while a reply popup
     * is already showing.
     */
    final void showDeleteReplyDialog(String SpecialId) {
        deleteReplyView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_exitlogin, null, true);
        if (deleteReplyPopup == null || !deleteReplyPopup.isShowing()) {
            deleteReplyPopup = new PopupWindow(deleteReplyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            deleteReplyPopup.setBackgroundDrawable(new BitmapDrawable());
            //弹出的位置
            deleteReplyPopup.showAtLocation((View) findViewById(R.id.comment_rec), Gravity.CENTER_HORIZONTAL, 0, 30);
            deleteReplyDescText = deleteReplyView.findViewById(R.id.tv_version_update_description);
            deleteReplyDescText.setText("确认删除此回复么？");
            deleteReplyTitleText = deleteReplyView.findViewById(R.id.tv_title);
            deleteReplyTitleText.setText("温馨提示");
            replySureButton = deleteReplyView.findViewById(R.id.btn_versionupdate_sure);
            replyCancelButton = deleteReplyView.findViewById(R.id.btn_versionupdate_cancel);
            replySureButton.setOnClickListener(new ConfirmClickListener(this, SpecialId));
            replyCancelButton.setOnClickListener(new DeleteReplyCancelListener(this));
        }
    }

    /**
     * Sets the whole window's alpha, for example 0.618 while the input popup is open, and 1 brings
     * it back to full opacity.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Makes the top title bar fully opaque and visible, then scrolls position 1 to an offset of
     * twice the bar height; a 120 px bar gives 240 px.
     */
    final void scrollToComments() {
        // mutate() keeps this alpha change from reaching other views that share the same
        // background drawable state.
        titleTopLayout.getBackground().mutate().setAlpha(255);
        backTopImage.setImageAlpha(255);
        titleTopText.setTextColor(getResources().getColor(R.color.black_333333));
        titleTopLayout.setVisibility(View.VISIBLE);
        backTopImage.setImageAlpha(255);
        layoutManager.scrollToPositionWithOffset(1, titleTopLayout.getMeasuredHeight() * 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so each page start has a matching end.
        MobclickAgent.onPageEnd("Y3-RD-文章详情页");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y3-RD-文章详情页");
    }

    /**
     * Any GesturePasswordDoneEvent reloads the article and restarts comments from page 1. It runs
     * on the main thread because it touches adapter views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GesturePasswordDoneEvent event) {
        requestArticleInfo();
        pageNumber = 1;
        // Clears the no-comments footer before paging restarts, matching loadComments.
        commentAdapter.removeFooterView(nullCommentView);
        requestComments(0);
    }
}
