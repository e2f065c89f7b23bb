/*
 * Part of the backend stand-in (not the app): automatic bidding on scattered loans and automatic
 * investment in transfers (Java API, bean disperseObject) -- the saved settings ("dpeAutoDetail",
 * "dpeTransAutoDetail"), saving them ("saveDpeAuto", "saveTransDpeAuto", checked against the
 * rules the screens show) and switching them on or off with the trade password ("saveAutoOpen",
 * "saveTransAutoOpen"; the screens first ask SettingRoutes' "checkPayPaypassword"). Settings are
 * kept per user in user.extra. The rules pages (/appwebc/index.php/App/Other/autoBidRule and
 * .../autoBuyTransfer) state the rules these calls keep.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import stub.server.Codec;
import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

/**
 * The keys "auto_bid" and "auto_trans" share the same detail, save and open handlers, so the two
 * kinds differ only in the user.extra entry they use. settings() creates a default map on first
 * read, so status() checks extra first and reading the Home state never creates one. save() needs
 * a single amount of at least 100 and mincycle no greater than maxcycle. It keeps the earlier rate
 * when minapr or maxapr is absent or "-1". detail() sends the whole rate list with the indexes of
 * the saved rates, and a rate not in the list gives index 0.
 */
public final class AutoRoutes implements RouteSet {
    /** The rate options, as numbers: the screens show them as they are and the pickers add "%". */
    static final String[] RATES = {"6", "7", "8", "9", "10", "11", "12"};
    static final BigDecimal MIN_INVEST = new BigDecimal(100);

    @Override
    public void register(Router r) {
        r.java("dpeAutoDetail", (req, store) -> detail(req, store, "auto_bid"));
        r.java("dpeTransAutoDetail", (req, store) -> detail(req, store, "auto_trans"));
        r.java("saveDpeAuto", (req, store) -> save(req, store, "auto_bid"));
        r.java("saveTransDpeAuto", (req, store) -> save(req, store, "auto_trans"));
        r.java("saveAutoOpen", (req, store) -> open(req, store, "auto_bid"));
        r.java("saveTransAutoOpen", (req, store) -> open(req, store, "auto_trans"));
        r.path("/appwebc/index.php/App/Other/autoBidRule", (req, store) -> rules("自动投标说明", "散标"));
        r.path("/appwebc/index.php/App/Other/autoBuyTransfer", (req, store) -> rules("自动投资转让说明", "转让债权"));
    }

    private static Response rules(String title, String what) {
        return BankRoutes.page(title, "<ol class=\"rules\"><li>开启后，系统按您的设置自动出借符合条件的" + what + "。</li>"
                + "<li>开启前需完成风险测评；开启和关闭均需验证交易密码。</li>"
                + "<li>单笔出借金额不能低于" + MIN_INVEST + "元。</li>"
                + "<li>预期年化可在" + RATES[0] + "%至" + RATES[RATES.length - 1] + "%之间选择。</li>"
                + "<li>期限以天计，最长365天，最短期限不能大于最长期限。</li>"
                + "<li>账户保留金额要小于账户余额，保留的金额不参与自动出借。</li></ol>");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> settings(Store.User u, String key) {
        return (Map<String, Object>) u.extra.computeIfAbsent(key, k -> {
            Map<String, Object> m = new HashMap<>();
            m.put("isuse", "0");
            m.put("money_invest", "");
            m.put("money_keep", "0");
            m.put("minapr", RATES[0]);
            m.put("maxapr", RATES[RATES.length - 1]);
            m.put("mincycle", "1");
            m.put("maxcycle", "365");
            m.put("repaytype", "0");
            m.put("tmcstatus", "0");
            return m;
        });
    }

    private static Response detail(Request req, Store store, String key) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.fail("请先登录");
        Map<String, Object> s = settings(u, key);
        boolean assessed = u.extra.get("risk_level") != null;
        return Response.ok(Response.map("id", String.valueOf(u.id), "isuse", s.get("isuse"), "isShow", "0",
                "autoflag", assessed ? "0" : "1", "autodesc", assessed ? "" : "您尚未进行风险测评，请先完成风险测评",
                "minapr", RATES, "maxapr", RATES, "minIndex", String.valueOf(index(s.get("minapr"))),
                "maxIndex", String.valueOf(index(s.get("maxapr"))), "mincycle", s.get("mincycle"), "maxcycle", s.get("maxcycle"),
                "money_invest", s.get("money_invest"), "money_keep", s.get("money_keep"), "repaytype", s.get("repaytype"),
                "tmcstatus", s.get("tmcstatus"), "usable_fund", Ledger.money(u.balance),
                "publicdesc", "开启后，系统将按您的设置自动出借", "msgInfo", ""));
    }

    private static Response save(Request req, Store store, String key) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.fail("请先登录");
        BigDecimal invest = Ledger.amount(req.param("money_invest"));
        if (invest == null) return Response.fail("请输入单笔出借金额");
        if (invest.compareTo(MIN_INVEST) < 0) return Response.fail("单笔出借金额不能低于" + MIN_INVEST + "元");
        String keep = req.param("money_keep", "0");
        int min = req.intParam("mincycle", 0);
        int max = req.intParam("maxcycle", 365);
        if (min > max) return Response.fail("最短期限不能大于最长期限");
        Map<String, Object> s = settings(u, key);
        s.put("money_invest", invest.toPlainString());
        s.put("money_keep", keep.isEmpty() ? "0" : keep);
        if (!"-1".equals(req.param("minapr", "-1"))) s.put("minapr", req.param("minapr"));
        if (!"-1".equals(req.param("maxapr", "-1"))) s.put("maxapr", req.param("maxapr"));
        s.put("mincycle", String.valueOf(min));
        s.put("maxcycle", String.valueOf(max));
        s.put("repaytype", req.param("repaytype", "0"));
        if (req.param("tmcstatus") != null) s.put("tmcstatus", req.param("tmcstatus"));
        return Response.ok(Response.map("msgInfo", "保存成功"));
    }

    private static Response open(Request req, Store store, String key) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.fail("请先登录");
        if (u.payPassword == null) return Response.fail("请先设置交易密码");
        if (!Codec.matches(req.param("pay_password"), u.payPassword)) return Response.fail("交易密码错误");
        String isuse = req.param("isuse", "0");
        settings(u, key).put("isuse", "1".equals(isuse) ? "1" : "0");
        return Response.ok(Response.map("msgInfo", "1".equals(isuse) ? "开启成功" : "关闭成功"));
    }

    private static int index(Object rate) {
        for (int i = 0; i < RATES.length; i++) if (RATES[i].equals(String.valueOf(rate))) return i;
        return 0;
    }

    /** The Home tab's state of a setting: "1" once it is switched on. */
    public static String status(Store.User u, String key) {
        return u != null && u.extra.get(key) != null && "1".equals(settings(u, key).get("isuse")) ? "1" : "0";
    }

    /** The Home tab's rate text of a setting that is on, as the rate range. */
    public static String apr(Store.User u, String key) {
        if (!"1".equals(status(u, key))) return "";
        Map<String, Object> s = settings(u, key);
        return s.get("minapr") + "%~" + s.get("maxapr") + "%";
    }
}
