/*
 * Part of the backend stand-in (not the app): the carried-over creditor sets (结转债权 / 定存集合,
 * Java API bean disperseObject). A set is an order of kind "tmc" (an old 定存 holding
 * carried over into scattered-loan claims; the stand-in makes none itself, a test or a seed puts
 * it in "orders"), matched to claims by HoldingsRoutes.match (rows of "claims" with listFlag "2", "via" the set). The
 * sets ("getTmcCollectionPage", model DepositAccountCollectionInfo), one set
 * ("getTmcCollectionInfoPage", DepositAccountDetailsInfo) and the claims of all sets or of one
 * ("dpeNewDeals" with dealId, ScantterCreditorInfo) by status tab: 1 held, 2 offered for transfer,
 * 3 in process (none here), 4 repaid. Also the claim's loan as the creditor detail screen reads it
 * (model CreditorInfoDetailInfo, plain JSON): /papic/Member/Deposit/investShow/id/<loan>/type/<t>
 * and the investment-flow page's /papic/Member/Deposit/flowShow/id/<loan>, from the "dpe" loan row.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class CreditorRoutes implements RouteSet {

    @Override
    public void register(Router r) {
        r.path("/papic/Member/Deposit/investShow", CreditorRoutes::loan);
        r.path("/papic/Member/Deposit/flowShow", CreditorRoutes::loan);
        r.java("getTmcCollectionPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            HoldingsRoutes.match(store, u);
            List<Map<String, Object>> sets = sets(store, u);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            int claims = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> set : HoldingsRoutes.slice(sets, req.intParam("page", 1))) list.add(set(store, set));
            for (Map<String, Object> set : sets) {
                total = total.add((BigDecimal) set.get("amount"));
                pending = pending.add((BigDecimal) set.get("expected_income"));
                claims += claims(store, set, "1").size();
            }
            return Response.ok(Response.map("totalFund", Ledger.money(total), "totalCount", String.valueOf(claims),
                    "receivedIncome", Ledger.money(pending), "collectedIncome", "0.00", "pageNum", req.param("page", "1"),
                    "totalNum", String.valueOf(sets.size()), "list", list));
        });
        r.java("getTmcCollectionInfoPage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> set = HoldingsRoutes.order(store, u, req.param("dealId"));
            if (set == null || !"tmc".equals(set.get("kind"))) return Response.fail("该结转债权不存在");
            HoldingsRoutes.match(store, u);
            BigDecimal amount = (BigDecimal) set.get("amount");
            String apr = Ledger.money((BigDecimal) set.get("apr"));
            return Response.ok(Response.map("name", set.get("name"), "dealId", set.get("id"), "productType", 1,
                    "status", "0".equals(set.get("status")) ? 0 : 1, "statusName", "0".equals(set.get("status")) ? "持有中" : "已结束",
                    "tmcDate", String.valueOf(set.get("time")).substring(0, 10), "oldApr", apr, "apr", apr,
                    "tmcAmount", Ledger.money(amount), "tmcCount", String.valueOf(claims(store, set, null).size()),
                    "ruaExpireTime", HoldingsRoutes.expire(set), "buyFund", Ledger.money(held(store, set)),
                    "inCount", String.valueOf(claims(store, set, "1").size()), "overCount", String.valueOf(claims(store, set, "4").size()),
                    "receivedIncome", Ledger.money((BigDecimal) set.get("expected_income")), "collectedIncome", "0.00",
                    "expireDate", HoldingsRoutes.expire(set)));
        });
        r.java("dpeNewDeals", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            HoldingsRoutes.match(store, u);
            String status = req.param("status", "1");
            String dealId = req.param("dealId");
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal pending = BigDecimal.ZERO;
            boolean offerable = false;
            for (Map<String, Object> set : sets(store, u)) {
                if (dealId != null && !dealId.equals(String.valueOf(set.get("id")))) continue;
                rows.addAll(claims(store, set, status));
                for (Map<String, Object> o : claims(store, set, "1")) {
                    offerable = true;
                    amount = amount.add((BigDecimal) o.get("amount"));
                    pending = pending.add((BigDecimal) o.get("expected_income"));
                }
            }
            HoldingsRoutes.sort(rows, req.intParam("type", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : HoldingsRoutes.slice(rows, req.intParam("page", 1))) list.add(claim(o));
            return Response.ok(Response.map("buttonFlag", offerable ? "1" : "0", "amount_num", Ledger.money(amount),
                    "count_num", String.valueOf(rows.size()), "all_ready_income", Ledger.money(pending), "all_already_income", "0.00",
                    "totalCount", String.valueOf(rows.size()), "list", list));
        });
    }

    /** The loan behind a claim: its borrower, terms and risk measures. */
    static Response loan(Request req, Store store) {
        Map<String, Object> p = store.table("dpe").find(req.pathParam("id"));
        if (p == null) return Response.json(Response.map("status", 1, "msg", "借款项目不存在"));
        long id = ((Number) p.get("id")).longValue();
        return Response.json(Response.map("status", 0, "msg", "", "borrower_name", "借款人" + String.format("%03d", id),
                "nature", id % 2 == 0 ? "企业" : "个人", "industry", "批发零售", "income_gearing", "月收入1万元以上",
                "credit_reports", "征信良好", "introduction", p.get("name") + "的借款人经营稳定",
                "investment_type", "散标", "invest_money", Ledger.money((BigDecimal) p.get("investsum")),
                "investcycle", p.get("investcycle"), "purpose", "资金周转", "repaytype", p.get("repaytype"),
                "interestrate", p.get("interestrate") + "%", "predict_date", p.get("raise_end_date"),
                "reypay_source", "经营收入", "risk_security", "风险备用金", "credit_rating", p.get("creditRating")));
    }

    /** The user's creditor sets, newest first. */
    static List<Map<String, Object>> sets(Store store, Store.User u) {
        List<Map<String, Object>> sets = new ArrayList<>();
        for (Map<String, Object> o : Ledger.orders(store, u)) if ("tmc".equals(o.get("kind"))) sets.add(o);
        return sets;
    }

    /** A set's claims on one status tab (null: all): 1 held, 2 offered for transfer, 3 in process, 4 repaid. */
    static List<Map<String, Object>> claims(Store store, Map<String, Object> set, String tab) {
        return store.table("claims").where(o -> String.valueOf(set.get("id")).equals(String.valueOf(o.get("via")))
                && (tab == null
                || "1".equals(tab) && "0".equals(o.get("status")) && !"3".equals(HoldingsRoutes.trans(o))
                || "2".equals(tab) && "0".equals(o.get("status")) && "3".equals(HoldingsRoutes.trans(o))
                || "4".equals(tab) && "1".equals(o.get("status"))));
    }

    static BigDecimal held(Store store, Map<String, Object> set) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : claims(store, set, "1")) sum = sum.add((BigDecimal) o.get("amount"));
        return sum;
    }

    private static Map<String, Object> set(Store store, Map<String, Object> set) {
        boolean open = "0".equals(set.get("status"));
        return Response.map("dealId", String.valueOf(set.get("id")), "name", set.get("name"), "productType", "1",
                "amount", Ledger.money((BigDecimal) set.get("amount")), "leftAmount", Ledger.money(held(store, set)),
                "middleAmount", Ledger.money((BigDecimal) set.get("expected_income")),
                "count", String.valueOf(claims(store, set, "1").size()), "ruaDate", String.valueOf(set.get("time")).substring(0, 10),
                "expireDate", HoldingsRoutes.expire(set), "status", open ? "0" : "1", "statusName", open ? "持有中" : "已结束");
    }

    /** One claim as the creditor lists read it (ScantterCreditorIteminfo). */
    private static Map<String, Object> claim(Map<String, Object> o) {
        String trans = HoldingsRoutes.trans(o);
        boolean repaid = "1".equals(o.get("status"));
        return Response.map("id", String.valueOf(o.get("id")), "name", o.get("name"), "apr", Ledger.money((BigDecimal) o.get("apr")),
                "status", repaid ? "2" : "3".equals(trans) ? "3" : "0", "repaytype", "按月付息，到期还本", "repaytypenum", "1",
                "amount", Ledger.money((BigDecimal) o.get("amount")), "amount_zrr", Ledger.money((BigDecimal) o.get("amount")),
                "buyTime", o.get("time"), "expTime", HoldingsRoutes.expire(o), "expireTimeDesc", "到期时间:",
                "days", o.get("months") + "个月", "income", Ledger.money((BigDecimal) o.get("expected_income")),
                "transCount", "0", "repaystatus", String.valueOf(o.get("status")), "investState", "3".equals(trans) ? "5" : "3");
    }
}
