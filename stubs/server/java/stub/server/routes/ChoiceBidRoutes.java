/*
 * Part of the backend stand-in (not the app): the "choose bids" web page of the batch transfer,
 * /appwebc/index.php/App/SingleBid/choiceBid/mm/<t>/dealType/<1|2|3> (the user's own
 * bids, the creditor sets' claims, the fast-invest claims) and .../cardChoiceBid/mm/<t>/cardType/
 * <1|2>/orderId/<set>/productType/<n> (the claims of one fast-invest order or creditor set). A GET
 * lists the held claims not yet offered, each with a checkbox, and the interest discounts; its
 * button asks the app for the trade password (discovery.getPassword()), and the app hands it back
 * to the page's totransfer(password), which posts the form: ids (comma-separated), discount and
 * pay_password. The post checks them and puts each chosen claim up for transfer (HoldingsRoutes.offer).
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Codec;
import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class ChoiceBidRoutes implements RouteSet {

    @Override
    public void register(Router r) {
        r.path("/appwebc/index.php/App/SingleBid/choiceBid", ChoiceBidRoutes::page);
        r.path("/appwebc/index.php/App/SingleBid/cardChoiceBid", ChoiceBidRoutes::page);
    }

    /** The held claims this page offers: of the dealType's list, or of one set (cardType, orderId). */
    static List<Map<String, Object>> offerable(Request req, Store store, Store.User u) {
        String card = req.param("cardType");
        String flag = card != null ? ("1".equals(card) ? "1" : "2") : HoldingsRoutes.listFlag(req.intParam("dealType", 1));
        String set = card != null ? req.param("orderId") : null;
        HoldingsRoutes.match(store, u);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : HoldingsRoutes.held(store, u, flag)) {
            if (!"3".equals(HoldingsRoutes.trans(o)) && (set == null || set.equals(String.valueOf(o.get("via"))))) rows.add(o);
        }
        return rows;
    }

    static Response page(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return BankRoutes.page("批量转让", "<p class=\"error\">请先登录</p>");
        List<Map<String, Object>> rows = offerable(req, store, u);
        String outcome = "";
        if ("POST".equals(req.method)) {
            String refused = transfer(req, store, u, rows);
            if (refused == null) {
                return BankRoutes.page("批量转让", "<p class=\"result\">转让申请已提交</p>"
                        + "<script>discovery.toast('转让申请已提交');discovery.back();</script>");
            }
            outcome = "<p class=\"error\">" + refused + "</p><script>discovery.toast('" + refused + "');</script>";
        }
        StringBuilder list = new StringBuilder();
        for (Map<String, Object> o : rows) {
            list.append("<li><label><input type=\"checkbox\" name=\"bid\" value=\"").append(o.get("id")).append("\"/>")
                    .append(o.get("name")).append(" ").append(Ledger.money((java.math.BigDecimal) o.get("amount"))).append("元</label></li>");
        }
        StringBuilder discounts = new StringBuilder();
        for (int d : HoldingsRoutes.DISCOUNTS) discounts.append("<option value=\"").append(d).append("\">").append(d).append("%</option>");
        return BankRoutes.page("批量转让", outcome + (rows.isEmpty() ? "<p>暂无可转让的债权</p>" : "<form method=\"post\">"
                + "<input type=\"hidden\" name=\"mm\" value=\"" + req.mm() + "\"/><input type=\"hidden\" name=\"ids\"/>"
                + "<input type=\"hidden\" name=\"pay_password\"/><ul>" + list + "</ul>"
                + "<select name=\"discount\">" + discounts + "</select>"
                + "<button type=\"button\" onclick=\"discovery.getPassword()\">确认转让</button></form>"
                + "<script>function totransfer(p){var f=document.forms[0],ids=[];"
                + "for(var i=0;i<f.bid.length||i<1;i++){var b=f.bid.length?f.bid[i]:f.bid;if(b.checked)ids.push(b.value);}"
                + "f.ids.value=ids.join(',');f.pay_password.value=p;f.submit();}</script>"));
    }

    /** Puts each chosen claim up for transfer; the reason it can't be done, or null when done. */
    static String transfer(Request req, Store store, Store.User u, List<Map<String, Object>> rows) {
        String ids = req.param("ids", "");
        if (ids.isEmpty()) return "请选择要转让的债权";
        if (u.payPassword == null) return "请先设置交易密码";
        if (!Codec.matches(req.param("pay_password"), u.payPassword)) return "交易密码错误";
        int discount = req.intParam("discount", 0);
        if (discount < 0 || discount > 100) return "折让比例有误";
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            Map<String, Object> o = null;
            for (Map<String, Object> row : rows) if (String.valueOf(row.get("id")).equals(id.trim())) o = row;
            if (o == null) return "债权不可转让";
            chosen.add(o);
        }
        for (Map<String, Object> o : chosen) {
            HoldingsRoutes.offer(store, u, o, discount);
            HoldingsRoutes.trade(store, u, o, 4, "债权转让");
        }
        return null;
    }
}
