/*
 * Part of the backend stand-in (not the app): the Mine tab's account summary (Java API "mineIndex",
 * model.NewMineBean), computed from the user's balance, frozen money (reservations included), open orders, income records and the
 * "messages" table (rows with "user" and "read"); the 兑付/确权 (repayment confirmation) block from
 * the user's "qt" state.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class MineRoutes implements RouteSet {

    @Override
    public void register(Router r) {
        r.java("mineIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            BigDecimal dpe = BigDecimal.ZERO;
            BigDecimal fast = BigDecimal.ZERO;
            BigDecimal original = BigDecimal.ZERO;
            for (Map<String, Object> o : Ledger.orders(store, u)) {
                if (!"0".equals(o.get("status"))) continue;
                if ("fast".equals(o.get("kind"))) fast = fast.add((BigDecimal) o.get("amount"));
                else if ("tmc".equals(o.get("kind"))) original = original.add((BigDecimal) o.get("amount"));
                else dpe = dpe.add((BigDecimal) o.get("amount"));
            }
            BigDecimal frozen = Ledger.frozen(store, u); // with the reservations' money
            BigDecimal total = u.balance.add(frozen).add(dpe).add(fast).add(original);
            long unread = store.table("messages").where(m -> u.phone.equals(m.get("user")) && !Boolean.TRUE.equals(m.get("read"))).size();
            Object level = u.extra.get("vip");
            // the 兑付/确权 block: absent for users with nothing to confirm, "2" not yet confirmed, "1" confirmed
            Object qt = u.extra.get("qt");
            // income as the income pages count it (IncomeRoutes): interest and rewards paid
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_MONTH, -1);
            String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            BigDecimal yesterday = BigDecimal.ZERO, all = BigDecimal.ZERO;
            for (Map<String, Object> rec : IncomeRoutes.income(store, u)) {
                all = all.add((BigDecimal) rec.get("amount"));
                if (String.valueOf(rec.get("time")).startsWith(day)) yesterday = yesterday.add((BigDecimal) rec.get("amount"));
            }
            return Response.ok(Response.map(
                    "HomeRecommendFlag", "2", "messageCount", String.valueOf(unread), "avatar", u.avatar,
                    "helloword", "您好，" + u.username, "realName", u.realName == null ? u.username : u.realName,
                    "redCnt", store.table("redpackets").where(p -> u.phone.equals(p.get("user"))).size(),
                    "totalFund", Ledger.money(total), "usableFund", Ledger.money(u.balance),
                    "usableFundJX", "0", "usableFundJ", Ledger.money(u.balance), "isQtStatus", qt == null ? "0" : qt,
                    "qtUrl", qt == null ? "" : "https://www.app.example/appwebc/index.php/App/Confirm/index/mm/" + u.token,
                    "original", Ledger.money(original),
                    "fast", Ledger.money(fast), "maturity", "0.00", "standard", Ledger.money(dpe),
                    "freezeFund", Ledger.money(frozen), "yesterdayIncome", Ledger.money(yesterday),
                    "allIncome", Ledger.money(all),
                    "signnType", "0", "integral", "0", "preAmount", "0.00", "red", "0.00",
                    "vip", level == null ? "0" : String.valueOf(level), "vipStr", "", "vipApr", "", "maxId", 0,
                    "showHistory", 0));
        });
    }
}
