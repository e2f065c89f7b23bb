/*
<<<<<<< HEAD
 * Part of the backend stand-in (not the app): the Home tab and its pages -- the home data
 * ("homeIndex": banners, notice marquee, newbie area, selected items, platform figures, floating and
 * popup activity, share text, product list, the signed-in user's name/avatar/auto-bid state and the
 * one-time register-success flag "hu"), official announcements ("getAnnouncementPage" paged,
 * "getAnnouncementInfoPage" one), the history-announcement list the web path
 * /papic/Member/Message/index/mm/../page/../type/.. gives as a bare JSON array, and the H5 pages the
 * Home tab and the generic web containers open (safety, bank depository, activity, newbie guide,
 * about), each a small HTML page naming itself. Announcements are rows of the table "announcements".
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.Request;
=======
 * Part of the backend stand-in (not the app): the Home tab ("homeIndex", model.HomeInfo) -- banners,
 * announcements, the platform totals, the new-user products and the scattered-loan products still
 * raising money (from ScatterRoutes' "dpe" table), and, for a logged-in user, the name, VIP level,
 * risk level, depository flag and the once-only welcome after registering ("hu" "0").
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
>>>>>>> server
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HomeRoutes implements RouteSet {
<<<<<<< HEAD
    static final int PAGE_SIZE = 10;
    static final String WEB = "https://www.finance-portal.example/appwebc/index.php/App/";
    static final String IMG = "https://www.finance-portal.example/Uploads/home/";

    @Override
    public void seed(Store store) {
        Store.Table t = store.table("announcements");
        t.insert(Response.map("title", "关于平台系统升级的公告", "description", "平台将于周日凌晨进行系统升级",
                "content", "平台将于周日凌晨02:00-04:00进行系统升级，届时暂停服务。", "date", "2026-12-01"));
        t.insert(Response.map("title", "新手专区上线公告", "description", "新用户注册即享新手专区产品",
                "content", "新用户注册即享新手专区产品，欢迎体验。", "date", "2026-12-10"));
        t.insert(Response.map("title", "银行存管升级公告", "description", "银行存管系统已完成升级",
                "content", "银行存管系统已完成升级，资金更安全。", "date", "2026-12-12"));
=======
    /** Risk levels 1..5 by name, as the questionnaire gives them. */
    static final String[] RISK_NAMES = {"", "保守型", "稳健型", "平衡型", "成长型", "进取型"};

    @Override
    public void seed(Store store) {
        Store.Table banners = store.table("banners");
        banners.insert(Response.map("place", "banner", "title", "新手专享", "thumb", StartRoutes.FILES + "banner/1.png",
                "url", "https://www.app.example/appwebc/index.php/App/other/about", "type", "1", "link_id", "0"));
        banners.insert(Response.map("place", "banner", "title", "安全保障", "thumb", StartRoutes.FILES + "banner/2.png",
                "url", "https://www.app.example/appwebc/index.php/app/other/yhcg", "type", "1", "link_id", "0"));
        banners.insert(Response.map("place", "zhen_xuan_banner", "title", "甄选散标", "thumb", StartRoutes.FILES + "banner/zx1.png",
                "url", "", "type", "3", "link_id", "0"));
        banners.insert(Response.map("place", "new_land_banner", "title", "新手指引", "thumb", StartRoutes.FILES + "banner/new1.png",
                "url", "https://www.app.example/appwebc/index.php/App/other/about", "type", "1", "link_id", "0"));
        store.settings().put("platform_start", "2020-01-01");
>>>>>>> server
    }

    @Override
    public void register(Router r) {
<<<<<<< HEAD
        r.java("homeIndex", (req, store) -> Response.ok(home(req, store)));
        r.java("getAnnouncementPage", (req, store) -> {
            List<Map<String, Object>> rows = newestFirst(store.table("announcements").all());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                list.add(Response.map("id", a.get("id"), "title", a.get("title"), "description", a.get("description"), "date", a.get("date")));
            }
            return Response.ok(Response.map("announcementList", list));
        });
        r.java("getAnnouncementInfoPage", (req, store) -> {
            Map<String, Object> a = store.table("announcements").find(req.param("id"));
            if (a == null) return Response.fail("公告不存在");
            return Response.ok(Response.map("announcementInfoMap",
                    Response.map("title", a.get("title"), "date", a.get("date"), "content", a.get("content"))));
        });
        r.path("/papic/Member/Message/index", (req, store) -> {
            List<Map<String, Object>> rows = newestFirst(store.table("announcements").all());
            int page = Math.max(1, parse(req.pathParam("page")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : Store.Table.page(rows, page, PAGE_SIZE)) {
                list.add(Response.map("id", String.valueOf(a.get("id")), "title", a.get("title"), "content", a.get("content"), "time", a.get("date")));
            }
            return Response.json(list);
        });
        for (String[] page : PAGES) {
            r.path(page[0], (req, store) -> Response.html("<html><head><title>" + page[1] + "</title></head><body><h1>" + page[1]
                    + "</h1><p>" + req.path + "</p></body></html>"));
        }
    }

    static final String[][] PAGES = {
            {"/appwebc/index.php/App/platform/safety", "安全保障"},
            {"/appwebc/index.php/App/other/yhcg", "银行存管"},
            {"/appwebc/index.php/App/Activity/activity", "每日签到"},
            {"/appwebc/index.php/App/Activity/newbie", "新手指引"},
            {"/appwebc/index.php/App/Activity/invite", "邀请有礼"},
            {"/appwebc/index.php/App/Activity/banner", "活动"},
            {"/appwebc/index.php/App/other/about", "关于我们"},
            {"/appwebc/App/other/about", "关于我们"},
            {"/appwebc/App/activity/jiekuan", "我要借款"},
    };

    private static Map<String, Object> home(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> a : newestFirst(store.table("announcements").all())) {
            notices.add(Response.map("id", String.valueOf(a.get("id")), "title", a.get("title")));
        }
        Map<String, Object> data = Response.map(
                "banner", Arrays.asList(
                        banner("1", "平台公告", "", "1"),
                        banner("3", "新春活动", WEB + "Activity/banner", ""),
                        banner("4", "关于我们", WEB + "other/about", "")),
                "msg_list", notices,
                "status", "1",
                "new_land_banner", Arrays.asList(banner("3", "新手指引", WEB + "Activity/newbie", "")),
                "new_land_read", "新手必读：三步了解平台",
                "new_land_pro", Arrays.asList(
                        Response.map("productId", "9001", "name", "新手专享", "apr", "10.00", "addApr", 2.0, "cycle", "30天",
                                "cycleDesc", "期限", "desc", Arrays.asList("新手专享", "限投一次"), "buttonName", "立即投资", "surplus", "50000.00"),
                        Response.map("productId", "9002", "name", "特权专享", "apr", "9.00", "addApr", 0.0, "cycle", "60天",
                                "cycleDesc", "期限", "desc", Arrays.asList("特权专享"), "buttonName", "立即投资", "surplus", "80000.00")),
                "zhen_xuan_banner", Arrays.asList(
                        banner("3", "每日签到", WEB + "Activity/activity", ""),
                        banner("3", "邀请有礼", WEB + "Activity/invite", "")),
                "money_total", "128000000.00", "revenue_total", "6800000.00", "people_total", String.valueOf(10000 + store.users().size()),
                "days_total", "1024",
                "share", Arrays.asList(Response.map("title", "一起来理财", "desc", "注册即享新手福利", "thumurl", IMG + "share.png",
                        "gourl", WEB + "Activity/invite")),
                "ac_url", WEB + "Activity/invite",
                "tanMap", null, "bigTanMap", null,
                "reserveState", "0",
                "products", Arrays.asList(
                        Response.map("itemType", 4, "title", "定期精选", "productId", "1001", "name", "稳盈30天", "apr", "8.00",
                                "addApr", "0", "cycle", "30", "cycleDesc", "天", "status", "1", "surplus", "100000.00"),
                        Response.map("itemType", 12, "title", "散标", "productId", "2001", "name", "散标A", "apr", "9.50",
                                "addApr", "0", "cycle", "3", "cycleDesc", "个月", "status", "1", "surplus", "20000.00",
                                "desc", Arrays.asList("等额本息"))));
        if (u != null) {
            data.put("username", u.username);
            data.put("avatar", u.avatar);
            data.put("vip", "0");
            data.put("token", u.token);
            data.put("accountid", u.realName != null ? "1" : "0");
            data.put("auto_status", Boolean.TRUE.equals(u.extra.get("auto_bid")) ? "1" : "0");
            data.put("auto_apr", "8.00");
            data.put("deal_auto_status", Boolean.TRUE.equals(u.extra.get("auto_transfer")) ? "1" : "0");
            data.put("deal_auto_apr", "9.00");
            data.put("evaluation", String.valueOf(u.extra.getOrDefault("evaluation", "")));
            // The register-success page shows once, on the first home load of a user who registered
            // in the app (registerpost leaves the "注册成功" message).
            boolean registered = !store.table("messages").where(m -> u.phone.equals(m.get("user")) && "注册成功".equals(m.get("title"))).isEmpty();
            data.put("hu", registered && u.extra.putIfAbsent("register_success_shown", true) == null ? "0" : "1");
        } else {
            data.put("hu", "1");
        }
        return data;
    }

    private static Map<String, Object> banner(String type, String title, String url, String linkId) {
        return Response.map("type", type, "title", title, "url", url, "link_id", linkId, "thumb", IMG + "banner_" + title.hashCode() + ".png");
    }

    private static int parse(String s) {
        try {
            return s == null ? 1 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }
=======
        r.java("homeIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            List<Map<String, Object>> orders = store.table("orders").all();
            BigDecimal moneyTotal = BigDecimal.ZERO;
            BigDecimal revenueTotal = BigDecimal.ZERO;
            for (Map<String, Object> o : orders) {
                moneyTotal = moneyTotal.add((BigDecimal) o.get("amount"));
                revenueTotal = revenueTotal.add((BigDecimal) o.get("expected_income"));
            }
            boolean newUser = u == null || Ledger.orders(store, u).isEmpty();
            List<Map<String, Object>> newLand = new ArrayList<>();
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : store.table("dpe").where(p -> "0".equals(p.get("invest_state")))) {
                Map<String, Object> item = product(p);
                if ("1".equals(p.get("isnew"))) {
                    if (newLand.isEmpty()) newLand.add(item);
                } else if (products.size() < 3) {
                    products.add(item);
                }
            }
            List<Map<String, Object>> msgs = new ArrayList<>();
            List<Map<String, Object>> push = store.table("push").all();
            Collections.reverse(push);
            for (Map<String, Object> m : push) msgs.add(Response.map("id", String.valueOf(m.get("id")), "title", m.get("title")));
            String hu = "1";
            if (u != null && u.extra.remove("welcome_pending") != null) hu = "0";
            Object level = u == null ? null : u.extra.get("risk_level");
            return Response.ok(Response.map(
                    "status", newUser ? "1" : "0", "hu", hu,
                    "banner", place(store, "banner"), "zhen_xuan_banner", place(store, "zhen_xuan_banner"),
                    "new_land_banner", place(store, "new_land_banner"), "new_land_pro", newLand,
                    "new_land_read", "新手专享 高收益 低门槛", "products", products, "msg_list", msgs,
                    "money_total", Ledger.money(moneyTotal), "revenue_total", Ledger.money(revenueTotal),
                    "people_total", String.valueOf(store.users().size()),
                    "days_total", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(
                            java.time.LocalDate.parse(String.valueOf(store.settings().get("platform_start"))), java.time.LocalDate.now())),
                    "share", Collections.singletonList(Response.map("title", "邀请好友一起理财", "desc", "注册即享新手福利",
                            "thumurl", StartRoutes.FILES + "share/logo.png", "gourl", "https://www.app.example/appwebc/index.php/Member/register/fx/code/"
                                    + (u == null ? "" : u.referralCode))),
                    "tanMap", Response.map("type", "0", "link_id", "0", "spare_ac_thumb", "", "spare_ac_url", "", "spare_ac_dialog_url", "", "spare_ac_dialog_status", "0"),
                    "bigTanMap", Response.map("type", "0", "link_id", "0", "spare_ac_thumb", "", "spare_ac_url", ""),
                    "avatar", u == null ? "" : u.avatar, "username", u == null ? "" : u.username,
                    "vip", u == null ? "0" : String.valueOf(u.extra.getOrDefault("vip", "0")),
                    "token", u == null ? "" : u.token,
                    "evaluation", level == null ? "" : RISK_NAMES[Math.max(1, Math.min(5, Integer.parseInt(String.valueOf(level))))],
                    "accountid", u != null && Boolean.TRUE.equals(u.extra.get("jixin")) ? "1" : "0",
                    "auto_status", u != null && u.extra.get("auto_bid") != null ? "1" : "0", "auto_apr", "",
                    "deal_auto_status", u != null && u.extra.get("auto_transfer") != null ? "1" : "0", "deal_auto_apr", "",
                    "reserveState", "0", "reserveDescList", Arrays.asList("", "", ""),
                    "ac_url", "", "qtPic", "", "qtUrl", ""));
        });
    }

    private static List<Map<String, Object>> place(Store store, String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.table("banners").where(b -> place.equals(b.get("place")))) {
            out.add(Response.map("title", b.get("title"), "thumb", b.get("thumb"), "url", b.get("url"), "type", b.get("type"), "link_id", b.get("link_id")));
        }
        return out;
    }

    /** A product as model.HomeProductInfo reads it ("sanBid" rows). */
    private static Map<String, Object> product(Map<String, Object> p) {
        String left = Ledger.money(Ledger.surplus(p));
        return Response.map("title", "sanBid", "productId", String.valueOf(p.get("id")), "name", p.get("name"),
                "apr", p.get("interestrate"), "addApr", "0", "aprDesc", "预期年化", "cycle", p.get("investcycle_num"),
                "cycleDesc", p.get("investcycle"), "status", p.get("invest_state"), "surplus", left, "surplusShow", left,
                "funds", Ledger.money(new BigDecimal(String.valueOf(p.get("investsum")))), "surplusTime", p.get("raise_end_date"),
                "vipApr", "0", "creditRating", p.get("creditRating"), "desc", Collections.singletonList(p.get("repaytype")),
                "bottonStatus", "1", "bespokeNum", "0", "bespokeWord", "", "buttonName", "立即投资");
    }
>>>>>>> server
}
