/*
 * Part of the backend stand-in (not the app): the Mine tab's account summary (Java API "mineIndex",
 * model.NewMineBean), computed from the user's balance, frozen money, open orders and the
 * "messages" table (rows with "user" and "read"); the fund records ("moneyGet", filtered by the
 * record screen's type codes and month, paged) from Ledger's "fund_records".
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class MineRoutes implements RouteSet {

    static final int PAGE_SIZE = 10;
    /** The record screen's filter codes (FundRecordFilterPopup2) for Ledger's record types. */
    static final Map<String, Integer> TYPE_CODES = Map.of("recharge", 0, "withdraw", 1, "principal", 2, "income", 3,
            "other_in", 4, "other_out", 5, "invest", 6);
    static final Map<String, String> TYPE_NAMES = Map.of("recharge", "充值", "withdraw", "提现", "principal", "本金回款",
            "income", "投资收益", "other_in", "其他收入", "other_out", "其他支出", "invest", "投资");

    @Override
    public void register(Router r) {
        r.java("moneyGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int type = req.intParam("type", 99);
            String month = req.param("month", "99");
            List<Map<String, Object>> rows = store.table("fund_records").where(x -> {
                if (!u.phone.equals(x.get("user"))) return false;
                int sign = ((BigDecimal) x.get("amount")).signum();
                int code = TYPE_CODES.getOrDefault(String.valueOf(x.get("type")), sign < 0 ? 5 : 4);
                boolean typeOk = type == 99 || type == code || type == -1 && sign < 0 || type == -2 && sign > 0;
                String time = String.valueOf(x.get("time"));
                boolean monthOk = "99".equals(month) || (month.length() <= 2
                        ? time.substring(5, 7).equals(String.format("%02d", Integer.parseInt(month))) : time.startsWith(month));
                return typeOk && monthOk;
            });
            Collections.reverse(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                BigDecimal amount = (BigDecimal) x.get("amount");
                list.add(Response.map("fundflow", TYPE_NAMES.getOrDefault(String.valueOf(x.get("type")), String.valueOf(x.get("note"))),
                        "record_time", x.get("time"), "type", amount.signum() < 0 ? "0" : "1", "fund", Ledger.money(amount.abs()),
                        "remark", x.get("note")));
            }
            return Response.ok(Response.map("status", "0", "msg", "", "total", Ledger.money(u.balance),
                    "freezeMoney", Ledger.money(u.frozen), "dataList", list));
        });
        r.java("mineIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            BigDecimal dpe = BigDecimal.ZERO;
            BigDecimal fast = BigDecimal.ZERO;
            for (Map<String, Object> o : Ledger.orders(store, u)) {
                if (!"0".equals(o.get("status"))) continue;
                if ("fast".equals(o.get("kind"))) fast = fast.add((BigDecimal) o.get("amount"));
                else dpe = dpe.add((BigDecimal) o.get("amount"));
            }
            BigDecimal total = u.balance.add(u.frozen).add(dpe).add(fast);
            long unread = store.table("messages").where(m -> u.phone.equals(m.get("user")) && !Boolean.TRUE.equals(m.get("read"))).size();
            Object level = u.extra.get("vip");
            return Response.ok(Response.map(
                    "HomeRecommendFlag", "2", "messageCount", String.valueOf(unread), "avatar", u.avatar,
                    "helloword", "您好，" + u.username, "realName", u.realName == null ? u.username : u.realName,
                    "redCnt", store.table("redpackets").where(p -> u.phone.equals(p.get("user"))).size(),
                    "totalFund", Ledger.money(total), "usableFund", Ledger.money(u.balance),
                    "usableFundJX", "0", "usableFundJ", Ledger.money(u.balance), "isQtStatus", "0", "qtUrl", "",
                    "original", String.valueOf(u.extra.getOrDefault("points", 0)),
                    "fast", Ledger.money(fast), "maturity", "0.00", "standard", Ledger.money(dpe),
                    "freezeFund", Ledger.money(u.frozen), "yesterdayIncome", "0.00",
                    "allIncome", Ledger.money(Ledger.sum(store, u, "income")),
                    "signnType", "0", "integral", "0", "preAmount", "0.00", "red", "0.00",
                    "vip", level == null ? "0" : String.valueOf(level), "vipStr", "", "vipApr", "", "maxId", 0,
                    "showHistory", 0));
        });
    }
}
