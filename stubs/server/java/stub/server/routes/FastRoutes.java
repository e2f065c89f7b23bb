/*
 * Part of the backend stand-in (not the app): fast invest (快投, Java API, disperseObject) -- the
 * zones and their deals ("getZoneDealInfos", model.GetZoneDealInfos), a deal's buy page
 * ("fastInvestPage", model.FastInvestmentBuyInfo), the purchase ("fastSuccessPage",
 * model.FastInvestmentResponseMessage; money moves through Ledger), the user's fast-invest orders
 * ("getFastCollectionPage", model.FastCollectionPageInfo) and one order ("getFastCollectionInfoPage",
 * model.FastInvestmentDetailsInfo). Deals are rows of the "fast" table.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class FastRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    static final String[] REPAY = {"", "等额本息", "按月付息到期还本", "到期还本付息"};

    @Override
    public void seed(Store store) {
        Store.Table fast = store.table("fast");
        String[][] zones = {{"月月盈", "1"}, {"季季盈", "3"}, {"年年盈", "12"}};
        for (String[] z : zones) {
            int months = Integer.parseInt(z[1]);
            for (int i = 1; i <= 2; i++) {
                fast.insert(Response.map("zoneName", z[0], "name", z[0] + "-" + i + "期",
                        "interestrate", new BigDecimal(5 + months / 3 + i).setScale(2).toPlainString(),
                        "investcycle", months + "个月", "investcycle_num", String.valueOf(months), "cycunit", "2",
                        "investsum", new BigDecimal(50000 * i), "investpass", BigDecimal.ZERO, "invest_state", "0",
                        "limit_buy", "100", "repaytypenum", "2", "creditRating", "A"));
            }
        }
    }

    @Override
    public void register(Router r) {
        r.java("getZoneDealInfos", (req, store) -> {
            Map<String, List<Map<String, Object>>> zones = new LinkedHashMap<>();
            for (Map<String, Object> d : store.table("fast").all()) {
                String left = Ledger.money(Ledger.surplus(d));
                zones.computeIfAbsent(String.valueOf(d.get("zoneName")), k -> new ArrayList<>()).add(Response.map(
                        "dealId", String.valueOf(d.get("id")), "zoneDealName", d.get("name"),
                        "baseRate", d.get("interestrate"), "baseRateEnd", d.get("interestrate"), "baseRateEndDisplay", "",
                        "activityRate", "0", "activityRateString", "", "vipRate", "0",
                        "repaymentString", REPAY[Integer.parseInt(String.valueOf(d.get("repaytypenum")))] + " " + d.get("investcycle"),
                        "surplus", left, "bottonStatus", "0".equals(d.get("invest_state")) ? "1" : "5",
                        "bespokeNum", "0", "bespokeWord", ""));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : zones.entrySet()) {
                list.add(Response.map("zoneName", e.getKey(), "zoneList", e.getValue()));
            }
            List<Map<String, Object>> recent = new ArrayList<>();
            List<Map<String, Object>> orders = store.table("orders").where(o -> "fast".equals(o.get("kind")));
            Collections.reverse(orders);
            for (Map<String, Object> o : orders.subList(0, Math.min(5, orders.size()))) {
                String phone = String.valueOf(o.get("user"));
                recent.add(Response.map("time", o.get("time"), "word", phone.substring(0, 3) + "****" + phone.substring(7)
                        + " 出借" + Ledger.money((BigDecimal) o.get("amount")) + "元"));
            }
            return Response.ok(Response.map("tanMap", Response.map("type", "0", "link_id", "0", "spare_ac_thumb", "", "spare_ac_url", "",
                    "spare_ac_dialog_url", "", "spare_ac_dialog_status", "0"), "LBlist", recent, "list", list,
                    "bannerList", Collections.emptyList(), "msgInfo", ""));
        });
        r.java("fastInvestPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> d = store.table("fast").find(req.param("dpeId"));
            if (d == null) return Response.fail("项目不存在");
            int repay = Integer.parseInt(String.valueOf(d.get("repaytypenum")));
            return Response.ok(Response.map("redpackUsersList", Collections.emptyList(), "redpacketInterestList", Collections.emptyList(),
                    "interestRate", d.get("interestrate"), "interestRateEnd", d.get("interestrate"), "totalAprDisplay", "",
                    "activityRate", "0", "vipApr", "0", "totalApr", d.get("interestrate"), "usable_fund", Ledger.money(u.balance),
                    "repaytypenum", String.valueOf(repay), "repaytypename", REPAY[repay], "surplus", Ledger.money(Ledger.surplus(d)),
                    "wordTitle", "", "minFund", d.get("limit_buy"), "investcycle", d.get("investcycle"),
                    "investcycleNum", d.get("investcycle_num"), "cycunit", d.get("cycunit"), "sbyear", "400-000-0000",
                    "word", "市场有风险，出借需谨慎", "titleName", d.get("name"), "msgInfo", "",
                    "bespokeDesc", "", "bespokeCount", "0", "bespokeUrl", "", "creditRating", d.get("creditRating")));
        });
        r.java("fastSuccessPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> d = store.table("fast").find(req.param("dpeId"));
            if (d == null) return Response.fail("项目不存在");
            BigDecimal amount = Ledger.amount(req.param("buy_copies"));
            if (amount == null) return Response.fail("请输入出借金额");
            String refused = Ledger.invest(store, u, "fast", d, amount);
            if (refused != null) return Response.fail(refused);
            Map<String, Object> order = Ledger.orders(store, u).get(0);
            return Response.ok(Response.map("msgInfo", "出借成功", "invest_time", order.get("time"),
                    "income", Ledger.money((BigDecimal) order.get("expected_income"))));
        });
        r.java("getFastCollectionPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> rows = store.table("orders").where(o -> u.phone.equals(o.get("user")) && "fast".equals(o.get("kind")));
            Collections.reverse(rows);
            BigDecimal invested = BigDecimal.ZERO;
            BigDecimal income = BigDecimal.ZERO;
            for (Map<String, Object> o : rows) {
                invested = invested.add((BigDecimal) o.get("amount"));
                income = income.add((BigDecimal) o.get("expected_income"));
            }
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : Store.Table.page(rows, page, PAGE_SIZE)) list.add(order(store, o));
            return Response.ok(Response.map("investFund", Ledger.money(invested), "investTotalFund", Ledger.money(invested.add(income)),
                    "receivedIncome", Ledger.money(income), "collectedIncome", "0.00", "pageNum", String.valueOf(page),
                    "totalNum", String.valueOf(rows.size()), "list", list));
        });
        r.java("getFastCollectionInfoPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = store.table("orders").find(req.param("orderId"));
            if (o == null || !u.phone.equals(o.get("user"))) return Response.fail("订单不存在");
            Map<String, Object> m = order(store, o);
            m.put("collectedIncome", "0.00");
            m.put("receivedIncome", Ledger.money((BigDecimal) o.get("expected_income")));
            m.put("dealAmount", "0.00");
            m.put("sumAmount", Ledger.money((BigDecimal) o.get("amount")));
            m.put("repayName", REPAY[2]);
            m.put("overUrl", "https://www.app.example/ppdf/quick?mm=" + u.token + "&id=" + o.get("id"));
            return Response.ok(m);
        });
    }

    private static Map<String, Object> order(Store store, Map<String, Object> o) {
        Map<String, Object> d = store.table("fast").find(o.get("product_id"));
        int months = (Integer) o.get("months");
        String invested = String.valueOf(o.get("time")).substring(0, 10);
        return Response.map("orderId", String.valueOf(o.get("id")), "zoneName", d == null ? o.get("name") : d.get("zoneName"),
                "apr", Ledger.money((BigDecimal) o.get("apr")), "investAmount", Ledger.money((BigDecimal) o.get("amount")),
                "middleAmount", Ledger.money((BigDecimal) o.get("expected_income")), "investDate", invested,
                "expireDate", LocalDate.parse(invested).plusMonths(months).toString(), "count", String.valueOf(months),
                "overFlag", "M", "overStr", months + "个月", "bespoke", "0", "status", String.valueOf(o.get("status")),
                "statusName", "0".equals(o.get("status")) ? "出借中" : "已结清");
    }
}
