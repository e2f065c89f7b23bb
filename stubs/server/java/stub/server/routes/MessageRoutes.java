/*
 * Part of the backend stand-in (not the app): the message centre (Java API) -- the overview
 * ("messageHome": latest personal message, announcement and interaction, unread flags), personal
 * messages ("messageIndex", "show", which marks one read), announcements and pushes ("push"), and
 * interactions ("interaction", "updateInteraction", which marks one read and says whether its
 * article, "articleId", is still there). Rows of the tables "messages" (per user, left by
 * Store.notify), "push" (for everyone) and "interactions" (per user).
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class MessageRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void seed(Store store) {
        Store.Table push = store.table("push");
        push.insert(Response.map("title", "平台公告：系统升级通知", "content", "平台将于周日凌晨进行系统升级，届时暂停服务。",
                "type", "1", "url", "https://www.app.example/appwebc/index.php/App/Notice/show/id/1", "createTime", "2026-12-01 10:00:00"));
        push.insert(Response.map("title", "新手福利上线", "content", "新用户注册即享新手专区产品。",
                "type", "2", "url", "", "createTime", "2026-12-10 09:00:00"));
    }

    @Override
    public void register(Router r) {
        r.java("messageHome", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> mine = newestFirst(store.table("messages").where(m -> u.phone.equals(m.get("user"))));
            List<Map<String, Object>> talks = newestFirst(store.table("interactions").where(m -> u.phone.equals(m.get("user"))));
            List<Map<String, Object>> pushes = newestFirst(store.table("push").all());
            return Response.ok(Response.map("message", latest(mine), "push", latest(pushes), "interaction", latest(talks),
                    "isMessageNew", mine.stream().anyMatch(m -> !Boolean.TRUE.equals(m.get("read"))) ? "1" : "0",
                    "isInteraction", talks.stream().anyMatch(m -> !Boolean.TRUE.equals(m.get("read"))) ? "1" : "0"));
        });
        r.java("messageIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> rows = newestFirst(store.table("messages").where(m -> u.phone.equals(m.get("user"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                list.add(Response.map("id", String.valueOf(m.get("id")), "title", m.get("title"), "content", m.get("content"),
                        "createtime", m.get("createTime"), "createTime", m.get("createTime"), "isRead", Boolean.TRUE.equals(m.get("read")) ? "1" : "0"));
            }
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "list", list));
        });
        r.java("show", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            Map<String, Object> m = u == null ? null : store.table("messages").find(req.param("id"));
            if (m != null && u.phone.equals(m.get("user"))) {
                m.put("read", true);
            } else {
                m = store.table("push").find(req.param("id"));
                if (m == null) return Response.fail("消息不存在");
            }
            return Response.ok(Response.map("id", String.valueOf(m.get("id")), "title", m.get("title"), "content", m.get("content"),
                    "createtime", m.get("createTime"), "createTime", m.get("createTime")));
        });
        r.java("push", (req, store) -> {
            List<Map<String, Object>> rows = newestFirst(store.table("push").all());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                list.add(Response.map("id", String.valueOf(m.get("id")), "title", m.get("title"), "content", m.get("content"),
                        "type", m.get("type"), "url", m.get("url"), "createTime", m.get("createTime")));
            }
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "list", list));
        });
        r.java("interaction", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> rows = newestFirst(store.table("interactions").where(m -> u.phone.equals(m.get("user"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : Store.Table.page(rows, Math.max(1, req.intParam("page", 1)), PAGE_SIZE)) {
                list.add(Response.map("id", String.valueOf(m.get("id")), "articleId", String.valueOf(m.get("articleId")),
                        "title", m.get("title"), "content", m.get("content"), "createTime", m.get("createTime"),
                        "createtime", m.get("createTime"), "isRead", Boolean.TRUE.equals(m.get("read")) ? "1" : "0",
                        "status", Boolean.TRUE.equals(m.get("read")) ? "1" : "0"));
            }
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "list", list));
        });
        // istan 0 opens the interaction's article; 1 shows the message (the article is gone).
        r.java("updateInteraction", (req, store) -> {
            Map<String, Object> m = store.table("interactions").find(req.param("wId"));
            if (m == null) return Response.fail("消息不存在");
            m.put("read", true);
            boolean gone = store.table("articles").find(m.get("articleId")) == null;
            return Response.ok(Response.map("msg", "", "status", 0, "content", m.get("content"),
                    "istan", gone ? 1 : 0, "message", gone ? "该文章已删除" : ""));
        });
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> latest(List<Map<String, Object>> rows) {
        if (rows.isEmpty()) return Response.map("id", "", "title", "", "content", "", "createTime", "");
        Map<String, Object> m = rows.get(0);
        return Response.map("id", String.valueOf(m.get("id")), "title", m.get("title"), "content", m.get("content"), "createTime", m.get("createTime"));
    }
}
