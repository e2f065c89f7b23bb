/*
 * Part of the backend stand-in (not the app): the risk checks before a purchase (Java API,
 * disperseObject) -- "getRiskAssessment" (has the user taken the risk questionnaire?) and
 * "getInvestmentQuota" (does the amount fit the quota of the user's risk level?). The level is
 * user.extra "risk_level" (1 to 5), set by the questionnaire's routes.
 */
package stub.server.routes;

import java.math.BigDecimal;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class RiskRoutes implements RouteSet {
    /** The most a user of level 1..5 may hold invested. */
    static final long[] QUOTA = {0, 10000, 50000, 200000, 1000000, Long.MAX_VALUE};

    @Override
    public void register(Router r) {
        r.java("getRiskAssessment", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            boolean done = u.extra.get("risk_level") != null;
            return Response.ok(Response.map("status", done ? "1" : "0",
                    "word", done ? "" : "您尚未进行风险测评，请先完成风险测评再投资"));
        });
        r.java("getInvestmentQuota", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Object level = u.extra.get("risk_level");
            if (level == null) return Response.ok(Response.map("autoflag", "1", "autodesc", "您尚未进行风险测评，请先完成风险测评"));
            BigDecimal amount = Ledger.amount(req.param("amount"));
            BigDecimal after = Ledger.invested(store, u).add(amount == null ? BigDecimal.ZERO : amount);
            long quota = QUOTA[Math.max(1, Math.min(5, Integer.parseInt(String.valueOf(level))))];
            if (after.compareTo(BigDecimal.valueOf(quota)) > 0) {
                return Response.ok(Response.map("autoflag", "2", "autodesc", "本次投资后您的投资总额将超过您风险等级对应的限额" + quota + "元"));
            }
            return Response.ok(Response.map("autoflag", "0", "autodesc", ""));
        });
    }
}
