/*
 * Part of the backend stand-in (not the app): the web pages the app's WebViews load that no more
 * specific route serves (/appwebc/..., /index.php/...): a page named by its controller and action,
 * greeting the user its "mm" names. Pages with behaviour (recharge, withdraw, ...) have their own
 * routes under a longer prefix.
 */
package stub.server.routes;

import java.util.List;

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
