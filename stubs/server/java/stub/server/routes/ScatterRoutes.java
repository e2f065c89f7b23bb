/*
 * Part of the backend stand-in (not the app): the scattered-loan (散标) products of the Invest tab
 * (Java API, bean disperseObject) -- the zone overview ("dpeTitleList"), a zone's paged list
 * ("dpeList"), a product's details ("dpeHome"), its buy page ("dpeInfo"), the investment records of
 * a product ("dpeInvet"), and the purchase ("dpeInvetConfirm"), which moves money through Ledger
 * and uses the red packets it names (as FastRoutes does).
 * Products are rows of the "dpe" table; repaytypenum is the repayment type's code as the buy
 * screen reckons the expected income (1 等额本息 by months, 2 按月付息到期还本 by days or months).
 */
package stub.server.routes;

import java.math.BigDecimal;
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

public final class ScatterRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    /** Zones by monthType, with their titles. */
    static final String[][] ZONES = {{"1", "新手专区"}, {"3", "3个月专区"}, {"6", "6个月专区"}, {"12", "12个月专区"}};

    @Override
    public void seed(Store store) {
        Store.Table dpe = store.table("dpe");
        String[] ratings = {"A", "B", "C"};
        int n = 1;
        for (String[] zone : ZONES) {
            int months = Integer.parseInt(zone[0]);
            for (int i = 0; i < 3; i++, n++) {
                dpe.insert(Response.map(
                        "name", "散标" + zone[0] + "M-" + String.format("%03d", n),
                        "monthType", zone[0],
                        "interestrate", new BigDecimal(6 + months / 2 + i).setScale(2).toPlainString(),
                        "investcycle", months + "个月", "investcycle_num", String.valueOf(months),
                        "investsum", new BigDecimal(10000 * (i + 1)), "investpass", new BigDecimal(i == 2 ? 10000 * 3 : 2500 * i),
                        "invest_state", i == 2 ? "-1" : "0",
                        "limit_buy", months == 1 ? "100" : "1000",
                        "creditRating", ratings[i], "repaytype", "按月付息，到期还本", "repaytypenum", "2",
                        "raise_date", "2026-12-01", "raise_end_date", "2026-12-31", "isnew", months == 1 ? "1" : "0"));
            }
        }
    }

    @Override
    public void register(Router r) {
        r.java("dpeTitleList", (req, store) -> {
            List<Map<String, Object>> zones = new ArrayList<>();
            List<Map<String, Object>> raising = new ArrayList<>();
            for (String[] zone : ZONES) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> p : inZone(store, zone[0])) items.add(item(p));
                for (Map<String, Object> p : inZone(store, zone[0])) if ("0".equals(p.get("invest_state"))) raising.add(item(p));
                zones.add(Response.map("monthType", zone[0], "desc", zone[1], "isMore", items.size() > 2 ? "1" : "0",
                        "dpeList", items.subList(0, Math.min(2, items.size()))));
            }
            // The automatic-bidding entry: its words, and whether the user has it switched on (AutoRoutes).
            return Response.ok(Response.map("isuse", AutoRoutes.status(store.userByMm(req.mm()), "auto_bid"), "titleName", "散标专区", "titleStr", "", "range", "",
                    "showAuto", "0", "autoStr", "自动投标", "autoStrDesc", "开启后系统按您的设置自动出借散标", "isTitleMore", "0", "msgInfo", "",
                    "pageNum", "1", "totalNum", String.valueOf(store.table("dpe").all().size()),
                    "titleList", raising.subList(0, Math.min(1, raising.size())), "list", zones,
                    "bannerList", Collections.emptyList()));
        });
        r.java("dpeList", (req, store) -> {
            String flag = req.param("flag", "0");
            String monthType = req.param("monthType");
            List<Map<String, Object>> rows = "1".equals(flag) || monthType == null || "99".equals(monthType)
                    ? store.table("dpe").where(p -> "1".equals(flag) ? "1".equals(p.get("isnew")) : true)
                    : inZone(store, monthType);
            sort(rows, req.param("type", "99"));
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : Store.Table.page(rows, page, PAGE_SIZE)) items.add(item(p));
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "pageNum", String.valueOf(page),
                    "titleName", "散标", "titleStr", "", "isuse", "1", "range", "", "msgInfo", "", "list", items));
        });
        r.java("dpeHome", (req, store) -> {
            Map<String, Object> p = store.table("dpe").find(req.param("dpeId"));
            if (p == null) return Response.fail("项目不存在");
            return Response.ok(Response.map("name", p.get("name"), "interestrate", p.get("interestrate"),
                    "interesttime", "满标次日计息", "repaytype", p.get("repaytype"), "investcycle", p.get("investcycle"),
                    "investsum", money(p.get("investsum")), "investstart", p.get("limit_buy"),
                    "investsurplus", Ledger.money(Ledger.surplus(p)), "invest_state", p.get("invest_state"),
                    "type_name", "散标", "risk_security", "风险保障金", "leftTime", "0",
                    "creditRating", p.get("creditRating"), "creditRatingStr", "信用等级" + p.get("creditRating"),
                    "transferconditions", "持有30天后可转让",
                    // The credit levels the 信用等级 tip explains (CreditLevelDialog's rows).
                    "creditList", java.util.Arrays.asList(Response.map("dengJi", "A", "shuoMing", "信用优良，还款能力强"),
                            Response.map("dengJi", "B", "shuoMing", "信用良好，还款能力较强"),
                            Response.map("dengJi", "C", "shuoMing", "信用一般，还款能力尚可")),
                    "isnew", p.get("isnew"), "isnew_desc", "1".equals(p.get("isnew")) ? "新手专享" : "",
                    "raise_date", p.get("raise_date"), "raise_end_date", p.get("raise_end_date"),
                    "msgInfo", "", "vipApr", "0", "vipAprDesc", "",
                    "hlhMap", Response.map("checkFlag", "0", "buttonStr", "", "vipStr", "")));
        });
        r.java("dpeInfo", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> p = store.table("dpe").find(req.param("dpeId"));
            if (p == null) return Response.fail("项目不存在");
            String left = Ledger.money(Ledger.surplus(p));
            return Response.ok(Response.map("realApr", p.get("interestrate"), "interestrate", p.get("interestrate"),
                    "investsurplus", left, "surplusShow", left, "usable_fund", Ledger.money(u.balance),
                    "investcycle", p.get("investcycle_num") + "月", "investcycle_num", p.get("investcycle_num"), // the buy screen parses investcycle after dropping 月
                    "sbyear", "12", "repaytypenum", p.get("repaytypenum"), "isnew", p.get("isnew"), "isnew_desc", "",
                    "privilege", "0", "privilege_desc", "", "vipApr", "0", "addApr", "0", "contents_desc", "",
                    "contents", Collections.emptyList(), "label_list", Collections.emptyList(), "label_state", "0",
                    "redpackUsersList", FastRoutes.packets(store, u, "4"), "interestRedpacketList", FastRoutes.packets(store, u, "2"),
                    "vip_state", "0", "creditRating", p.get("creditRating"), "limit_buy", p.get("limit_buy"), "msgInfo", ""));
        });
        r.java("dpeInvet", (req, store) -> {
            List<Map<String, Object>> rows = store.table("orders").where(o -> "dpe".equals(o.get("kind"))
                    && String.valueOf(o.get("product_id")).equals(req.param("dpeId", req.param("id", ""))));
            Collections.reverse(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                String phone = String.valueOf(o.get("user"));
                list.add(Response.map("mobile", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4),
                        "amount", Ledger.money((BigDecimal) o.get("amount")), "created", o.get("time"))); // as ScattredBuyRecordListItemBean reads them
            }
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "pageNum", req.param("page", "1"),
                    "totalPageNum", String.valueOf(Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE)), "msgInfo", "", "list", list));
        });
        r.java("dpeInvetConfirm", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> p = store.table("dpe").find(req.param("id"));
            if (p == null) return Response.fail("项目不存在");
            BigDecimal amount = Ledger.amount(req.param("buy_copies"));
            if (amount == null) return Response.fail("请输入投资金额");
            String named = !"-1".equals(req.param("investRedpacketId", "-1")) ? req.param("investRedpacketId") : req.param("redpacket_id", "-1");
            Object packets = FastRoutes.packets(store, u, named, amount);
            if (packets instanceof String) return Response.fail((String) packets);
            @SuppressWarnings("unchecked")
            String refused = Ledger.invest(store, u, "dpe", p, amount, (List<Map<String, Object>>) packets);
            if (refused != null) return Response.fail(refused);
            List<Map<String, Object>> mine = Ledger.orders(store, u);
            FastRoutes.use(packets, mine.get(0), named);
            return Response.ok(Response.map("msg", "投资成功", "type", 1, "id", String.valueOf(mine.get(0).get("id"))));
        });
    }

    static List<Map<String, Object>> inZone(Store store, String monthType) {
        return store.table("dpe").where(p -> monthType.equals(p.get("monthType")));
    }

    /** type (ScatteredPartitionTypeListActivity): 1/2 rate up/down, 3/4 term up/down, else raising first. */
    private static void sort(List<Map<String, Object>> rows, String type) {
        java.util.Comparator<Map<String, Object>> rate = (a, b) -> new BigDecimal(String.valueOf(a.get("interestrate")))
                .compareTo(new BigDecimal(String.valueOf(b.get("interestrate"))));
        java.util.Comparator<Map<String, Object>> term = (a, b) -> Integer.compare(
                Integer.parseInt(String.valueOf(a.get("investcycle_num"))), Integer.parseInt(String.valueOf(b.get("investcycle_num"))));
        switch (type) {
            case "1": rows.sort(rate); break;
            case "2": rows.sort(rate.reversed()); break;
            case "3": rows.sort(term); break;
            case "4": rows.sort(term.reversed()); break;
            default: rows.sort((a, b) -> String.valueOf(b.get("invest_state")).compareTo(String.valueOf(a.get("invest_state"))));
        }
    }

    /** A product as the list items read it (ScatterdProductListItemBean / DpeListBean). */
    static Map<String, Object> item(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(p.get("id")));
        for (String k : new String[]{"name", "interestrate", "investcycle", "invest_state", "creditRating", "repaytype", "raise_date", "raise_end_date"}) {
            m.put(k, p.get(k));
        }
        m.put("investsum", money(p.get("investsum")));
        m.put("investpass", money(p.get("investpass")));
        m.put("vipApr", "0");
        m.put("vipApr_desc", "");
        return m;
    }

    static String money(Object v) {
        return Ledger.money(new BigDecimal(String.valueOf(v)));
    }
}
