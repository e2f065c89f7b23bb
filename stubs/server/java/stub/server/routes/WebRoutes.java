/*
 * Part of the backend stand-in (not the app): the web pages the app's WebViews load that no more
 * specific route serves (/appwebc/..., /index.php/...): a page named by its controller and action,
 * greeting the user its "mm" names. Pages with behaviour (recharge, withdraw, ...) have their own
 * routes under a longer prefix. Two pages name the user's figures: the VIP privileges
 * (/appwebc/index.php/App/Other/vip_rule/mm/<t>: the user's VIP level) and the balance explanation
 * (/appwebc/App/Safety/balance/mm/<t>: usable, frozen and total balance).
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.List;

import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class WebRoutes implements RouteSet {

    @Override
    public void register(Router r) {
        r.path("/appwebc", WebRoutes::page);
        r.path("/index.php", WebRoutes::page);
        r.path("/appwebc/index.php/App/Other/vip_rule", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("VIP特权", "<p>请先登录</p>");
            return BankRoutes.page("VIP特权", "<p class=\"vip\">" + u.username + " 当前等级：VIP" + u.extra.getOrDefault("vip", "0")
                    + "</p><p>出借越多，等级越高；等级越高，享受的加息和专属红包越多。</p>");
        });
        r.path("/appwebc/App/Safety/balance", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("余额说明", "<p>请先登录</p>");
            BigDecimal frozen = Ledger.frozen(store, u); // with the reservations' money
            return BankRoutes.page("余额说明", "<p class=\"balance\">账户余额：" + Ledger.money(u.balance.add(frozen)) + "元</p><p class=\"usable\">可用余额："
                    + Ledger.money(u.balance) + "元，可出借或提现</p><p class=\"frozen\">冻结金额：" + Ledger.money(frozen)
                    + "元，预约中或处理中、暂不可用的资金</p>");
        });
    }

    private static Response page(Request req, Store store) {
        List<String> segs = req.segments();
        int app = Math.max(segs.indexOf("App"), Math.max(segs.indexOf("app"), segs.indexOf("Member")));
        String controller = app >= 0 && app + 1 < segs.size() ? segs.get(app + 1) : "";
        String action = app >= 0 && app + 2 < segs.size() ? segs.get(app + 2) : "";
        Store.User u = store.userByMm(req.mm());
        return BankRoutes.page(controller + "/" + action,
                "<p class=\"page\">" + controller + " " + action + "</p>"
                        + (u == null ? "" : "<p class=\"user\">" + u.username + "</p>"));
    }
}
