/*
 * Part of the backend stand-in (not the app): the user's scattered-loan holdings (Java API,
 * disperseObject, model.ScatterPurchaseProductRecordInfo) -- "dpeInveting" (orders in products
 * still raising money) and "dpePermorming" (orders in products that are full and earning), from the
 * user's "orders" rows of kind "dpe" made by ScatterRoutes' purchase.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HoldingRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r) {
        r.java("dpeInveting", (req, store) -> holdings(req, store, true));
        r.java("dpePermorming", (req, store) -> holdings(req, store, false));
    }

    private static Response holdings(Request req, Store store, boolean raising) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.fail("请先登录");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : Ledger.orders(store, u)) {
            Map<String, Object> p = store.table("dpe").find(o.get("product_id"));
            if ("dpe".equals(o.get("kind")) && p != null && "0".equals(p.get("invest_state")) == raising) rows.add(o);
        }
        if ("1".equals(req.param("sortid"))) rows.sort((a, b) -> ((BigDecimal) b.get("amount")).compareTo((BigDecimal) a.get("amount")));
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal income = BigDecimal.ZERO;
        for (Map<String, Object> o : rows) {
            sum = sum.add((BigDecimal) o.get("amount"));
            income = income.add((BigDecimal) o.get("expected_income"));
        }
        int page = Math.max(1, req.intParam("page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Store.Table.page(rows, page, PAGE_SIZE)) {
            Map<String, Object> p = store.table("dpe").find(o.get("product_id"));
            list.add(Response.map("id", String.valueOf(o.get("id")), "standardId", String.valueOf(p.get("id")), "name", p.get("name"),
                    "amount", Ledger.money((BigDecimal) o.get("amount")), "amount_zrr", raising ? "0.00" : Ledger.money((BigDecimal) o.get("amount")),
                    "interestrate", p.get("interestrate"), "investcycle", p.get("investcycle"), "created", o.get("time"),
                    "expireTime", "", "expireTimeDesc", raising ? "满标后计息" : "", "income", Ledger.money((BigDecimal) o.get("expected_income")),
                    "predictIncome", Ledger.money((BigDecimal) o.get("expected_income")), "isnew", p.get("isnew"), "flag", "0",
                    "btools", "0", "status", raising ? "0" : "1", "state", raising ? "投标中" : "收益中",
                    "investState", raising ? "0" : "1", "investStateType", raising ? "投标中" : "收益中",
                    "repaystatus", "0", "overFlag", "0", "overStr", "", "transCount", "0", "type", "1", "userid", String.valueOf(u.id)));
        }
        return Response.ok(Response.map("buttonFlag", "false", "msg", "", "pageNum", String.valueOf(page),
                "totalNum", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)),
                "mapDpeHead", Response.map("sumamount", Ledger.money(sum), "all_invest_standard", Ledger.money(sum),
                        "all_income_standard", Ledger.money(income), "all_ready_income", Ledger.money(income), "all_already_income", "0.00"),
                "mapDpeInvetinglist", list));
    }
}
