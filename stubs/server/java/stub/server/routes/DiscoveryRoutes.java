/*
 * Part of the backend stand-in (not the app): the Discovery tab ("getDiscoveryPage",
 * model.DiscoveryInfo) -- the newest articles and their zones (ArticleRoutes' "articles" table),
 * the lists of hot articles and zones ("getHotPointWordPage", "getHotPointZonePage") and one
 * zone with its articles ("getHotPointZoneDealPage", id),
 * the top three of the ranking of the biggest investors from the "orders" table (the tab shows three),
 * activities (numbered 1 to 5 by their place in the list, the tab's image slots) and the floating
 * icon ("banners" of place "activity" and "float"), the links of the disclosure, report, risk and
 * points-shop pages, and the ids of the operation reports and asset audits ("report", "risk") from
 * CommunityRoutes' "reports" table.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class DiscoveryRoutes implements RouteSet {
    static final String WEB = "https://www.app.example/appwebc/index.php/App/";

    @Override
    public void seed(Store store) {
        // Type 3 opens the url as an H5 page (the invite page, MineAccountRoutes).
        store.table("banners").insert(Response.map("place", "activity", "title", "邀请有礼", "thumb", StartRoutes.FILES + "activity/1.png",
                "url", WEB + "Invite/index", "type", "3", "link_id", "0"));
        // The floating icon (tanMap): type 2 opens the article link_id names.
        store.table("banners").insert(Response.map("place", "float", "title", "理财入门", "thumb", StartRoutes.FILES + "activity/float.png",
                "url", "", "type", "2", "link_id", "2"));
    }

    @Override
    public void register(Router r) {
        r.java("getDiscoveryPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            String mm = u == null ? "" : u.token;
            List<Map<String, Object>> articles = store.table("articles").all();
            Collections.reverse(articles);
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> a : articles) {
                if (hot.size() < 3) {
                    hot.add(Response.map("id", String.valueOf(a.get("id")), "title", a.get("title"), "name", a.get("name"),
                            "thumb", a.get("thumb"), "date", a.get("date")));
                }
            }
            List<Map.Entry<String, BigDecimal>> ranked = CommunityRoutes.ranking(store);
            List<Map<String, Object>> tuhao = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : ranked.subList(0, Math.min(3, ranked.size()))) {
                String phone = e.getKey();
                tuhao.add(Response.map("sort", tuhao.size() + 1, "fund", e.getValue().intValue(),
                        "mobile", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
            }
            List<Map<String, Object>> activities = new ArrayList<>();
            for (Map<String, Object> b : store.table("banners").where(b -> "activity".equals(b.get("place")))) {
                activities.add(Response.map("id", activities.size() + 1, "thumb", b.get("thumb"), "url", b.get("url"), "type", b.get("type"), "link_id", b.get("link_id")));
            }
            List<Map<String, Object>> floats = store.table("banners").where(b -> "float".equals(b.get("place")));
            Map<String, Object> tan = floats.isEmpty()
                    ? Response.map("type", "0", "link_id", "0", "spare_ac_thumb", "", "spare_ac_url", "", "spare_ac_dialog_url", "", "spare_ac_dialog_status", "0")
                    : Response.map("type", floats.get(0).get("type"), "link_id", floats.get(0).get("link_id"), "spare_ac_thumb", floats.get(0).get("thumb"),
                            "spare_ac_url", floats.get(0).get("url"), "spare_ac_dialog_url", floats.get(0).get("url"), "spare_ac_dialog_status", "1");
            LocalDate lastMonth = LocalDate.now().minusMonths(1);
            return Response.ok(Response.map("date", LocalDate.now().toString(), "lastMonthStr", lastMonth.getMonthValue() + "月",
                    "disclosureName", "信息披露", "disclosureUrl", WEB + "discover/xinpi/mm/" + mm,
                    "reportName", "运营报告", "reportUrl", WEB + "discover/report/mm/" + mm,
                    "riskName", "风险提示", "riskUrl", WEB + "discover/risk/mm/" + mm,
                    "report", reportIds(store, "report"), "risk", reportIds(store, "risk"),
                    "shop_sign", CommunityRoutes.shopSign(u),
                    "shop_url", "https://www.app.example", "weixin", "yplan",
                    "tanMap", tan,
                    "activityList", activities, "hotPointInfoList", hot, "hotPointZoneList", zones(store),
                    "tuHaoList", tuhao));
        });
        r.java("getHotPointWordPage", (req, store) -> Response.ok(Response.map("wordList",
                Store.Table.page(words(store, null), req.intParam("page", 1), ArticleRoutes.PAGE_SIZE))));
        r.java("getHotPointZonePage", (req, store) -> Response.ok(Response.map("zoneList",
                Store.Table.page(zones(store), req.intParam("page", 1), ArticleRoutes.PAGE_SIZE))));
        r.java("getHotPointZoneDealPage", (req, store) -> {
            for (Map<String, Object> z : zones(store)) {
                if (String.valueOf(z.get("id")).equals(req.param("id"))) {
                    return Response.ok(Response.map("zoneMap", z, "wordList",
                            Store.Table.page(words(store, String.valueOf(z.get("name"))), req.intParam("page", 1), ArticleRoutes.PAGE_SIZE)));
                }
            }
            return Response.fail("专区不存在");
        });
    }

    /** The ids of the disclosure reports of one kind ("report" operation reports, "risk" asset audits). */
    static List<String> reportIds(Store store, String kind) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> rp : store.table("reports").where(x -> kind.equals(x.get("kind")))) ids.add(String.valueOf(rp.get("id")));
        return ids;
    }

    /** The information zones: one per article "name", numbered in the order they first appear, with their article count. */
    static List<Map<String, Object>> zones(Store store) {
        Map<String, Map<String, Object>> zones = new LinkedHashMap<>();
        for (Map<String, Object> a : store.table("articles").all()) {
            Map<String, Object> z = zones.computeIfAbsent(String.valueOf(a.get("name")), n -> Response.map("id", zones.size() + 1, "name", n,
                    "description", a.get("zoneDesc"), "thumb", a.get("thumb"), "introImg", a.get("thumb"), "iconImg", a.get("thumb"), "count", 0));
            z.put("count", (Integer) z.get("count") + 1);
        }
        return new ArrayList<>(zones.values());
    }

    /** The articles, newest first, of one zone (null: all), as the hot-article lists read them. */
    private static List<Map<String, Object>> words(Store store, String zone) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : store.table("articles").all()) {
            if (zone == null || zone.equals(a.get("name"))) {
                out.add(0, Response.map("id", a.get("id"), "title", a.get("title"), "name", a.get("name"), "date", a.get("date"), "thumb", a.get("thumb")));
            }
        }
        return out;
    }
}
