/*
 * Part of the backend stand-in (not the app): the web pages of the Discovery tab's community,
 * points shop, feedback, information disclosure and wealth ranking, and what their
 * screens ask the server themselves.
 * - /papic/Member/Activity/index/mm/<t>: the newest ids the screens mark unread (plain JSON
 *   {"bbs": newest community post, "shop": newest shop item, "report": [report ids], "risk":
 *   [asset audit ids]}), read by DiscoveryMarket/Operate/AssetAudit/InfoReport/FeedBack/Content.
 * - /papic/Member/Safety/bbsUpload: an image of a post (multipart "file"), answered as
 *   model.ApplyUnloadResultInfo (status, msg, imagesUrl); a request without a file is refused.
 *   xUtils posts a lone file as the request body (Content-Type image/jpeg), not as multipart.
 * - Community (feedback board, the "discovery" bridge): /appwebc/index.php/App/Qa/comment/mm/<t>
 *   (the posts, newest first, and the form to post), Qa/commentAdd (mm, content, images),
 *   Qa/commentDetail/id/<n>/mm/<t> (a post with its replies, share; a guest's link logs in and comes
 *   back, the app then appending its token and "&push=1&weixin=0"), Qa/replyAdd (mm, id, content).
 * - Points shop: /index.php/Mobile/User/login/dz/<t>/weixin/<w>/sign/<s> (the user's points and
 *   the goods; the sign must be shopSign of that user), /index.php/Mobile/Goods/exchange
 *   (dz, id: spends the points, a "points" record).
 * - Disclosure: /appwebc/index.php/App/discover/report and .../risk (the operation reports and
 *   asset audits, marked read through discovery.report(id) / risk(id)), .../detail/id/<n>, and
 *   .../xinpi (the platform's figures from the records: users, orders, amount lent).
 * - Wealth ranking: /appwebc/index.php/App/Myrecord/ranklist/mm/<t> (the biggest investors by
 *   "orders", the user's own place, a share button calling discovery.share) and
 *   /appwebc/index.php/App/other/rich_rank_rule.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class CommunityRoutes implements RouteSet {
    static final String APP = "/appwebc/index.php/App/";

    /** The sign the points shop checks in its log-in link (DiscoveryRoutes and MineAccountRoutes hand it out). */
    public static String shopSign(Store.User u) {
        return u == null ? "" : "sign" + u.id;
    }

    @Override
    public void seed(Store store) {
        store.table("bbs_posts").insert(Response.map("user", "13900000001", "title", "提现到账很快", "content", "昨天提现，当天就到账了。",
                "images", "", "created", "2026-12-01 09:00:00"));
        store.table("bbs_posts").insert(Response.map("user", "13900000002", "title", "希望增加短期产品", "content", "一个月以内的产品再多一些就好了。",
                "images", "", "created", "2026-12-05 20:30:00"));
        String[][] goods = {{"话费充值卡10元", "1000"}, {"京东E卡50元", "5000"}, {"定制保温杯", "3000"}};
        for (String[] g : goods) {
            store.table("shop_items").insert(Response.map("name", g[0], "integral", Integer.parseInt(g[1]), "thumb", StartRoutes.FILES + "shop/" + g[0].hashCode() + ".png"));
        }
        store.table("reports").insert(Response.map("kind", "report", "title", "2026年10月运营报告", "content", "10月成交额1.2亿元，逾期率0.3%。"));
        store.table("reports").insert(Response.map("kind", "report", "title", "2026年11月运营报告", "content", "11月成交额1.4亿元，逾期率0.2%。"));
        store.table("reports").insert(Response.map("kind", "risk", "title", "2026年第三季度资产审核报告", "content", "抽查借款项目120笔，资料齐全。"));
    }

    @Override
    public void register(Router r) {
        r.path("/papic/Member/Activity/index", (req, store) -> Response.json(Response.map("bbs", newest(store, "bbs_posts"),
                "shop", newest(store, "shop_items"), "report", DiscoveryRoutes.reportIds(store, "report"), "risk", DiscoveryRoutes.reportIds(store, "risk"))));
        r.path("/papic/Member/Safety/bbsUpload", (req, store) -> {
            // xUtils sends a lone file as the body itself (Content-Type image/...), else multipart.
            String type = String.valueOf(req.header("content-type"));
            String file = type.startsWith("image/") ? "file:" + req.body.length : req.param("file");
            if (file == null || !file.startsWith("file:") || "file:0".equals(file)) {
                return Response.json(Response.map("status", "1", "msg", "请选择要上传的图片", "imagesUrl", ""));
            }
            Map<String, Object> up = store.table("uploads").insert(Response.map("size", file.substring(5), "created", Ledger.now()));
            return Response.json(Response.map("status", "0", "msg", "上传成功", "imagesUrl", StartRoutes.FILES + "bbs/" + up.get("id") + ".jpg"));
        });

        r.path(APP + "Qa/comment", CommunityRoutes::board);
        r.path(APP + "Qa/commentAdd", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return page("意见反馈", "<p class=\"error\">请先登录</p>", "");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return page("意见反馈", "<p class=\"error\">请填写反馈内容</p>", "");
            String title = content.length() > 12 ? content.substring(0, 12) : content;
            store.table("bbs_posts").insert(Response.map("user", u.phone, "title", title, "content", content,
                    "images", req.param("images", ""), "created", Ledger.now()));
            return board(req, store);
        });
        r.path(APP + "Qa/commentDetail", (req, store) -> {
            Map<String, Object> p = store.table("bbs_posts").find(req.param("id"));
            if (p == null) return Response.notFound("post " + req.param("id"));
            StringBuilder b = new StringBuilder("<h2>" + p.get("title") + "</h2><p class=\"user\">" + mask(p.get("user")) + " " + p.get("created")
                    + "</p><p class=\"content\">" + p.get("content") + "</p>");
            for (String img : String.valueOf(p.get("images")).split(",")) {
                if (!img.isEmpty()) b.append("<img src=\"").append(img).append("\">");
            }
            b.append("<ul class=\"replies\">");
            for (Map<String, Object> rp : store.table("bbs_replies").where(x -> String.valueOf(p.get("id")).equals(x.get("post")))) {
                b.append("<li>").append(mask(rp.get("user"))).append(": ").append(rp.get("content")).append("</li>");
            }
            b.append("</ul>").append(loginOr(store, req, "<form method=\"post\" action=\"" + APP + "Qa/replyAdd\"><input type=\"hidden\" name=\"id\" value=\""
                    + p.get("id") + "\"><input type=\"hidden\" name=\"mm\" value=\"" + mm(req) + "\"><input name=\"content\"><button>回复</button></form>"));
            return page(String.valueOf(p.get("title")), b.toString(), "discovery.updateTitle('意见详情',1,0,'');"
                    + "function share(){discovery.share('" + p.get("title") + "','" + StartRoutes.FILES + "share/bbs.png','" + APP + "Qa/commentDetail/id/"
                    + p.get("id") + "','" + p.get("content") + "');}");
        });
        r.path(APP + "Qa/replyAdd", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return page("回复", "<p class=\"error\">请先登录</p>", "");
            if (store.table("bbs_posts").find(req.param("id")) == null) return page("回复", "<p class=\"error\">帖子不存在</p>", "");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return page("回复", "<p class=\"error\">请填写回复内容</p>", "");
            store.table("bbs_replies").insert(Response.map("post", req.param("id"), "user", u.phone, "content", content, "created", Ledger.now()));
            return page("回复", "<p class=\"ok\">回复成功</p>", "discovery.resetLoad();");
        });

        r.path("/index.php/Mobile/User/login", (req, store) -> {
            Store.User u = store.userByMm(req.param("dz"));
            if (u != null && !shopSign(u).equals(req.param("sign"))) return page("积分商城", "<p class=\"error\">签名错误</p>", "");
            StringBuilder b = new StringBuilder(u == null ? "<p><a href=\"javascript:discovery.gotoLogin()\">登录查看积分</a></p>"
                    : "<p class=\"points\">我的积分：" + points(u) + "</p>");
            b.append("<ul class=\"goods\">");
            for (Map<String, Object> g : store.table("shop_items").all()) {
                b.append("<li>").append(g.get("name")).append(" ").append(g.get("integral")).append("积分");
                if (u != null) {
                    b.append(" <a href=\"/index.php/Mobile/Goods/exchange/id/").append(g.get("id")).append("/dz/").append(u.token).append("\">兑换</a>");
                }
                b.append("</li>");
            }
            return page("积分商城", b.append("</ul>").toString(), "");
        });
        r.path("/index.php/Mobile/Goods/exchange", (req, store) -> {
            Store.User u = store.userByMm(req.param("dz"));
            if (u == null) return page("积分商城", "<p class=\"error\">请先登录</p>", "");
            Map<String, Object> g = store.table("shop_items").find(req.param("id"));
            if (g == null) return page("积分商城", "<p class=\"error\">商品不存在</p>", "");
            int cost = (Integer) g.get("integral");
            if (points(u) < cost) return page("积分商城", "<p class=\"error\">积分不足</p>", "");
            u.extra.put("points", points(u) - cost);
            store.table("points").insert(Response.map("user", u.phone, "name", "兑换" + g.get("name"), "money", -cost, "time", Ledger.now()));
            return page("积分商城", "<p class=\"ok\">兑换成功，剩余积分" + points(u) + "</p>", "");
        });

        r.path(APP + "discover/report", (req, store) -> reports(store, "report", "运营报告"));
        r.path(APP + "discover/risk", (req, store) -> reports(store, "risk", "资产审核报告"));
        r.path(APP + "discover/detail", (req, store) -> {
            Map<String, Object> rp = store.table("reports").find(req.param("id"));
            if (rp == null) return Response.notFound("report " + req.param("id"));
            return page(String.valueOf(rp.get("title")), "<p class=\"content\">" + rp.get("content") + "</p>",
                    "discovery." + rp.get("kind") + "('" + rp.get("id") + "');");
        });
        r.path(APP + "discover/xinpi", (req, store) -> {
            BigDecimal lent = BigDecimal.ZERO;
            List<Map<String, Object>> orders = store.table("orders").all();
            for (Map<String, Object> o : orders) lent = lent.add((BigDecimal) o.get("amount"));
            return page("信息披露", "<dl><dt>注册用户</dt><dd class=\"users\">" + store.users().size() + "</dd><dt>累计成交笔数</dt><dd class=\"orders\">"
                    + orders.size() + "</dd><dt>累计成交金额</dt><dd class=\"lent\">" + Ledger.money(lent) + "</dd></dl>",
                    "discovery.updateTitle('信息披露',0,0,'');");
        });

        r.path(APP + "Myrecord/ranklist", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            List<Map.Entry<String, BigDecimal>> ranked = ranking(store);
            StringBuilder b = new StringBuilder("<ol class=\"rank\">");
            String mine = "未上榜";
            for (int i = 0; i < ranked.size(); i++) {
                if (i < 10) b.append("<li>").append(mask(ranked.get(i).getKey())).append(" ").append(Ledger.money(ranked.get(i).getValue())).append("</li>");
                if (u != null && u.phone.equals(ranked.get(i).getKey())) mine = "第" + (i + 1) + "名";
            }
            b.append("</ol>").append(u == null ? "" : "<p class=\"mine\">我的排名：" + mine + "</p>");
            return page("土豪榜", b.toString(), "function share(){discovery.share('土豪榜','" + StartRoutes.FILES + "share/rank.png','"
                    + APP + "Myrecord/ranklist','看看谁是本月投资土豪');}");
        });
        r.path(APP + "other/rich_rank_rule", (req, store) -> page("土豪榜规则",
                "<p>按用户累计出借金额排名，每月1日更新；手机号中间四位隐藏。</p>", ""));
    }

    private static Response board(Request req, Store store) {
        List<Map<String, Object>> posts = store.table("bbs_posts").all();
        Collections.reverse(posts);
        StringBuilder b = new StringBuilder("<ul class=\"posts\">");
        for (Map<String, Object> p : posts) {
            b.append("<li><a href=\"javascript:discovery.click('").append(APP).append("Qa/commentDetail/id/").append(p.get("id"))
                    .append("/mm/").append(mm(req)).append("')\">").append(p.get("title")).append("</a> ")
                    .append(mask(p.get("user"))).append("</li>");
        }
        b.append("</ul>").append(loginOr(store, req, "<form method=\"post\" action=\"" + APP + "Qa/commentAdd\"><input type=\"hidden\" name=\"mm\" value=\""
                + mm(req) + "\"><textarea name=\"content\"></textarea><input type=\"hidden\" name=\"images\" id=\"images\">"
                + "<a href=\"javascript:discovery.bbsclick()\">上传图片</a><button>提交</button></form>"));
        return page("意见反馈", b.toString(), "discovery.updateTitle('意见反馈',0,0,'');"
                + "function uploadImageAn(img){var f=document.getElementById('images');f.value=f.value?f.value+','+img:img;}");
    }

    /** The token the page was opened with ("" for a guest). */
    private static String mm(Request req) {
        return req.mm() == null ? "" : req.mm();
    }

    /** The form for a user the "mm" names, else a link that logs in and comes back here. */
    private static String loginOr(Store store, Request req, String form) {
        return store.userByMm(req.mm()) != null ? form
                : "<p><a href=\"javascript:discovery.gotoLoginBack(location.href)\">登录后参与讨论</a></p>";
    }

    private static Response reports(Store store, String kind, String title) {
        StringBuilder b = new StringBuilder("<ul class=\"" + kind + "\">");
        for (Map<String, Object> rp : store.table("reports").where(x -> kind.equals(x.get("kind")))) {
            b.append("<li><a href=\"javascript:discovery.click('").append(APP).append("discover/detail/id/").append(rp.get("id"))
                    .append("')\">").append(rp.get("title")).append("</a></li>");
        }
        b.append("</ul><a href=\"javascript:discovery.read('").append(kind).append("')\">全部已读</a>");
        return page(title, b.toString(), "discovery.updateTitle('" + title + "',0,0,'');");
    }

    static List<Map.Entry<String, BigDecimal>> ranking(Store store) {
        Map<String, BigDecimal> byUser = new LinkedHashMap<>();
        for (Map<String, Object> o : store.table("orders").all()) {
            byUser.merge(String.valueOf(o.get("user")), (BigDecimal) o.get("amount"), BigDecimal::add);
        }
        List<Map.Entry<String, BigDecimal>> ranked = new ArrayList<>(byUser.entrySet());
        ranked.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        return ranked;
    }

    private static String newest(Store store, String table) {
        List<Map<String, Object>> rows = store.table(table).all();
        return rows.isEmpty() ? "0" : String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    private static int points(Store.User u) {
        return Integer.parseInt(String.valueOf(u.extra.getOrDefault("points", 0)));
    }

    private static String mask(Object phone) {
        String p = String.valueOf(phone);
        return p.length() == 11 ? p.substring(0, 3) + "****" + p.substring(7) : p;
    }

    private static Response page(String title, String body, String script) {
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "<script>if(window.discovery){" + script + "}</script></body></html>");
    }
}
