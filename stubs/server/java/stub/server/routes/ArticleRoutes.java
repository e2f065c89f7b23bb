/*
 * Part of the backend stand-in (not the app): the Discovery articles (Java API, nonmajor) -- an
 * article ("getHotPointWordDealPage", model.ArticleDeatilsBean), liking it once per user
 * ("performZan"), its comments with replies ("getComments", model.CommentListBean), commenting
 * ("comment"), liking a comment ("commentZan"), replying ("insertReply"), and deleting one's own
 * comment or reply ("removeComment", "deleteReply"). Rows of the tables "articles", "comments",
 * "replies", "likes".
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

/**
 * Each handler finds the caller with userByMm and answers with a failure message when a login or
 * the target row is missing. The seed loop numbers each article's date and thumbnail from the
 * table size before the insert, so the three articles get 1, 2 and 3. The liked helper scans the
 * "likes" table for the caller's phone, the kind and the target id as a string. A second like on
 * an article fails, but a second like on a comment answers ok with the count unchanged. Comments
 * are listed newest first, ten per page, each with its replies, and deleting a comment also
 * deletes its replies. Phones are shown masked: an 11-digit phone keeps its first three and last
 * four digits.
 */
public final class ArticleRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void seed(Store store) {
        Store.Table a = store.table("articles");
        String[][] seeds = {
                {"如何看懂散标的信用等级", "投资课堂", "信用等级由借款人的还款能力与历史记录评定，A级最优。"},
                {"理财入门：分散投资降低风险", "投资课堂", "把资金分散到不同期限和等级的产品中，可以降低单一项目的风险。"},
                {"平台运营月报", "平台动态", "本月平台累计成交额稳步增长，逾期率保持低位。"}};
        for (String[] s : seeds) {
            a.insert(Response.map("title", s[0], "name", s[1], "zoneDesc", s[1], "wordDesc", s[2],
                    "content", "<p>" + s[2] + "</p>", "date", "2026-12-0" + (a.all().size() + 1),
                    "thumb", StartRoutes.FILES + "article/" + (a.all().size() + 1) + ".png", "zan", 0));
        }
    }

    @Override
    public void register(Router r) {
        r.java("getHotPointWordDealPage", (req, store) -> {
            Map<String, Object> a = store.table("articles").find(req.param("id"));
            if (a == null) return Response.fail("文章不存在");
            Store.User u = store.userByMm(req.mm());
            boolean liked = u != null && liked(store, u, "article", a.get("id"));
            return Response.ok(Response.map("canReply", u == null ? "0" : "1", "canZan", liked ? "0" : "1",
                    "wordMap", Response.map("id", a.get("id"), "title", a.get("title"), "name", a.get("name"),
                            "content", a.get("content"), "date", a.get("date"), "thumb", a.get("thumb"),
                            "appBanner", a.get("thumb"), "iconImg", a.get("thumb"), "wordDesc", a.get("wordDesc"),
                            "zoneDesc", a.get("zoneDesc"), "zan", String.valueOf(a.get("zan")),
                            "gotoUrl", "", "linkId", "", "linkType", "", "linkUrl", "")));
        });
        r.java("performZan", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> a = store.table("articles").find(req.param("id"));
            if (a == null) return Response.fail("文章不存在");
            if (liked(store, u, "article", a.get("id"))) return Response.fail("您已经点过赞了");
            store.table("likes").insert(Response.map("user", u.phone, "kind", "article", "target", String.valueOf(a.get("id"))));
            a.put("zan", (Integer) a.get("zan") + 1);
            return Response.ok(Response.map("msg", "点赞成功", "desc", "点赞成功", "zan", String.valueOf(a.get("zan"))));
        });
        r.java("getComments", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            String id = req.param("id", "");
            List<Map<String, Object>> rows = store.table("comments").where(c -> id.equals(c.get("article")));
            Collections.reverse(rows);
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : Store.Table.page(rows, page, PAGE_SIZE)) {
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> rp : store.table("replies").where(x -> String.valueOf(c.get("id")).equals(x.get("comment")))) {
                    replies.add(Response.map("id", String.valueOf(rp.get("id")), "commentId", String.valueOf(c.get("id")),
                            "content", rp.get("content"), "created", rp.get("created"), "time", rp.get("created"), "updated", rp.get("created"),
                            "deleteFlag", own(u, rp) ? "1" : "0", "status", "1", "gradeNum", "", "replGradeNum", "",
                            "userId", uid(store, rp.get("user")), "userName", mask(String.valueOf(rp.get("user"))),
                            "replUserName", mask(String.valueOf(c.get("user"))), "repluserId", uid(store, c.get("user")), "repluserAvatar", "", "avatar", ""));
                }
                comments.add(Response.map("id", String.valueOf(c.get("id")), "specialId", String.valueOf(c.get("id")),
                        "content", c.get("content"), "created", c.get("created"), "time", c.get("created"),
                        "deleteFlag", own(u, c) ? "1" : "0", "status", "1", "gradeNum", "", "avatar", "",
                        "userId", uid(store, c.get("user")), "userName", mask(String.valueOf(c.get("user"))),
                        "praseCount", String.valueOf(c.get("zan")), "zanCount", u != null && liked(store, u, "comment", c.get("id")) ? "1" : "0", "replList", replies));
            }
            return Response.ok(Response.map("commentStatus", "1", "canReply", u == null ? "0" : "1", "pageNum", String.valueOf(page),
                    "pageSize", String.valueOf(PAGE_SIZE), "totalNum", String.valueOf(rows.size()), "comments", comments));
        });
        r.java("comment", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            if (store.table("articles").find(req.param("wordId")) == null) return Response.fail("文章不存在");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return Response.fail("请输入评论内容");
            store.table("comments").insert(Response.map("article", req.param("wordId"), "user", u.phone, "content", content,
                    "created", Ledger.now(), "zan", 0));
            return Response.ok(Response.map("msg", "评论成功"));
        });
        r.java("commentZan", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> c = store.table("comments").find(req.param("commentId"));
            if (c == null) return Response.fail("评论不存在");
            if (liked(store, u, "comment", c.get("id"))) return Response.ok(Response.map("desc", "您已经点过赞了", "praseCount", String.valueOf(c.get("zan"))));
            store.table("likes").insert(Response.map("user", u.phone, "kind", "comment", "target", String.valueOf(c.get("id"))));
            c.put("zan", (Integer) c.get("zan") + 1);
            return Response.ok(Response.map("desc", "", "praseCount", String.valueOf(c.get("zan"))));
        });
        r.java("insertReply", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> c = store.table("comments").find(req.param("commentId"));
            if (c == null) return Response.fail("评论不存在");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return Response.fail("请输入回复内容");
            store.table("replies").insert(Response.map("comment", String.valueOf(c.get("id")), "user", u.phone, "content", content, "created", Ledger.now()));
            return Response.ok(Response.map("msg", "回复成功"));
        });
        r.java("removeComment", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> c = store.table("comments").find(req.param("commentId"));
            if (c == null) return Response.fail("评论不存在");
            if (!own(u, c)) return Response.fail("只能删除自己的评论");
            store.table("comments").remove(c.get("id"));
            for (Map<String, Object> rp : store.table("replies").where(x -> String.valueOf(c.get("id")).equals(x.get("comment")))) {
                store.table("replies").remove(rp.get("id"));
            }
            return Response.ok(Response.map("msg", "删除成功"));
        });
        r.java("deleteReply", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> rp = store.table("replies").find(req.param("replyId"));
            if (rp == null) return Response.fail("回复不存在");
            if (!own(u, rp)) return Response.fail("只能删除自己的回复");
            store.table("replies").remove(rp.get("id"));
            return Response.ok(Response.map("msg", "删除成功"));
        });
    }

    private static boolean liked(Store store, Store.User u, String kind, Object target) {
        return !store.table("likes").where(l -> u.phone.equals(l.get("user")) && kind.equals(l.get("kind"))
                && String.valueOf(target).equals(l.get("target"))).isEmpty();
    }

    private static boolean own(Store.User u, Map<String, Object> row) {
        return u != null && u.phone.equals(row.get("user"));
    }

    private static String uid(Store store, Object phone) {
        Store.User u = store.userByPhone(String.valueOf(phone));
        return u == null ? "" : String.valueOf(u.id);
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }
}
