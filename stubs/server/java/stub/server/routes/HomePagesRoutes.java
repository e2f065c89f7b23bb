/*
 * Part of the backend stand-in (not the app): the pages the Home tab opens -- official announcements
 * ("getAnnouncementPage" paged, "getAnnouncementInfoPage" one) and the history-announcement list the
 * web path /papic/Member/Message/index/mm/../page/../type/.. gives as a bare JSON array.
 * Announcements are rows of the table "announcements".
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HomePagesRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void seed(Store store) {
        Store.Table t = store.table("announcements");
        t.insert(Response.map("title", "关于平台系统升级的公告", "description", "平台将于周日凌晨进行系统升级",
                "content", "平台将于周日凌晨02:00-04:00进行系统升级，届时暂停服务。", "date", "2026-12-01"));
        t.insert(Response.map("title", "新手专区上线公告", "description", "新用户注册即享新手专区产品",
                "content", "新用户注册即享新手专区产品，欢迎体验。", "date", "2026-12-10"));
        t.insert(Response.map("title", "银行存管升级公告", "description", "银行存管系统已完成升级",
                "content", "银行存管系统已完成升级，资金更安全。", "date", "2026-12-12"));
    }

    @Override
    public void register(Router r) {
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
}
