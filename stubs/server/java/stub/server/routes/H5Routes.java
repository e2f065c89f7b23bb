/*
 * Part of the backend stand-in (not the app): what the JavaScript bridges of the generic web pages
 * (utils.webinterface.HomeWebViewJavaScriptInterface, HomeWebViewNoTitleJavaScriptInterface) ask
 * the server themselves. Their gotoRecharge() GETs /papic/Member/Baofoo/recharge/mm/<t> and parses
 * the answer into model.RechargeInfo: isCheck "1" opens the recharge page, "0" shows msg and opens
 * the bank centre. Recharging is checked here the way the recharge page checks it: the user must
 * be known and have a bank card bound. The pages themselves come from WebRoutes.
 */
package stub.server.routes;

import java.util.Map;

import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class H5Routes implements RouteSet {

    @Override
    public void register(Router r) {
        r.path("/papic/Member/Baofoo/recharge", H5Routes::rechargeCheck);
    }

    private static Response rechargeCheck(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.json(Response.map("isCheck", "0", "msg", "请先登录"));
        Map<String, Object> card = BankRoutes.card(store, u);
        if (card == null) return Response.json(Response.map("isCheck", "0", "msg", "请先绑定银行卡"));
        return Response.json(Response.map("isCheck", "1", "msg", "", "rechargeQuota", "50000", "rechargeQuotaShow", "单笔限额5万元"));
    }
}
