/*
 * Part of the backend stand-in (not the app): the fast-invest (快投) zones of the Invest tab (Java
 * API, bean disperseObject) -- the zone overview ("getZoneDealInfos", with the Home banners), a zone deal's details
 * ("getZoneDealInfo": type "0" only for the newbie deal, the count of its matched loans, its two
 * agreements), its buy page ("fastInvestPage", "newFastInvestPage" for the privilege deal)
 * and the purchase or reservation ("fastSuccessPage"), which moves money through Ledger. Deals are
 * rows of the "fast" table; bespokeNum "0" is bought at once, "1" is reserved, "3" is the
 * privilege (newbie) deal. The buy page offers the user's unused red packets ("redpackets" rows,
 * status "1"; redpacketType "4" income red packet, "2" interest coupon); a purchase naming one (or
 * several, comma-separated) checks each is the user's, unused and reached by the amount, then marks
 * it used (status "2") and keeps it on the order.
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

public final class FastRoutes implements RouteSet {
    /** zone name, deal name, rate, months, size, bespokeNum, minimum */
    static final String[][] DEALS = {
            {"新手专享", "新手快投30天", "10.00", "1", "50000", "3", "100"},
            {"快投专区", "快投3个月", "8.00", "3", "200000", "0", "100"},
            {"快投专区", "快投6个月", "9.00", "6", "300000", "0", "100"},
            {"预约专区", "预约快投12个月", "10.50", "12", "500000", "1", "1000"}};

    @Override
    public void seed(Store store) {
        Store.Table fast = store.table("fast");
        for (String[] d : DEALS) {
            fast.insert(Response.map("zoneName", d[0], "name", d[1], "interestrate", d[2], "investcycle_num", d[3],
                    "investsum", new BigDecimal(d[4]), "investpass", BigDecimal.ZERO, "invest_state", "0",
                    "bespokeNum", d[5], "limit_buy", d[6]));
        }
    }

    @Override
    public void register(Router r) {
        r.java("getZoneDealInfos", (req, store) -> {
            Map<String, List<Map<String, Object>>> zones = new LinkedHashMap<>();
            for (Map<String, Object> d : store.table("fast").all()) {
                zones.computeIfAbsent(String.valueOf(d.get("zoneName")), k -> new ArrayList<>()).add(zoneDeal(d));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : zones.entrySet()) {
                list.add(Response.map("zoneName", e.getKey(), "zoneList", e.getValue()));
            }
            List<Map<String, Object>> banners = new ArrayList<>(); // the Home banners (HomeRoutes' "banners" of place "banner")
            for (Map<String, Object> b : store.table("banners").where(b -> "banner".equals(b.get("place")))) {
                banners.add(Response.map("thumb", b.get("thumb"), "title", b.get("title"), "type", b.get("type"), "link_id", b.get("link_id"), "url", b.get("url")));
            }
            return Response.ok(Response.map("list", list, "msgInfo", "", "bannerList", banners,
                    "LBlist", Collections.singletonList(Response.map("time", Ledger.now().substring(5, 10), "word", "快投专区上新"))));
        });
        r.java("getZoneDealInfo", (req, store) -> {
            Map<String, Object> d = store.table("fast").find(req.param("dealId"));
            if (d == null) return Response.fail("项目不存在");
            Map<String, Object> m = zoneDeal(d);
            m.put("deadline", d.get("investcycle_num"));
            m.put("deadlineTitle", "投资期限");
            m.put("deadlineString", d.get("investcycle_num") + "个月");
            m.put("surplusTitle", "剩余可投");
            m.put("surplusString", Ledger.money(Ledger.surplus(d)) + "元");
            m.put("investReturnsTitle", "回款方式");
            m.put("investReturnsContent", "按月付息，到期还本");
            m.put("introduction", "匹配优质散标，分散出借");
            m.put("zoneInstruction", "起投金额" + d.get("limit_buy") + "元");
            m.put("investCount", String.valueOf(ScatterDetailRoutes.matched(store, d).size()));
            m.put("type", "3".equals(d.get("bespokeNum")) ? "0" : "1"); // "0" the newbie deal (ProcessCheckedNavigator, its labels)
            m.put("limitTimes", "");
            m.put("limitAmount", "");
            m.put("faqUrl", "https://www.p2p-lender.example/appwebc/index.php/App/qa/qa/mm/" + req.mm());
            m.put("riskTipsTitle", "风险提示");
            m.put("riskTipsContent", "出借有风险，选择需谨慎");
            m.put("ruleList", Collections.singletonList(Response.map("title", "加入规则", "content", "起投" + d.get("limit_buy") + "元")));
            m.put("newModule", Collections.emptyList());
            m.put("viewProtocol", List.of(
                    Response.map("name", "快投服务协议", "url", InvestPagesRoutes.agreement("quick", "fast", d.get("id"), req.mm())),
                    Response.map("name", "借款及居间服务协议", "url", InvestPagesRoutes.agreement("loan", "fast", d.get("id"), req.mm()))));
            m.put("msgInfo", "");
            return Response.ok(m);
        });
        r.java("fastInvestPage", (req, store) -> buyPage(req.mm(), req.param("dpeId"), store, ""));
        r.java("newFastInvestPage", (req, store) -> buyPage(req.mm(), req.param("dpeId", req.param("productId")), store, "%"));
        r.java("fastSuccessPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> d = store.table("fast").find(req.param("dpeId", req.param("productId")));
            if (d == null) return Response.fail("项目不存在");
            BigDecimal amount = Ledger.amount(req.param("buy_copies"));
            if (amount == null) return Response.fail("请输入投资金额");
            String named = !"-1".equals(req.param("investRedpacketId", "-1")) ? req.param("investRedpacketId") : req.param("incomeRedpacketId", "-1");
            Object packets = packets(store, u, named, amount);
            if (packets instanceof String) return Response.fail((String) packets);
            @SuppressWarnings("unchecked")
            String refused = Ledger.invest(store, u, "fast", d, amount, (List<Map<String, Object>>) packets);
            if (refused != null) return Response.fail(refused);
            Map<String, Object> order = Ledger.orders(store, u).get(0);
            use(packets, order, named);
            if ("1".equals(req.param("bespoke"))) order.put("status", "bespoke");
            return Response.ok(Response.map("msgInfo", "1".equals(req.param("bespoke")) ? "预约成功" : "投资成功",
                    "invest_time", order.get("time"), "income", Ledger.money((BigDecimal) order.get("expected_income"))));
        });
    }

    /** unit: what follows the rate in totalAprDisplay; the fast buy pages add their own "%", the privilege page shows it as given. */
    private static Response buyPage(String mm, String id, Store store, String unit) {
        Store.User u = store.userByMm(mm);
        if (u == null) return Response.fail("请先登录");
        Map<String, Object> d = store.table("fast").find(id);
        if (d == null) return Response.fail("项目不存在");
        int months = Integer.parseInt(String.valueOf(d.get("investcycle_num")));
        // The buy screens reckon repayment type "2" by days (investcycleNum, a 360-day year: 30 a
        // month, as Ledger's months/12) and type "1" by months (investcycle).
        return Response.ok(Response.map("interestRate", d.get("interestrate"), "interestRateEnd", d.get("interestrate"),
                "totalApr", d.get("interestrate"), "totalAprDisplay", d.get("interestrate") + unit, "activityRate", "0", "vipApr", "0",
                "usable_fund", Ledger.money(u.balance), "repaytypenum", "2", "repaytypename", "按月付息，到期还本",
                "surplus", Ledger.money(Ledger.surplus(d)), "minFund", d.get("limit_buy"), "investcycle", months + "月",
                "investcycleNum", String.valueOf(months * 30), "cycunit", "天", "sbyear", "360", "titleName", d.get("name"),
                // the 温馨提示 the buy pages' tip shows, and the reservation note with its rules page
                "wordTitle", "温馨提示", "word", "出借资金将分散匹配平台的优质散标债权，到期后本息回到账户余额。出借有风险，选择需谨慎。",
                "creditRating", "A", "bespokeDesc", "预约成功后，资金在项目开放时自动出借。",
                "bespokeCount", String.valueOf(store.table("orders").where(o -> "bespoke".equals(o.get("status")) && d.get("id").equals(o.get("product_id"))).size()),
                "bespokeUrl", "https://www.finance-app.example/appwebc/index.php/App/Other/bespokeRule",
                "redpackUsersList", packets(store, u, "4"), "redpacketInterestList", packets(store, u, "2"), "msgInfo", "",
                // the privilege (newbie) deal's cap per user (NewFastInvestPageInfo)
                "newFund", "10000", "newFundNum", "10000", "newFundNumStr", "新手专享限额10000元", "newCount", "1"));
    }

    /** The user's unused red packets of one type, as the buy pages read them (ProductRedPacketInfo). */
    static List<Map<String, Object>> packets(Store store, Store.User u, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : store.table("redpackets").where(p -> u.phone.equals(p.get("user")) && "1".equals(p.get("status")) && type.equals(p.get("redpacketType")))) {
            Map<String, Object> m = new LinkedHashMap<>(p);
            m.put("id", String.valueOf(p.get("id")));
            m.remove("user");
            list.add(m);
        }
        return list;
    }

    /**
     * The user's unused red packets named by comma-separated ids ("-1": none) that the amount
     * reaches, or the refusal text.
     */
    static Object packets(Store store, Store.User u, String named, BigDecimal amount) {
        List<Map<String, Object>> packets = new ArrayList<>();
        for (String id : "-1".equals(named) ? new String[0] : named.split(",")) {
            if (id.isEmpty()) continue;
            Map<String, Object> p = store.table("redpackets").find(id);
            if (p == null || !u.phone.equals(p.get("user")) || !"1".equals(p.get("status"))) return "红包不可用";
            if (amount.compareTo(new BigDecimal(String.valueOf(p.get("limitValue")))) < 0) return "投资金额未达到红包使用条件";
            packets.add(p);
        }
        return packets;
    }

    /** Marks the checked red packets used and keeps them on the order. */
    @SuppressWarnings("unchecked")
    static void use(Object packets, Map<String, Object> order, String named) {
        for (Map<String, Object> p : (List<Map<String, Object>>) packets) p.put("status", "2");
        if (!((List<?>) packets).isEmpty()) order.put("redpacket_id", named);
    }

    /** A deal as the zone list and the details read it (GetZoneDealInfos.ListBean.ZoneListBean / RapidinveInfo). */
    /** The newbie (privilege) deals still raising: bespokeNum "3". */
    static List<Map<String, Object>> raisingNewbieDeals(Store store) {
        return store.table("fast").where(d -> "3".equals(d.get("bespokeNum")) && "0".equals(d.get("invest_state")));
    }

    static Map<String, Object> zoneDeal(Map<String, Object> d) {
        boolean open = "0".equals(d.get("invest_state"));
        return Response.map("dealId", String.valueOf(d.get("id")), "zoneDealName", d.get("name"),
                "baseRate", d.get("interestrate"), "baseRateEnd", d.get("interestrate"), "baseRateEndDisplay", d.get("interestrate"), // the list and details add "%"
                "activityRate", "", "activityRateString", "", "vipRate", "", "bespokeNum", d.get("bespokeNum"),
                "bespokeWord", "1".equals(d.get("bespokeNum")) ? "立即预约" : "立即投资", "bottonStatus", open ? "1" : "5",
                "repaymentString", "按月付息，到期还本", "surplus", Ledger.money(Ledger.surplus(d)),
                "hlhMap", Response.map("buttonStr", "", "vipStr", "", "checkFlag", "0"));
    }
}
