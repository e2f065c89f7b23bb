package com.bellerix.yplan.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.model.CommentListLocationBean;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.Response;

/** An article opened as the Discovery list opens it (its id as a String extra), with its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest extends AccountTestSupport {
    private Map<String, Object> article;
    private ArticleDetailsActivity activity;

    @Before
    public void setUp() {
        startLoggedIn();
        article = store.table("articles").all().get(0);
        store.table("comments").insert(Response.map("article", String.valueOf(article.get("id")), "user", "13900000001",
                "content", "写得很清楚", "created", "2026-12-10 10:00:00", "zan", 0));
        open();
    }

    /** Opens the article as the Discovery list does and gives its comment list (the header is row 0). */
    private RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra("id", String.valueOf(article.get("id")));
        activity = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().get();
        return activity.findViewById(R.id.comment_rec);
    }

    /** What the popup the screen showed last holds (the delete prompt, the reply form). */
    private static android.view.View popup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The article's head view is the comment list's header, found once the list is laid out. */
    private TextView title() {
        assertTrue(await(() -> headTitle() != null && headTitle().getText().length() > 0));
        return headTitle();
    }

    private TextView headTitle() {
        return activity.findViewById(R.id.comment_rec).findViewById(R.id.tv_content_title);
    }

    @Test
    public void showsTheArticleAndItsComments() {
        assertEquals(article.get("title"), title().getText().toString());
        RecyclerView list = activity.findViewById(R.id.comment_rec);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(await(() -> comments.getData().size() == 1));
        assertEquals("写得很清楚", ((CommentListLocationBean) comments.getData().get(0)).getContent());
    }

    @Test
    public void likingTheArticleCountsOnTheServer() {
        title();
        click(activity.findViewById(R.id.good));
        assertTrue(await(() -> Integer.valueOf(1).equals(article.get("zan"))));
        assertEquals(1, store.table("likes").all().size());
    }

    @Test
    public void postingACommentStoresItOnTheServer() {
        title();
        click(activity.findViewById(R.id.input));
        android.view.View pop = popup();
        ((android.widget.EditText) pop.findViewById(R.id.input)).setText("受益匪浅");
        pop.findViewById(R.id.ok).performClick();
        assertTrue(await(() -> store.table("comments").all().size() == 2));
        assertEquals("受益匪浅", store.table("comments").all().get(1).get("content"));
        assertEquals(PHONE, store.table("comments").all().get(1).get("user"));
    }

    /**
     * A comment's heart likes it (one another user liked before): the heart plays and its number and the server count one
     * more; one's own comment's delete button asks first and, confirmed, deletes it on the server.
     */
    @Test
    public void likingACommentByItsHeartAndDeletingOwnCommentAfterThePrompt() {
        Map<String, Object> other = store.table("comments").all().get(0);
        other.put("zan", 1);
        store.table("likes").insert(Response.map("user", "13900000002", "kind", "comment", "target", String.valueOf(other.get("id"))));
        store.table("comments").insert(Response.map("article", String.valueOf(article.get("id")), "user", PHONE,
                "content", "我的评论", "created", "2026-12-11 10:00:00", "zan", 0));
        RecyclerView list = open();
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(await(() -> comments.getData().size() == 2));
        list.scrollToPosition(2); // newest first: one's own comment is row 1, the other user's row 2
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(2) != null));
        android.view.View row = list.findViewHolderForAdapterPosition(2).itemView;
        // parsed once ahead: a first, cold parse could lose to the list's reload after the like, which sets the red heart's image
        com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(activity, "heart.json");
        click(row.findViewById(R.id.hart));
        assertEquals("2", ((TextView) row.findViewById(R.id.number)).getText().toString());
        com.airbnb.lottie.LottieAnimationView heart = row.findViewById(R.id.hart);
        assertTrue(await(() -> heart.getComposition() != null && !heart.getComposition().getLayers().isEmpty()));
        assertTrue(await(() -> Integer.valueOf(2).equals(other.get("zan"))));
        // the list reloads after the like, the comment now shown as liked by this user
        assertTrue(await(() -> "1".equals(((CommentListLocationBean) comments.getData().get(1)).getZanCount())));

        list.scrollToPosition(1);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(1) != null));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.del));
        android.view.View pop = popup();
        assertEquals("确认删除此评论么？", ((TextView) pop.findViewById(R.id.tv_version_update_description)).getText().toString());
        pop.findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(await(() -> store.table("comments").all().size() == 1));
        assertEquals("写得很清楚", store.table("comments").all().get(0).get("content"));
    }

    @Test
    public void deletingOwnReplyRemovesItFromTheList() {
        Object commentId = store.table("comments").all().get(0).get("id");
        store.table("replies").insert(Response.map("comment", String.valueOf(commentId), "user", PHONE,
                "content", "同意", "created", "2026-12-10 11:00:00"));
        RecyclerView list = open();
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(await(() -> comments.getData().size() == 2));
        list.scrollToPosition(2); // the article's header fills the screen
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(2) != null));
        // The reply's row (the header is row 0, its comment row 1) shows its delete button.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.del));
        android.view.View pop = popup();
        pop.findViewById(R.id.btn_versionupdate_sure).performClick();
        assertTrue(await(() -> store.table("replies").all().isEmpty()));
        assertTrue(await(() -> comments.getData().size() == 1));
        assertEquals("写得很清楚", ((CommentListLocationBean) comments.getData().get(0)).getContent());
    }

    @Test
    public void replyingToACommentShowsItUnderTheCommentAndAnEmptyOneIsRefused() {
        title();
        RecyclerView list = activity.findViewById(R.id.comment_rec);
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.scrollToPosition(1);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(1) != null));
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt));
        android.view.View pop = popup();
        pop.findViewById(R.id.ok).performClick();
        assertTrue(await(() -> "请输入回复内容".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(store.table("replies").all().isEmpty());

        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt));
        pop = popup();
        ((android.widget.EditText) pop.findViewById(R.id.input)).setText("我也这么觉得");
        pop.findViewById(R.id.ok).performClick();
        assertTrue(await(() -> comments.getData().size() == 2));
        assertEquals("我也这么觉得", ((CommentListLocationBean) comments.getData().get(1)).getContent());
        assertEquals(PHONE, store.table("replies").all().get(0).get("user"));
    }
}
