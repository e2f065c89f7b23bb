/*
 * Tests the message centre and two of its lists. The first test credits 50.00 to the account,
 * waits for the centre's three row titles, then opens the push list and the detail of its first
 * message. The second inserts two interaction records straight into the Store, pointing at
 * articles "999" and "1", and opens the interaction list. It taps each row and checks that the
 * record becomes read. The row for article "1" must open ArticleDetailsActivity, and the other
 * must show a toast that the article was deleted.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.mine.InteractionListActivity;
import com.bellerix.yplan.activity.mine.MessageCentreActivity;
import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.mine.PushMessageListActivity;
import com.bellerix.yplan.setting.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;

/** Jobs: the message centre (Mine -> 消息), push messages with a message's detail, and interactions. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void centreShowsTheLatestAndAPushOpensItsDetail() {
        StandInUser s = new StandInUser();
        // The credit gives the account a fund movement, and the centre's reminder row is checked
        // to show its title.
        Ledger.credit(s.store, s.user, new BigDecimal("50.00"), "recharge", "银行卡充值");
        Intent intent = StandInUser.openFromMine(R.id.new_assets_myemail_btn);
        MessageCentreActivity centre = Robolectric.buildActivity(MessageCentreActivity.class, intent).setup().get();
        TextView push = centre.findViewById(R.id.title_push);
        // The centre's rows fill asynchronously, so the test waits on the push title before
        // reading the other two.
        StandInUser.idleUntil(() -> "新手福利上线".contentEquals(push.getText()));
        assertEquals("资金变动提醒", ((TextView) centre.findViewById(R.id.title_warn)).getText().toString());
        // No interactions exist for this user, so that row shows its empty-state text.
        assertEquals("暂无消息", ((TextView) centre.findViewById(R.id.title_interaction)).getText().toString());

        AccountTestSupport.click(centre.findViewById(R.id.bg_push));
        PushMessageListActivity pushes = Robolectric.buildActivity(PushMessageListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = pushes.findViewById(R.id.recycler);
        StandInUser.idleUntil(() -> list.findViewById(R.id.txt) != null);
        TextView first = list.findViewById(R.id.title);
        assertEquals("新手福利上线", first.getText().toString());
        ((android.view.View) first.getParent()).performClick();
        Intent detail = shadowOf(pushes).getNextStartedActivity();
        MessageRecordInfoActivity info = Robolectric.buildActivity(MessageRecordInfoActivity.class, detail).setup().get();
        assertEquals("新用户注册即享新手专区产品。", ((TextView) info.findViewById(R.id.tv_message_content)).getText().toString());
    }

    @Test
    public void interactionOpensItsArticleOrSaysItIsGone() {
        StandInUser s = new StandInUser();
        // insert returns the stored map, which is kept so its read flag can be checked after the
        // tap.
        Map<String, Object> gone = s.store.table("interactions").insert(Response.map("user", s.user.phone, "articleId", "999",
                "title", "回复了你的评论", "content", "说得好", "createTime", "2026-12-11 10:00:00", "read", false));
        Map<String, Object> live = s.store.table("interactions").insert(Response.map("user", s.user.phone, "articleId", "1",
                "title", "赞了你的评论", "content", "赞", "createTime", "2026-12-12 10:00:00", "read", false));
        // Built without an intent; the centre's interaction row must show the newer title.
        MessageCentreActivity centre = Robolectric.buildActivity(MessageCentreActivity.class).setup().get();
        StandInUser.idleUntil(() -> "赞了你的评论".contentEquals(((TextView) centre.findViewById(R.id.title_interaction)).getText()));
        AccountTestSupport.click(centre.findViewById(R.id.bg_interaction));
        InteractionListActivity talks = Robolectric.buildActivity(InteractionListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        RecyclerView list = talks.findViewById(R.id.recycler);
        StandInUser.idleUntil(() -> list.getAdapter() != null && list.findViewById(R.id.txt) != null);

        // The test expects position 1 to be the record for article "1" and position 2 the older
        // one.
        list.getLayoutManager().findViewByPosition(1).performClick(); // newest first
        // The record is marked read on the server before the article screen is checked.
        StandInUser.idleUntil(() -> Boolean.TRUE.equals(live.get("read")));
        StandInUser.idleUntil(() -> shadowOf(talks).peekNextStartedActivity() != null);
        Intent article = shadowOf(talks).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));

        // The record for article "999" leads to the deleted-article toast instead of opening
        // anything.
        list.getLayoutManager().findViewByPosition(2).performClick();
        StandInUser.idleUntil(() -> "该文章已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Marked read even though its article could not be opened.
        assertTrue(Boolean.TRUE.equals(gone.get("read")));
    }
}
