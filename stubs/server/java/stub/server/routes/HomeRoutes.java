/*
 * Part of the backend stand-in (not the app): the Home tab ("homeIndex", model.HomeInfo) -- banners,
 * announcements, the platform totals, the newbie (privilege) fast deal and the products still raising
 * money (a fast deal from FastRoutes' "fast" table, scattered loans from ScatterRoutes' "dpe" table), and, for a logged-in user, the name, VIP level,
 * risk level, depository flag and the once-only welcome after registering ("hu" "0"); the floating
 * activity button ("tanMap", the first "home_float" row of the banners table) and the invite page ("ac_url").
 * The notice bar lists the announcements (HomePagesRoutes' table) its rows open, newest first; the
 * newbie area's line ("new_land_read") is the newbie deal's raising progress; the big popup
 * ("bigTanMap") is the first "new_land_popup" banner, for a user who has not invested yet; the risk
 * reserve block ("reserveState" "1", three lines) sets the reserve fund (setting "risk_reserve")
 * against the principal still lent out (open "orders"). The 甄选 banner opens the page of the
 * scattered loans still raising (/appwebc/index.php/App/Activity/zhenxuan), the popup the newbie
 * deal's (.../Activity/newbie), each row opening its product through the page's bridge
 * (discovery.gotoType).
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HomeRoutes implements RouteSet {
    static final String ZHEN_XUAN = "https://www.app.example/appwebc/index.php/App/Activity/zhenxuan";
    static final String NEWBIE = "https://www.app.example/appwebc/index.php/App/Activity/newbie";

    @Override
    public void seed(Store store) {
        Store.Table banners = store.table("banners");
        // Home banners of each type: 1 an announcement, 2 an article (by link_id), 3 an H5 page, 4 an outside link.
        banners.insert(Response.map("place", "banner", "title", "系统升级公告", "thumb", StartRoutes.FILES + "banner/1.png",
                "url", "", "type", "1", "link_id", String.valueOf(store.table("announcements").all().get(0).get("id"))));
        banners.insert(Response.map("place", "banner", "title", "理财资讯", "thumb", StartRoutes.FILES + "banner/3.png",
                "url", "", "type", "2", "link_id", String.valueOf(store.table("articles").all().get(0).get("id"))));
        banners.insert(Response.map("place", "banner", "title", "新手专享", "thumb", StartRoutes.FILES + "banner/4.png",
                "url", "https://www.app.example/appwebc/index.php/App/other/about", "type", "3", "link_id", "0"));
        banners.insert(Response.map("place", "banner", "title", "安全保障", "thumb", StartRoutes.FILES + "banner/2.png",
                "url", "https://www.app.example/appwebc/index.php/app/other/yhcg", "type", "4", "link_id", "0"));
        banners.insert(Response.map("place", "zhen_xuan_banner", "title", "甄选散标", "thumb", StartRoutes.FILES + "banner/zx1.png",
                "url", ZHEN_XUAN, "type", "3", "link_id", "0"));
        banners.insert(Response.map("place", "new_land_banner", "title", "新手指引", "thumb", StartRoutes.FILES + "banner/new1.png",
                "url", "https://www.app.example/appwebc/index.php/App/other/about", "type", "1", "link_id", "0"));
        banners.insert(Response.map("place", "home_float", "title", "年终活动", "thumb", StartRoutes.FILES + "banner/float.png",
                "url", "https://www.app.example/appwebc/index.php/App/Activity/yearEnd", "type", "3", "link_id", "0"));
        // The big popup: the newbie deal's page (type 3 opens the url as an H5 page; the app shows each url once).
        banners.insert(Response.map("place", "new_land_popup", "title", "新手福利", "thumb", StartRoutes.FILES + "banner/popup.png",
                "url", NEWBIE, "type", "3", "link_id", "0"));
        store.settings().put("platform_start", "2020-01-01");
        store.settings().put("risk_reserve", new BigDecimal("3000000.00"));
    }

    @Override
    public void register(Router r) {
        r.java("homeIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            List<Map<String, Object>> orders = store.table("orders").all();
            BigDecimal moneyTotal = BigDecimal.ZERO;
            BigDecimal revenueTotal = BigDecimal.ZERO;
            for (Map<String, Object> o : orders) {
                moneyTotal = moneyTotal.add((BigDecimal) o.get("amount"));
                if (o.get("expected_income") != null) revenueTotal = revenueTotal.add((BigDecimal) o.get("expected_income"));
            }
            boolean newUser = u == null || Ledger.orders(store, u).isEmpty();
            List<Map<String, Object>> newLand = new ArrayList<>();
            List<Map<String, Object>> products = new ArrayList<>();
            // The newbie area offers the privilege fast deal (FastRoutes' bespokeNum "3"); the list
            // starts with the first fast deal bought at once ("deposit"), then scattered loans.
            for (Map<String, Object> d : store.table("fast").where(d -> "0".equals(d.get("invest_state")))) {
                if ("3".equals(d.get("bespokeNum")) && newLand.isEmpty()) newLand.add(fast(d, "privilege"));
                if ("0".equals(d.get("bespokeNum")) && products.isEmpty()) products.add(fast(d, "deposit"));
            }
            for (Map<String, Object> p : store.table("dpe").where(p -> "0".equals(p.get("invest_state")))) {
                if (!"1".equals(p.get("isnew")) && products.size() < 4) products.add(product(p));
            }
            List<Map<String, Object>> msgs = new ArrayList<>();
            List<Map<String, Object>> notices = store.table("announcements").all();
            Collections.reverse(notices);
            for (Map<String, Object> m : notices) msgs.add(Response.map("id", String.valueOf(m.get("id")), "title", m.get("title")));
            List<Map<String, Object>> popups = place(store, "new_land_popup");
            String hu = "1";
            if (u != null && u.extra.remove("welcome_pending") != null) hu = "0";
            return Response.ok(Response.map(
                    "status", newUser ? "1" : "0", "hu", hu,
                    "banner", place(store, "banner"), "zhen_xuan_banner", place(store, "zhen_xuan_banner"),
                    "new_land_banner", place(store, "new_land_banner"), "new_land_pro", newLand,
                    "new_land_read", newLandRead(store), "products", products, "msg_list", msgs,
                    "money_total", Ledger.money(moneyTotal), "revenue_total", Ledger.money(revenueTotal),
                    "people_total", String.valueOf(store.users().size()),
                    "days_total", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(
                            java.time.LocalDate.parse(String.valueOf(store.settings().get("platform_start"))), java.time.LocalDate.now())),
                    "share", Collections.singletonList(Response.map("title", "邀请好友一起理财", "desc", "注册即享新手福利",
                            "thumurl", StartRoutes.FILES + "share/logo.png", "gourl", "https://www.app.example/appwebc/index.php/Member/register/fx/code/"
                                    + (u == null ? "" : u.referralCode))),
                    "tanMap", tanMap(store),
                    "bigTanMap", newUser && !popups.isEmpty() ? popup(popups.get(0)) : Response.map("type", "0", "link_id", "0", "spare_ac_thumb", "", "spare_ac_url", ""),
                    "avatar", u == null ? "" : u.avatar, "username", u == null ? "" : u.username,
                    "vip", u == null ? "0" : String.valueOf(u.extra.getOrDefault("vip", "0")),
                    "token", u == null ? "" : u.token,
                    "evaluation", u == null || u.extra.get("risk_type") == null ? "" : QuestionnaireRoutes.TYPES[(Integer) u.extra.get("risk_type")],
                    "accountid", u != null && Boolean.TRUE.equals(u.extra.get("jixin")) ? "1" : "0",
                    "auto_status", AutoRoutes.status(u, "auto_bid"), "auto_apr", AutoRoutes.apr(u, "auto_bid"),
                    "deal_auto_status", AutoRoutes.status(u, "auto_trans"), "deal_auto_apr", AutoRoutes.apr(u, "auto_trans"),
                    "reserveState", store.settings().get("risk_reserve") == null ? "0" : "1", "reserveDescList", reserve(store),
                    "ac_url", "https://www.app.example/appwebc/index.php/App/Invite/index/code/" + (u == null ? "" : u.referralCode), "qtPic", "", "qtUrl", ""));
        });
        r.path(ZHEN_XUAN.substring(ZHEN_XUAN.indexOf("/appwebc")), (req, store) -> products("甄选散标", "sanbiao",
                store.table("dpe").where(p -> "0".equals(p.get("invest_state")) && !"1".equals(p.get("isnew"))),
                "<a href=\"javascript:discovery.gotoType('sanbiaos','')\">查看全部散标</a>"));
        r.path(NEWBIE.substring(NEWBIE.indexOf("/appwebc")), (req, store) -> products("新手福利", "kuaitou",
                FastRoutes.raisingNewbieDeals(store), ""));
    }

    /** A page of products still raising, each row opening its details through the page's bridge (discovery.gotoType). */
    private static Response products(String title, String type, List<Map<String, Object>> rows, String more) {
        StringBuilder b = new StringBuilder("<ul class=\"products\">");
        for (Map<String, Object> p : rows) {
            b.append("<li><a href=\"javascript:discovery.gotoType('").append(type).append("','").append(p.get("id")).append("')\">").append(p.get("name"))
                    .append(" 预期年化").append(p.get("interestrate")).append("% ").append(p.get("investcycle_num")).append("个月")
                    .append(" 剩余").append(Ledger.money(Ledger.surplus(p))).append("元</a></li>");
        }
        return BankRoutes.page(title, b.append("</ul>").append(more).toString());
    }

    /** The newbie area's line: how much of the newbie (privilege) deal is raised and how much is left. */
    private static String newLandRead(Store store) {
        for (Map<String, Object> d : FastRoutes.raisingNewbieDeals(store)) {
            return "已募集" + Ledger.money(new BigDecimal(String.valueOf(d.get("investpass")))) + "元，剩余可投" + Ledger.money(Ledger.surplus(d)) + "元";
        }
        return "";
    }

    /** The big popup as model.HomeInfo.TanMapBean reads it. */
    private static Map<String, Object> popup(Map<String, Object> b) {
        return Response.map("type", b.get("type"), "link_id", b.get("link_id"), "spare_ac_thumb", b.get("thumb"), "spare_ac_url", b.get("url"));
    }

    /** The risk reserve block's three lines: the reserve, the principal lent out on open orders, and the share the reserve covers. */
    private static List<String> reserve(Store store) {
        Object fund = store.settings().get("risk_reserve");
        if (fund == null) return Arrays.asList("", "", "");
        BigDecimal reserve = (BigDecimal) fund;
        BigDecimal lent = BigDecimal.ZERO;
        for (Map<String, Object> o : store.table("orders").where(o -> "0".equals(o.get("status")))) lent = lent.add((BigDecimal) o.get("amount"));
        return Arrays.asList("风险储备金" + Ledger.money(reserve) + "元", "在投本金" + Ledger.money(lent) + "元",
                lent.signum() == 0 ? "覆盖率—" : "覆盖率" + reserve.multiply(BigDecimal.valueOf(100)).divide(lent, 2, java.math.RoundingMode.HALF_UP).toPlainString() + "%");
    }

    private static List<Map<String, Object>> place(Store store, String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.table("banners").where(b -> place.equals(b.get("place")))) {
            out.add(Response.map("title", b.get("title"), "thumb", b.get("thumb"), "url", b.get("url"), "type", b.get("type"), "link_id", b.get("link_id")));
        }
        return out;
    }

    /** The floating activity button: the first "home_float" row, shown ("spare_ac_dialog_status" "1") when there is one. */
    private static Map<String, Object> tanMap(Store store) {
        List<Map<String, Object>> rows = place(store, "home_float");
        Map<String, Object> ad = rows.isEmpty() ? Response.map("type", "0", "link_id", "0", "thumb", "", "url", "") : rows.get(0);
        return Response.map("type", ad.get("type"), "link_id", ad.get("link_id"), "spare_ac_thumb", ad.get("thumb"),
                "spare_ac_url", ad.get("url"), "spare_ac_dialog_url", "", "spare_ac_dialog_status", rows.isEmpty() ? "0" : "1");
    }

    /** A fast deal as a Home product row ("deposit") or the newbie area's product ("privilege"). */
    private static Map<String, Object> fast(Map<String, Object> d, String title) {
        Map<String, Object> item = product(d);
        item.put("title", title);
        item.put("cycleDesc", d.get("investcycle_num") + "个月");
        item.put("desc", Collections.singletonList(d.get("zoneName")));
        return item;
    }

    /** A product as model.HomeProductInfo reads it ("sanBid" rows). */
    private static Map<String, Object> product(Map<String, Object> p) {
        String left = Ledger.money(Ledger.surplus(p));
        return Response.map("title", "sanBid", "productId", String.valueOf(p.get("id")), "name", p.get("name"),
                "apr", p.get("interestrate"), "addApr", "0", "aprDesc", "预期年化", "cycle", p.get("investcycle_num"),
                "cycleDesc", p.get("investcycle"), "status", p.get("invest_state"), "surplus", left, "surplusShow", left,
                "funds", Ledger.money(new BigDecimal(String.valueOf(p.get("investsum")))), "surplusTime", p.get("raise_end_date"),
                "vipApr", "0", "creditRating", p.get("creditRating"), "desc", Collections.singletonList(p.get("repaytype")),
                "bottonStatus", "1", "bespokeNum", "0", "bespokeWord", "立即投资", "buttonName", "立即投资",
                "hlhMap", Response.map("checkFlag", "0", "buttonStr", "", "vipStr", ""));
    }
}
