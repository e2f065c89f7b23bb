/*
 * Part of the backend stand-in (not the app): the web page BuySuccessNewActivity shows after a
 * purchase (/appwebc/index.php/App/custody/jixin_buy_success/record_type/<t>/
 * record_id/<order id>/mm/<t>, or .../zoneDealName/<name>/expect/<income>/buy_copies/<amount>/
 * invest_time/<time>/mm/<t>/bespokeNum/<n> after a fast-invest purchase): the user's order (the
 * one named, else the newest) with its product, amount and expected income; and the risk-grade
 * page the scattered loan's details open (/appwebc/index.php/App/other/cepingdetail/mm/<t>): the
 * user's risk level and the investment limit of each level (RiskRoutes' quotas); and the agreements
 * a scattered loan's details (commitment) and a fast-invest deal (viewProtocol) link to
 * (/appwebc/index.php/App/Agreement/show/type/<t>/kind/<dpe|fast>/id/<product>/mm/<t>): the
 * agreement's title, the product and the user.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class InvestPagesRoutes implements RouteSet {
    /** The agreements by type. */
    static final Map<String, String> AGREEMENTS = Map.of("loan", "借款及居间服务协议", "legal", "资金来源合法承诺书", "quick", "快投服务协议");

    /** The agreement page's address for a product ("dpe" loan or "fast" deal). */
    static String agreement(String type, String kind, Object id, String mm) {
        return "https://www.app.example/appwebc/index.php/App/Agreement/show/type/" + type + "/kind/" + kind + "/id/" + id + "/mm/" + mm;
    }

    @Override
    public void register(Router r) {
        r.path("/appwebc/index.php/App/Agreement/show", (req, store) -> {
            String title = AGREEMENTS.get(String.valueOf(req.param("type")));
            Map<String, Object> p = store.table("fast".equals(req.param("kind")) ? "fast" : "dpe").find(req.param("id"));
            if (title == null || p == null) return BankRoutes.page("协议", "<p class=\"error\">协议不存在</p>");
            Store.User u = store.userByMm(req.mm());
            return BankRoutes.page(title, "<p id=\"product\">项目：" + p.get("name") + "</p>"
                    + (u == null ? "" : "<p id=\"lender\">出借人：" + u.username + "</p>"));
        });
        r.path("/appwebc/index.php/App/custody/jixin_buy_success", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("投资结果", "<p class=\"error\">请先登录</p>");
            List<Map<String, Object>> mine = Ledger.orders(store, u);
            String id = req.pathParam("record_id");
            Map<String, Object> order = id == null ? (mine.isEmpty() ? null : mine.get(0))
                    : mine.stream().filter(o -> id.equals(String.valueOf(o.get("id")))).findFirst().orElse(null);
            if (order == null) return BankRoutes.page("投资结果", "<p class=\"error\">未找到该笔投资</p>");
            String title = "bespoke".equals(order.get("status")) ? "预约成功" : "投资成功";
            return BankRoutes.page(title, "<p id=\"name\">" + order.get("name") + "</p><p id=\"amount\">投资金额："
                    + Ledger.money((BigDecimal) order.get("amount")) + "元</p><p id=\"income\">预期收益："
                    + Ledger.money((BigDecimal) order.get("expected_income")) + "元</p><p>" + order.get("time") + "</p>");
        });
        r.path("/appwebc/index.php/App/other/cepingdetail", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("风险测评等级详情", "<p class=\"error\">请先登录</p>");
            Object level = u.extra.get("risk_level");
            StringBuilder body = new StringBuilder("<p id=\"level\">" + (level == null ? "您尚未进行风险测评" : "您的风险等级：R" + level) + "</p><ul>");
            for (int i = 1; i < RiskRoutes.QUOTA.length; i++) {
                body.append("<li>R").append(i).append("：").append(RiskRoutes.QUOTA[i] == Long.MAX_VALUE ? "不限" : "出借限额" + RiskRoutes.QUOTA[i] + "元").append("</li>");
            }
            return BankRoutes.page("风险测评等级详情", body + "</ul>");
        });
    }
}
