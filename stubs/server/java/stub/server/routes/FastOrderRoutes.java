/*
 * Part of the backend stand-in (not the app): the user's fast-invest orders (快投, Java API,
 * disperseObject): the list ("getFastCollectionPage", model.FastCollectionPageInfo) and one order
 * ("getFastCollectionInfoPage", model.FastInvestmentDetailsInfo). Orders are made by FastRoutes' purchase.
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

public final class FastOrderRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    static final String[] REPAY = {"", "等额本息", "按月付息到期还本", "到期还本付息"};

    @Override
    public void seed(Store store) {
    }

    @Override
    public void register(Router r) {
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
