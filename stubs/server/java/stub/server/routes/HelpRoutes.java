/*
 * Part of the backend stand-in (not the app): the help centre and contact pages of the Discovery tab. Java API
 * method getCustomerServicePage (model.ContactUs: phone, QQ group, WeChat, working hours) for
 * "contact us"; web pages of the help centre (/appwebc/index.php/App/qa/qa/mm/<t>: the FAQ list,
 * /appwebc/index.php/App/Qa/qaComment/id/<n>: one answer), which call the screen's "helpcenter"
 * bridge (updateTitle, kefu, close) from their links.
 */
package stub.server.routes;

import java.util.Map;

import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HelpRoutes implements RouteSet {

    @Override
    public void seed(Store store) {
        Map<String, Object> s = store.settings();
        s.put("service_phone", "400-000-0000");
        s.put("service_qq", "100000000");
        s.put("service_wechat", "yplan_kefu");
        s.put("service_hours", "08:30-18:00");
        String[][] qa = {
                {"48", "体验金和红包怎么使用？", "投资时在红包栏选择可用红包，体验金到期后收益自动到账。"},
                {"50", "定存到期后如何处理？", "到期后按您选择的到期方式自动转入余额或续投。"},
                {"55", "提现多久到账？", "工作日提现当日到账，节假日顺延。"},
        };
        for (String[] q : qa) {
            store.table("qa").insert(Response.map("id", q[0], "question", q[1], "answer", q[2]));
        }
    }

    @Override
    public void register(Router r) {
        r.java("getCustomerServicePage", (req, store) -> {
            Map<String, Object> s = store.settings();
            return Response.ok(Response.map("status", 0, "msg", "", "phoneNum", s.get("service_phone"),
                    "qqGroupNum", s.get("service_qq"), "weChatNum", s.get("service_wechat"), "workingTime", s.get("service_hours")));
        });
        r.path("/appwebc/index.php/App/qa/qa", (req, store) -> {
            StringBuilder list = new StringBuilder("<ul>");
            for (Map<String, Object> q : store.table("qa").all()) {
                list.append("<li><a href=\"/appwebc/index.php/App/Qa/qaComment/id/").append(q.get("id")).append("\">")
                        .append(q.get("question")).append("</a></li>");
            }
            list.append("</ul><a href=\"javascript:helpcenter.kefu()\">联系客服</a>");
            return page("帮助中心", list.toString());
        });
        r.path("/appwebc/index.php/App/Qa/qaComment", (req, store) -> {
            String id = req.path.replaceAll(".*/id/", "").replaceAll("[/?].*", "");
            for (Map<String, Object> q : store.table("qa").all()) {
                if (id.equals(q.get("id"))) {
                    return page(String.valueOf(q.get("question")), "<p>" + q.get("answer") + "</p>");
                }
            }
            return Response.notFound("qa " + id);
        });
    }

    private static Response page(String title, String body) {
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<script>if(window.helpcenter){helpcenter.updateTitle('" + title + "');helpcenter.showClose('1');}"
                + "function pageBack(){if(history.length>1){history.back();}else{helpcenter.close();}}</script>"
                + "<h1>" + title + "</h1>" + body + "</body></html>");
    }
}
