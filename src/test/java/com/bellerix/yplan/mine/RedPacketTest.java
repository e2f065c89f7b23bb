/*
 * Drives RedPackageRecordActivity against redpackets rows that a StandInUser inserts before the
 * activity is built. The tests cover taking a cash packet through its confirm popup into the
 * balance, and opening the share dialog for a share packet. They also check that after filtering
 * to cash packets a not-yet-due packet does not open that dialog. Two more cases check paging and
 * a refused load through shared StandInUser helpers.
 */
package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;
import com.bellerix.yplan.setting.AccountTestSupport;
import com.bellerix.yplan.widget.dialog.ShareDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.Ledger;
import stub.server.Response;

/** Job: view red packets (Mine -> 红包), take a cash red packet into the balance and share a share packet. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void takesACashRedPacketIntoTheBalance() {
        StandInUser s = new StandInUser();
        s.user.extra.put("jixin", Boolean.TRUE); // depository account opened
        s.store.table("cards").insert(Response.map("user", s.user.phone, "bankName", "招商银行", "cardNo", "6225880000001234"));
        // insert returns the stored row, kept as packet so its status can be watched after the
        // take. It has flag "0" and an empty flagStr, unlike the not-yet-due row later, which has
        // flag "1".
        Map<String, Object> packet = s.store.table("redpackets").insert(Response.map("user", s.user.phone, "name", "注册奖励",
                "desc", "注册送现金", "typeName", "现金红包", "redpacketType", "1", "giveValue", "8.88", "getTime", "2026-12-01",
                "useFinishTime", "2027-12-01", "status", "1", "use", "1", "flag", "0", "flagStr", ""));
        Intent intent = StandInUser.openFromMine(R.id.ll_new_assets_redpacket_btn);
        RedPackageRecordActivity activity = Robolectric.buildActivity(RedPackageRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.redpack_listview);
        StandInUser.idleUntil(() -> list.findViewById(R.id.redpacket_item_btn) != null);
        assertEquals("8.88", ((TextView) list.findViewById(R.id.redpack_item_value_txt)).getText().toString());

        // This click opens a popup whose content has its own redpacket_item_btn; clicking that one
        // confirms.
        list.findViewById(R.id.redpacket_item_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.redpacket_item_btn).performClick(); // 确认
        // The test waits for both the status "3" on the row and a toast, so the toast text is read
        // only after it has been shown.
        StandInUser.idleUntil(() -> "3".equals(packet.get("status")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功，8.88元已存入账户余额", ShadowToast.getTextOfLatestToast());
        // The balance reads 8.88 afterwards, so the packet's value was credited.
        assertEquals("8.88", Ledger.money(s.user.balance));
    }

    @Test
    public void sharesASharePacketThroughTheShareDialog() {
        StandInUser s = new StandInUser();
        s.store.table("redpackets").insert(Response.map("user", s.user.phone, "name", "邀请好友", "desc", "分享给好友领红包",
                "typeName", "分享红包", "redpacketType", "6", "giveValue", "5", "status", "1", "use", "-1",
                "share_title", "送你一个理财红包", "share_thumb", "https://www.app.example/Uploads/share/redpacket.png",
                "share_desc", "注册即可领取", "share_url", "https://www.app.example/appwebc/index.php/App/Share/redpacket"));
        RedPackageRecordActivity activity = Robolectric.buildActivity(RedPackageRecordActivity.class,
                StandInUser.openFromMine(R.id.ll_new_assets_redpacket_btn)).setup().get();
        RecyclerView list = activity.findViewById(R.id.redpack_listview);
        StandInUser.idleUntil(() -> list.findViewById(R.id.redpacket_item_btn) != null);
        TextView share = list.findViewById(R.id.redpacket_item_btn);
        // A share-type row (redpacketType "6", use "-1") shows its button, labelled 去分享.
        assertTrue(share.isShown());
        assertEquals("去分享", share.getText().toString());

        share.performClick();
        StandInUser.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reflection reads the dialog's title and webpageUrl fields, which must equal the row's
        // share_title and share_url.
        assertEquals("送你一个理财红包", ReflectionHelpers.getField(dialog, "title"));
        assertEquals("https://www.app.example/appwebc/index.php/App/Share/redpacket", ReflectionHelpers.getField(dialog, "webpageUrl"));
        // Sharing leaves the list screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCashPacketNotYetDueDoesNotShareThePacketItsRowShowedBefore() {
        StandInUser s = new StandInUser();
        s.store.table("redpackets").insert(Response.map("user", s.user.phone, "name", "邀请好友", "desc", "分享给好友领红包",
                "typeName", "分享红包", "redpacketType", "6", "giveValue", "5", "status", "1", "use", "-1",
                "share_title", "送你一个理财红包", "share_url", "https://www.app.example/appwebc/index.php/App/Share/redpacket"));
        s.store.table("redpackets").insert(Response.map("user", s.user.phone, "name", "投资奖励", "desc", "满一个月可领取",
                "typeName", "现金红包", "redpacketType", "1", "giveValue", "6.00", "getTime", "2026-12-01",
                "useFinishTime", "2027-12-01", "status", "1", "use", "1", "flag", "1", "flagStr", "2027-01-01起可领取"));
        RedPackageRecordActivity activity = Robolectric.buildActivity(RedPackageRecordActivity.class,
                StandInUser.openFromMine(R.id.ll_new_assets_redpacket_btn)).setup().get();
        RecyclerView list = activity.findViewById(R.id.redpack_listview);
        StandInUser.idleUntil(() -> list.findViewById(R.id.redpacket_item_btn) != null);

        // fundrecord_product_btn opens a popup of packet types; item 2 of its list is then
        // clicked.
        AccountTestSupport.click(activity.findViewById(R.id.fundrecord_product_btn));
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_listView);
        shadowOf(types).performItemClick(2); // 现金红包
        TextView value = list.findViewById(R.id.redpack_item_value_txt);
        // The test waits until the value reads 6.00, so the list now shows the cash row where the
        // share row was before.
        StandInUser.idleUntil(() -> "6.00".contentEquals(value.getText()));
        list.findViewById(R.id.redpacket_item_btn).performClick(); // its grey 领取
        // The main looper is idled so any dialog the click posts is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must not be a ShareDialog, which a click on the earlier share row
        // opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void aLaterPageWithNoListEndsTheList() {
        new StandInUser();
        // The first page lists one cash packet; the second answers with only page 2 and no list.
        AtomicInteger later = StandInUser.answerPages("getRedPackets", Response.map("list", List.of(Response.map("name", "注册奖励",
                "typeName", "现金红包", "redpacketType", "1", "giveValue", "8.88", "status", "1", "use", "1", "flag", "0"))),
                Response.map("page", 2)); // page 2 has no list
        try {
            RedPackageRecordActivity activity = Robolectric.setupActivity(RedPackageRecordActivity.class);
            RecyclerView list = activity.findViewById(R.id.redpack_listview);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Unlike the points test, nothing is scrolled here; the helper gets the adapter and
            // counter directly.
            StandInUser.assertLaterPageWithNoListEndsTheList(adapter, later);
        } finally {
            StandInUser.restart();
        }
    }

    @Test
    public void aRefusedLoadEndsTheRefresh() {
        // The shared helper builds this activity and runs the refused-load check itself.
        StandInUser.assertRefusedLoadEndsTheRefresh(RedPackageRecordActivity.class);
    }
}
