/*
 * Part of the backend stand-in (not the app): what the scattered-loan details and tools read
 * besides ScatterRoutes (Java API, bean disperseObject) -- a product's project information
 * ("dpeBrowMoney", with its two agreements), the FAQ ("dpeFAQ"), the income calculator
 * ("allIncomeCalculator", computed from the sent amount, rate, term and repayment method) and the
 * scattered loans a fast-invest zone deal (dealId) is matched with ("getZoneStandardInfos": the
 * "dpe" loans still raising of the deal's term).
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class ScatterDetailRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r) {
        r.java("dpeBrowMoney", (req, store) -> {
            Map<String, Object> p = store.table("dpe").find(req.param("dpeId"));
            if (p == null) return Response.fail("项目不存在");
            return Response.ok(Response.map("msgInfo", "", "introduction", "借款用于" + p.get("name") + "的日常经营周转",
                    "riskHintsStr", "风险提示", "riskHints", "出借有风险，选择需谨慎", "safetyGuarantee", "风险保障金",
                    "block", Collections.emptyList(),
                    "commitment", Arrays.asList(
                            Response.map("nameStr", "借款及居间服务协议", "urlStr", InvestPagesRoutes.agreement("loan", "dpe", p.get("id"), req.mm())),
                            Response.map("nameStr", "资金来源合法承诺书", "urlStr", InvestPagesRoutes.agreement("legal", "dpe", p.get("id"), req.mm()))),
                    "infoList", Arrays.asList(info("借款金额", ScatterRoutes.money(p.get("investsum")) + "元"),
                            info("借款期限", String.valueOf(p.get("investcycle"))), info("还款方式", String.valueOf(p.get("repaytype")))),
                    "expandList", Collections.singletonList(info("信用等级", String.valueOf(p.get("creditRating")))),
                    "auditList", Arrays.asList(info("身份认证", "已认证"), info("信用报告", "已审核"))));
        });
        r.java("dpeFAQ", (req, store) -> Response.ok(Response.map("msginfo", "", "list", Arrays.asList(
                Response.map("qq", "什么是散标？", "bb", "散标是单个借款人的借款项目，出借人可直接选择出借。"),
                Response.map("qq", "起投金额是多少？", "bb", "以项目页面显示的起投金额为准。"),
                Response.map("qq", "如何回款？", "bb", "按项目的还款方式回款至账户余额。")))));
        r.java("allIncomeCalculator", (req, store) -> {
            BigDecimal amount = Ledger.amount(req.param("amount"));
            if (amount == null) return Response.fail("请输入投资金额");
            BigDecimal rate;
            int cycle;
            try {
                rate = new BigDecimal(req.param("rate", "0")).add(new BigDecimal(req.param("jxRate", "0")));
                cycle = Integer.parseInt(req.param("cycle", "0"));
            } catch (NumberFormatException e) {
                return Response.fail("参数错误");
            }
            if (rate.signum() <= 0 || cycle <= 0) return Response.fail("参数错误");
            boolean months = "1".equals(req.param("cycunit", "1"));
            return Response.ok(calculate(req.intParam("payWay", 1), amount, rate, cycle, months));
        });
        r.java("getZoneStandardInfos", (req, store) -> {
            Map<String, Object> deal = store.table("fast").find(req.param("dealId"));
            if (deal == null) return Response.fail("项目不存在");
            List<Map<String, Object>> rows = matched(store, deal);
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : Store.Table.page(rows, page, PAGE_SIZE)) {
                Map<String, Object> m = ScatterRoutes.item(p);
                m.put("investState", p.get("invest_state"));
                m.put("raiseDate", p.get("raise_date"));
                m.put("raiseEndDate", p.get("raise_end_date"));
                m.put("vipRate", "");
                m.put("hlhMap", Response.map("checkFlag", "0", "buttonStr", "", "vipStr", ""));
                list.add(m);
            }
            return Response.ok(Response.map("totalNum", String.valueOf(rows.size()), "pageNum", String.valueOf(page), "msgInfo", "", "list", list));
        });
    }

    /** The scattered loans a fast-invest deal is matched with: those still raising of the deal's term. */
    static List<Map<String, Object>> matched(Store store, Map<String, Object> deal) {
        return store.table("dpe").where(p -> "0".equals(p.get("invest_state"))
                && String.valueOf(deal.get("investcycle_num")).equals(String.valueOf(p.get("investcycle_num"))));
    }

    private static Map<String, Object> info(String name, String content) {
        return Response.map("type_name", name, "type_content", content);
    }

    /** payWay 1 等额本息 (by months), 2 一次性还本付息, 3 按月付息到期还本; rate is yearly percent. */
    static Map<String, Object> calculate(int payWay, BigDecimal amount, BigDecimal rate, int cycle, boolean months) {
        List<Map<String, Object>> refunds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal yearly = rate.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP);
        if (payWay == 1) {
            BigDecimal i = yearly.divide(BigDecimal.valueOf(12), 10, RoundingMode.HALF_UP);
            BigDecimal pow = BigDecimal.ONE.add(i).pow(cycle, MathContext.DECIMAL64);
            BigDecimal pay = amount.multiply(i).multiply(pow).divide(pow.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
            BigDecimal left = amount;
            for (int k = 1; k <= cycle; k++) {
                BigDecimal interest = left.multiply(i).setScale(2, RoundingMode.HALF_UP);
                BigDecimal principal = k == cycle ? left : pay.subtract(interest);
                left = left.subtract(principal);
                total = total.add(interest);
                refunds.add(refund(k, principal.add(interest), interest, left));
            }
        } else {
            BigDecimal interest = months
                    ? amount.multiply(yearly).multiply(BigDecimal.valueOf(cycle)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP)
                    : amount.multiply(yearly).multiply(BigDecimal.valueOf(cycle)).divide(BigDecimal.valueOf(360), 2, RoundingMode.HALF_UP);
            total = interest;
            if (payWay == 3 && months) {
                BigDecimal each = interest.divide(BigDecimal.valueOf(cycle), 2, RoundingMode.HALF_UP);
                for (int k = 1; k <= cycle; k++) {
                    BigDecimal part = k == cycle ? interest.subtract(each.multiply(BigDecimal.valueOf(cycle - 1))) : each;
                    refunds.add(refund(k, k == cycle ? amount.add(part) : part, part, k == cycle ? BigDecimal.ZERO : amount));
                }
            } else {
                refunds.add(refund(1, amount.add(interest), interest, BigDecimal.ZERO));
            }
        }
        return Response.map("stages", String.valueOf(refunds.size()), "totalIncome", Ledger.money(total),
                "allFund", Ledger.money(amount.add(total)), "refundList", refunds);
    }

    private static Map<String, Object> refund(int stage, BigDecimal fund, BigDecimal income, BigDecimal left) {
        return Response.map("curStage", String.valueOf(stage), "fund", Ledger.money(fund), "income", Ledger.money(income),
                "allFund", Ledger.money(left));
    }
}
