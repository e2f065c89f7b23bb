package com.bellerix.yplan.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPackageRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;

/** Job: view red packets (Mine -> 红包) and take a cash red packet into the balance. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void takesACashRedPacketIntoTheBalance() {
        StandInUser s = new StandInUser();
        s.user.extra.put("jixin", Boolean.TRUE); // depository account opened
        s.store.table("cards").insert(Response.map("user", s.user.phone, "bankName", "招商银行", "cardNo", "6225880000001234"));
        Map<String, Object> packet = s.store.table("redpackets").insert(Response.map("user", s.user.phone, "name", "注册奖励",
                "desc", "注册送现金", "typeName", "现金红包", "redpacketType", "1", "giveValue", "8.88", "getTime", "2026-12-01",
                "useFinishTime", "2027-12-01", "status", "1", "use", "1", "flag", "0", "flagStr", ""));
        Intent intent = StandInUser.openFromMine(R.id.ll_new_assets_redpacket_btn);
        RedPackageRecordActivity activity = Robolectric.buildActivity(RedPackageRecordActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.redpack_listview);
        StandInUser.idleUntil(() -> list.findViewById(R.id.redpacket_item_btn) != null);
        assertEquals("8.88", ((TextView) list.findViewById(R.id.redpack_item_value_txt)).getText().toString());

        list.findViewById(R.id.redpacket_item_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.redpacket_item_btn).performClick(); // 确认
        StandInUser.idleUntil(() -> "3".equals(packet.get("status")) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取成功，8.88元已存入账户余额", ShadowToast.getTextOfLatestToast());
        assertEquals("8.88", Ledger.money(s.user.balance));
    }
}
