/*
 * Part of the backend stand-in (not the app): the transfer market (转让) of the Invest tab (Java
 * API, bean disperseObject) -- the overview grouped by repayment type ("dpeTransList"), one
 * group's paged list ("dpeTransListMore"), the check before buying ("checkTransDealStatus"), the
 * buy page ("dpeTransDeal") and the purchase ("depTransConfirm"), which moves the claim's price
 * from the buyer's balance (to the seller's, for a holding a user put up: HoldingsRoutes.sold).
 * Claims on sale are rows of the "trans" table.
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

public final class TransferRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    /** repaytypenum and its name */
    static final String[][] TYPES = {{"1", "等额本息"}, {"2", "一次性还本付息"}, {"3", "按月付息到期还本"}};

    @Override
    public void seed(Store store) {
        Store.Table trans = store.table("trans");
        int n = 1;
        for (String[] type : TYPES) {
            for (int i = 0; i < 3; i++, n++) {
                BigDecimal price = new BigDecimal(1000 * (i + 1));
                trans.insert(Response.map("name", "转让" + String.format("%03d", n), "repaytypenum", type[0],
                        "new_apr", new BigDecimal(8 + i).setScale(2).toPlainString(), "new_buyfund", price,
                        "new_revenue", price.multiply(new BigDecimal("0.05")).setScale(2), "residual_period", (30 * (i + 2)) + "天",
                        "lost_fund", price.add(new BigDecimal(20)), "creditRating", "A", "mobile", "138****000" + i,
                        "expire_time", "2027-06-30", "status", "0"));
            }
        }
    }

    @Override
    public void register(Router r) {
        r.java("dpeTransList", (req, store) -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] type : TYPES) {
                List<Map<String, Object>> rows = open(store, type[0]);
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> t : rows.subList(0, Math.min(2, rows.size()))) items.add(item(t, type[1]));
                groups.add(Response.map("repaytypaName", type[1], "repaytypenum", type[0], "ismore", rows.size() > 2 ? "1" : "0",
                        "repaylist", items));
            }
            // The automatic-investment entry: its words, and its state for the user (AutoRoutes).
            String auto = AutoRoutes.status(store.userByMm(req.mm()), "auto_trans");
            return Response.ok(Response.map("totalNum", groups.size(), "pageNum", 1, "isuse", auto, "range", "", "range_end", "",
                    "isShow", "0", "desc_title", "自动投资转让", "desc_mid", "投资接力 为您蹲守心仪债转",
                    "button_desc", "1".equals(auto) ? "已开启" : "去开启", "msgInfo", "", "list", groups,
                    "bannerList", Collections.emptyList()));
        });
        r.java("dpeTransListMore", (req, store) -> {
            String typeNum = req.param("repaytypenum", "1");
            String name = typeNum;
            for (String[] type : TYPES) if (type[0].equals(typeNum)) name = type[1];
            List<Map<String, Object>> rows = open(store, typeNum);
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> t : Store.Table.page(rows, page, PAGE_SIZE)) items.add(item(t, name));
            return Response.ok(Response.map("totalNum", rows.size(), "pageNum", page, "repaytypaName", name, "isuse", "0",
                    "range", "", "range_end", "", "isShow", "0", "desc_title", "", "desc_mid", "", "button_desc", "",
                    "msgInfo", "", "list", items));
        });
        r.java("checkTransDealStatus", (req, store) -> {
            if (store.userByMm(req.mm()) == null) return Response.fail("请先登录");
            Map<String, Object> t = store.table("trans").find(req.param("id"));
            if (t == null) return Response.fail("转让不存在");
            if (!"0".equals(t.get("status"))) return Response.fail("该转让已被购买");
            return Response.ok(Response.map("msgInfo", ""));
        });
        r.java("dpeTransDeal", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> t = store.table("trans").find(req.param("id"));
            if (t == null) return Response.fail("转让不存在");
            String typeName = t.get("repaytypenum").toString();
            for (String[] type : TYPES) if (type[0].equals(typeName)) typeName = type[1];
            return Response.ok(Response.map("id", String.valueOf(t.get("id")), "standardId", String.valueOf(t.get("id")),
                    "usable", Ledger.money(u.balance), "amount", Ledger.money((BigDecimal) t.get("new_buyfund")), "amount_desc", "转让价格",
                    "new_buyfund", Ledger.money((BigDecimal) t.get("new_buyfund")), "new_revenue", Ledger.money((BigDecimal) t.get("new_revenue")),
                    "new_apr", t.get("new_apr"), "residual_period", t.get("residual_period"), "repaytypenum", t.get("repaytypenum"),
                    "repaytypenumStr", typeName, "mobile", t.get("mobile"), "loseFund", Ledger.money((BigDecimal) t.get("lost_fund")),
                    "created", Ledger.now(), "expire_time", t.get("expire_time"), "creditRating", t.get("creditRating"),
                    "isFull", "0", "tmcstatus", "0", "oldApr", t.get("new_apr"), "oldAprDesc", "原年化", "oldDays", t.get("residual_period"),
                    "msgInfo", ""));
        });
        r.java("depTransConfirm", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> t = store.table("trans").find(req.param("dpeId"));
            if (t == null) return Response.fail("转让不存在");
            synchronized (t) {
                if (!"0".equals(t.get("status"))) return Response.fail("该转让已被购买");
                BigDecimal price = (BigDecimal) t.get("new_buyfund");
                String refused = Ledger.debit(store, u, price, "invest", "购买转让" + t.get("name"));
                if (refused != null) return Response.fail(refused);
                t.put("status", "1");
                HoldingsRoutes.sold(store, t, price);
                Map<String, Object> order = store.table("orders").insert(Response.map("user", u.phone, "kind", "trans",
                        "product_id", t.get("id"), "name", t.get("name"), "amount", price, "apr", new BigDecimal(String.valueOf(t.get("new_apr"))),
                        "months", 0, "expected_income", t.get("new_revenue"), "status", "0", "time", Ledger.now()));
                return Response.ok(Response.map("msg", "购买成功", "type", 1, "id", String.valueOf(order.get("id"))));
            }
        });
    }

    static List<Map<String, Object>> open(Store store, String typeNum) {
        return store.table("trans").where(t -> typeNum.equals(t.get("repaytypenum")) && "0".equals(t.get("status")));
    }

    /** A claim as the lists read it (ScatterZrItemInfo). */
    static Map<String, Object> item(Map<String, Object> t, String typeName) {
        return Response.map("id", String.valueOf(t.get("id")), "name", t.get("name"), "mobile", t.get("mobile"),
                "new_apr", t.get("new_apr"), "new_apr_name", "预期年化", "new_apr_desc", "",
                "new_buyfund", Ledger.money((BigDecimal) t.get("new_buyfund")), "new_revenue", Ledger.money((BigDecimal) t.get("new_revenue")),
                "lost_fund", Ledger.money((BigDecimal) t.get("lost_fund")), "residual_period", t.get("residual_period"),
                "usable", "", "repaytypenum", t.get("repaytypenum"), "income_desc", typeName, "creditRating", t.get("creditRating"),
                "expire_time", t.get("expire_time"));
    }
}
