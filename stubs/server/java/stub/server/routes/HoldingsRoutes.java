/*
 * Part of the backend stand-in (not the app): the user's holdings and claim transfer,
 * Java API bean disperseObject. Holdings are the user's scattered-loan claims: the bids bought
 * (orders of kind "dpe", written by the purchase in ScatterRoutes; listFlag "0") and the claims a
 * fast-invest order (listFlag "1") or a carried-over creditor set (listFlag "2") was matched to
 * (the "claims" table, made by match()). The holdings list by listFlag, status tab and sort
 * ("dpeInveting"; one set's with tempId: "queryDpeInvetingByTemp"), the returned list
 * ("dpePermorming"), one holding ("dpeInvetDetail"; its expected income split into the interest and
 * what a red packet added, which the 预期收益 breakdown shows), its repayment plan ("dpeIncomeDetail"), the
 * trade records ("dpeTradeRecord"), the transfer page ("dpeTransferUrl"), the transfer itself
 * ("dpeTransOperation", checked against the pay password; the claim joins TransferRoutes' market,
 * the "trans" table), and cancelling one transfer ("updateDpeTransRevoke"), all of one list
 * ("batchDpeTransRevoke" by dealType) or of one set ("cardBatchDpeTransRevoke" by cardType and
 * orderId). A claim's "trans" field is "0" (held) or "3" (offered for transfer). A holding's plan is
 * IncomeRoutes' (a period a month, the principal with the last); its interest periods due by today are
 * paid (all of an ended holding), and a held holding past its last day is overdue. The detail's
 * 收益说明 link asks /papic/Member/Freeze/getUrl for its page.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.Codec;
import stub.server.Handler;
import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class HoldingsRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    /** Interest discounts (percent of the interest given up) the transfer page offers. */
    static final int[] DISCOUNTS = {0, 10, 20, 30, 50, 100};

    @Override
    public void register(Router r) {
        Handler holdings = (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            match(store, u);
            String status = req.param("status", "0");
            String set = req.param("tempId");
            String flag = req.param("listFlag", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : claims(store, u)) {
                String trans = trans(o);
                if (!flag.equals(o.getOrDefault("listFlag", "0"))) continue;
                if (set != null && !set.equals(String.valueOf(o.get("via")))) continue;
                // status tab 0 held, 3 offered for transfer, 1 held and not offered, 2 ended (repaid)
                if ("2".equals(status) ? !"1".equals(o.get("status")) : !"0".equals(o.get("status"))) continue;
                if ("3".equals(status) && !"3".equals(trans)) continue;
                if ("1".equals(status) && "3".equals(trans)) continue;
                rows.add(o);
            }
            sort(rows, req.intParam("sortid", 1));
            return Response.ok(page(req, store, u, rows));
        };
        r.java("dpeInveting", holdings);
        r.java("queryDpeInvetingByTemp", holdings);
        r.java("dpePermorming", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String flag = req.param("listFlag", "0");
            String set = req.param("tempOrderId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : claims(store, u)) {
                if ("1".equals(o.get("status")) && flag.equals(o.getOrDefault("listFlag", "0"))
                        && (set == null || set.equals(String.valueOf(o.get("via"))))) rows.add(o);
            }
            return Response.ok(page(req, store, u, rows));
        });
        r.java("dpeInvetDetail", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = order(store, u, req.param("id"));
            if (o == null) return Response.fail("该投资记录不存在");
            BigDecimal amount = (BigDecimal) o.get("amount");
            BigDecimal income = (BigDecimal) o.get("expected_income");
            String trans = trans(o);
            Map<String, Object> loan = store.table("dpe").find(o.get("product_id"));
            long overdue = overdue(o);
            // the expected income beyond the loan's own interest is what a coupon or income red packet added
            BigDecimal interest = o.get("apr") instanceof BigDecimal && o.get("months") instanceof Integer
                    ? Ledger.interest(amount, (BigDecimal) o.get("apr"), (Integer) o.get("months")).min(income) : income;
            BigDecimal packet = income.subtract(interest);
            return Response.ok(Response.map(
                    "name", o.get("name"), "amount", Ledger.money(amount), "predictIncome", Ledger.money(income),
                    "created", o.get("time"), "expireTime", expire(o), "expireTimeDesc", "到期时间",
                    "interestrate", String.valueOf(o.get("apr")),
                    "repaytype", loan == null ? "按月付息，到期还本" : loan.get("repaytype"),
                    "repaytypenum", loan == null ? "2" : loan.get("repaytypenum"),
                    "status", trans, "transCount", "0", "buttonStr", "3".equals(trans) ? "取消转让" : "转让",
                    "title_button", "0", "title_button_desc", "收益说明", "page_title", "散标详情",
                    "product_name_desc", String.valueOf(o.get("name")), "oldAmount", Ledger.money(amount),
                    "loseFund", "0.00", "transFund", o.containsKey("sold") ? Ledger.money((BigDecimal) o.get("sold")) : "0.00",
                    "transFundDesc", o.containsKey("sold") ? "转让所得" : "", "repayincome", Ledger.money(received(o)),
                    "isShow", "0", "overFlag", overdue > 0 ? "1" : "0", "overStr", overdue > 0 ? "本金已逾期" + overdue + "天" : "",
                    "overUrl", "", "tmcApr", "",
                    "interestrate_Income", Ledger.money(interest), "vip_Income", "0.00", "redpack_Income", Ledger.money(packet),
                    "standardId", String.valueOf(o.get("product_id")), "tmcStatus", tmcStatus(o), "userid", String.valueOf(u.id),
                    "btools", "", "msg", "",
                    "value_list", List.of(Response.map("value", Ledger.money(amount), "value_desc", "投资金额"),
                            Response.map("value", Ledger.money(income), "value_desc", "预期收益")),
                    "tan_list", packet.signum() == 0 ? List.of(Response.map("income", Ledger.money(income), "income_desc", "利息收益"))
                            : List.of(Response.map("income", Ledger.money(interest), "income_desc", "利息收益"),
                            Response.map("income", Ledger.money(packet), "income_desc", "红包收益"))));
        });
        r.java("dpeIncomeDetail", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = order(store, u, req.param("id"));
            if (o == null) return Response.fail("该投资记录不存在");
            BigDecimal amount = (BigDecimal) o.get("amount");
            long overdue = overdue(o);
            List<Map<String, Object>> plan = new ArrayList<>();
            for (IncomeRoutes.Period p : IncomeRoutes.periods(o)) {
                boolean late = overdue > 0 && p.principal.signum() > 0;
                plan.add(Response.map("id", String.valueOf(p.index), "fund", Ledger.money(p.principal),
                        "fundStr", "第" + p.index + "期", "income", Ledger.money(p.interest), "incomeStr", "利息",
                        "overStr", late ? "已逾期" + overdue + "天" : "", "overFlag", late ? "1" : "0", "refundTime", p.day,
                        "repayStatus", "0", "state", settled(o, p) ? "1" : "3",
                        "incomeList", List.of(Response.map("contentType", "本金", "contentValue", Ledger.money(p.principal)),
                                Response.map("contentType", "利息", "contentValue", Ledger.money(p.interest)))));
            }
            return Response.ok(Response.map("name", o.get("name"), "amount", Ledger.money(amount),
                    "income", Ledger.money((BigDecimal) o.get("expected_income")), "incomeList", slice(plan, req.intParam("page", 1))));
        });
        r.java("dpeTradeRecord", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int type = req.intParam("type", 99);
            List<Map<String, Object>> items = new ArrayList<>();
            List<Map<String, Object>> trades = new ArrayList<>();
            // tmcStatus 1 the scattered bids, 0 the fast-invest orders, 2 the creditor sets; with their claims' transfers
            String tmc = req.param("tmcStatus", "1");
            String kind = "0".equals(tmc) ? "fast" : "2".equals(tmc) ? "tmc" : "dpe";
            for (Map<String, Object> o : store.table("orders").where(o -> u.phone.equals(o.get("user")) && kind.equals(o.get("kind")))) {
                trades.add(Response.map("order", o.get("id"), "name", o.get("name"), "fund", o.get("amount"),
                        "type", 1, "source", "投资", "time", o.get("time")));
            }
            trades.addAll(store.table("trades").where(t -> u.phone.equals(t.get("user")) && tmc.equals(t.getOrDefault("tmc", "1"))));
            for (Map<String, Object> rec : trades) {
                if (type != 99 && type != (Integer) rec.get("type")) continue;
                items.add(Response.map("id", String.valueOf(rec.get("order")), "names", rec.get("name"),
                        "fund", Ledger.money((BigDecimal) rec.get("fund")), "type", String.valueOf(rec.get("type")),
                        "fundSource", rec.get("source"), "buyTime", rec.get("time"), "userId", String.valueOf(u.id)));
            }
            java.util.Collections.reverse(items);
            return Response.ok(Response.map("list", slice(items, req.intParam("page", 1))));
        });
        r.java("dpeTransferUrl", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = order(store, u, req.param("id"));
            if (o == null) return Response.fail("该投资记录不存在");
            return Response.ok(transferPage(o));
        });
        r.java("dpeTransOperation", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = order(store, u, req.param("dpeId"));
            if (o == null) return Response.fail("该投资记录不存在");
            if (u.payPassword == null) return Response.fail("请先设置交易密码");
            if (!Codec.matches(req.param("pay_password"), u.payPassword)) return Response.fail("交易密码错误");
            if ("3".equals(trans(o))) return Response.fail("该债权已在转让中");
            int discount = req.intParam("discount", 0);
            if (discount < 0 || discount > 100) return Response.fail("折让比例有误");
            offer(store, u, o, discount);
            trade(store, u, o, 4, "债权转让");
            return Response.ok(Response.map("flag", "1", "msgInfo", "转让申请已提交"));
        });
        r.java("updateDpeTransRevoke", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = order(store, u, req.param("dpeId"));
            if (o == null) return Response.fail("该投资记录不存在");
            if (!"3".equals(trans(o))) return Response.fail("该债权未在转让中");
            revoke(store, o);
            return Response.ok(Response.map("flag", "1", "msgInfo", "已取消转让"));
        });
        // The income algorithm page (收益算法说明) the repayment plan links to: how the expected income is reckoned.
        r.path("/appwebc/App/Other/algorithm", (req, store) -> BankRoutes.page("收益算法说明",
                "<p>预期收益 = 出借金额 × 预期年化利率 ÷ 12 × 出借期限（月），按月付息，到期还本；"
                        + "每期利息 = 预期收益 ÷ 期数，最后一期归还本金。</p><p>债权转让时，折损利息 = 预期收益 × 折让比例，"
                        + "手续费 = 转让本金 × 0.5%，到账金额 = 本金 + 预期收益 − 折损利息 − 手续费。</p>"));
        Handler revokeAll = (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            // dealType 1 the user's own bids, 2 the creditor sets' claims, 3 the fast-invest claims;
            // cardType 1 (fast invest) or 2 (creditor) with orderId: the claims of one set.
            String card = req.param("cardType");
            String flag = card != null ? ("1".equals(card) ? "1" : "2") : listFlag(req.intParam("dealType", 1));
            String set = card != null ? req.param("orderId") : null;
            int n = 0;
            for (Map<String, Object> o : held(store, u, flag)) {
                if ("3".equals(trans(o)) && (set == null || set.equals(String.valueOf(o.get("via"))))) {
                    revoke(store, o);
                    n++;
                }
            }
            if (n == 0) return Response.fail("暂无转让中的债权");
            return Response.ok(Response.map("flag", "1", "msgInfo", "已取消" + n + "笔转让", "msg", "已取消" + n + "笔转让"));
        };
        r.java("batchDpeTransRevoke", revokeAll);
        r.java("cardBatchDpeTransRevoke", revokeAll);
        // The holding detail's header link (收益说明): plain JSON with the page IncomeWebActivity shows.
        r.path("/papic/Member/Freeze/getUrl", (req, store) ->
                Response.json(Response.map("incomeDesc", "https://www.app.example/appwebc/App/Other/algorithm")));
    }

    /**
     * The user's open scattered-loan claims of one list, newest first: listFlag "0" the bids bought
     * directly, "1" those a fast-invest order was matched to, "2" those of a carried-over creditor set.
     */
    static List<Map<String, Object>> held(Store store, Store.User u, String listFlag) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : claims(store, u)) {
            if ("0".equals(o.get("status")) && listFlag.equals(o.getOrDefault("listFlag", "0"))) rows.add(o);
        }
        return rows;
    }

    /**
     * All the user's scattered-loan claims, newest first: the bids bought (orders of kind "dpe") and
     * the claims the sets were matched to (the "claims" table, ids "m<set>_<n>").
     */
    static List<Map<String, Object>> claims(Store store, Store.User u) {
        List<Map<String, Object>> rows = store.table("claims").where(o -> u.phone.equals(o.get("user")));
        java.util.Collections.reverse(rows);
        for (Map<String, Object> o : Ledger.orders(store, u)) if ("dpe".equals(o.get("kind"))) rows.add(o);
        return rows;
    }

    /**
     * Matches each fast-invest ("fast") and carried-over creditor set ("tmc") order of the user that
     * is not matched yet to scattered loans: its amount is split over the two "dpe" products nearest
     * its term, then its rate, into claims (rows of the "claims" table with "via" the set's id; the
     * money stays counted under the set).
     */
    static synchronized void match(Store store, Store.User u) {
        for (Map<String, Object> set : Ledger.orders(store, u)) {
            String kind = String.valueOf(set.get("kind"));
            List<Map<String, Object>> loans = store.table("dpe").all();
            if (!("fast".equals(kind) || "tmc".equals(kind)) || set.containsKey("matched") || loans.size() < 2) continue;
            int months = (Integer) set.get("months");
            BigDecimal apr = (BigDecimal) set.get("apr");
            loans.sort(java.util.Comparator.<Map<String, Object>>comparingInt(
                            l -> Math.abs(Integer.parseInt(String.valueOf(l.get("investcycle_num"))) - months))
                    .thenComparing(l -> new BigDecimal(String.valueOf(l.get("interestrate"))).subtract(apr).abs()));
            BigDecimal amount = (BigDecimal) set.get("amount");
            BigDecimal income = (BigDecimal) set.get("expected_income");
            BigDecimal half = amount.divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN);
            BigDecimal halfIncome = income.divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN);
            for (int i = 0; i < 2; i++) {
                Map<String, Object> loan = loans.get(i);
                store.table("claims").insert(Response.map("id", "m" + set.get("id") + "_" + (i + 1), "user", u.phone, "kind", "dpe", "product_id", loan.get("id"),
                        "name", loan.get("name"), "amount", i == 0 ? half : amount.subtract(half), "apr", set.get("apr"),
                        "months", set.get("months"), "expected_income", i == 0 ? halfIncome : income.subtract(halfIncome),
                        "status", set.get("status"), "time", set.get("time"), "via", set.get("id"),
                        "listFlag", "fast".equals(kind) ? "1" : "2", "btools", "fast".equals(kind) ? "1" : "0"));
            }
            set.put("matched", true);
        }
    }

    /** The claim's origin as the detail screens read it: "1" a bid bought, "0" a fast-invest claim, "2" a creditor set's claim. */
    static String tmcStatus(Map<String, Object> o) {
        String flag = String.valueOf(o.getOrDefault("listFlag", "0"));
        return "1".equals(flag) ? "0" : "2".equals(flag) ? "2" : "1";
    }

    /** The list (listFlag) of a dealType: 1 the bids bought directly, 2 the creditor sets', 3 the fast-invest claims. */
    static String listFlag(int dealType) {
        return dealType == 2 ? "2" : dealType == 3 ? "1" : "0";
    }

    /** sortid 1 newest investment first, 2 oldest first, 3 nearest expiry first, 4 farthest expiry first. */
    static void sort(List<Map<String, Object>> rows, int sortid) {
        java.util.Comparator<Map<String, Object>> byTime = java.util.Comparator.comparing(o -> String.valueOf(o.get("time")));
        java.util.Comparator<Map<String, Object>> byExpiry = java.util.Comparator.comparing(HoldingsRoutes::expire);
        if (sortid == 2) {
            java.util.Collections.reverse(rows); // oldest first, also among those bought in the same second
            rows.sort(byTime);
        }
        else if (sortid == 3) rows.sort(byExpiry);
        else if (sortid == 4) rows.sort(byExpiry.reversed());
    }

    /**
     * Puts a holding up for transfer: the order turns "3" and a claim row joins the transfer market
     * (TransferRoutes' "trans" table), priced at the principal, with the interest left after the
     * discount as the buyer's revenue.
     */
    static void offer(Store store, Store.User u, Map<String, Object> o, int discount) {
        BigDecimal amount = (BigDecimal) o.get("amount");
        BigDecimal interest = (BigDecimal) o.get("expected_income");
        BigDecimal lost = interest.multiply(BigDecimal.valueOf(discount)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        o.put("trans", "3");
        o.put("discount", discount);
        Map<String, Object> claim = store.table("trans").insert(Response.map("name", o.get("name"), "repaytypenum", "3",
                "new_apr", ((BigDecimal) o.get("apr")).setScale(2, RoundingMode.HALF_UP).toPlainString(), "new_buyfund", amount,
                "new_revenue", interest.subtract(lost), "residual_period", ((Integer) o.get("months")) * 30 + "天",
                "lost_fund", amount.add(interest), "creditRating", "A",
                "mobile", u.phone.substring(0, 3) + "****" + u.phone.substring(7), "expire_time", expire(o),
                "status", "0", "order", o.get("id")));
        o.put("claim", claim.get("id"));
    }

    /** Takes a holding off the transfer market: the order is held again and its claim row withdrawn. */
    static void revoke(Store store, Map<String, Object> o) {
        Map<String, Object> claim = store.table("trans").find(o.remove("claim"));
        if (claim != null) claim.put("status", "2");
        o.put("trans", "0");
    }

    /**
     * A claim of the market bought (TransferRoutes' purchase): when it was a holding put up here, the
     * seller's claim ends as transferred ("4") and the price goes to the seller's balance.
     */
    static void sold(Store store, Map<String, Object> claim, BigDecimal price) {
        Object id = claim.get("order");
        if (id == null) return;
        Map<String, Object> o = String.valueOf(id).startsWith("m") ? store.table("claims").find(id) : store.table("orders").find(id);
        Store.User seller = o == null ? null : store.userByPhone(String.valueOf(o.get("user")));
        if (seller == null) return;
        o.put("trans", "4");
        o.put("status", "1");
        o.put("sold", price);
        Ledger.credit(store, seller, price, "transfer", "债权转让" + o.get("name"));
    }

    static String trans(Map<String, Object> o) {
        return String.valueOf(o.getOrDefault("trans", "0"));
    }

    static Map<String, Object> order(Store store, Store.User u, String id) {
        if (id == null) return null;
        Map<String, Object> o = id.startsWith("m") ? store.table("claims").find(id) : store.table("orders").find(id);
        return o != null && u.phone.equals(o.get("user")) ? o : null;
    }

    /** The holding's expiry: its investment date plus its months. */
    static String expire(Map<String, Object> o) {
        return java.time.LocalDate.parse(String.valueOf(o.get("time")).substring(0, 10))
                .plusMonths((Integer) o.get("months")).toString();
    }

    /** Records a trade row (type 1 buy, 4 transfer, as ScatterRecordAdapter shows them) for the trade record list. */
    static void trade(Store store, Store.User u, Map<String, Object> o, int type, String source) {
        store.table("trades").insert(Response.map("user", u.phone, "order", o.get("id"), "name", o.get("name"),
                "fund", o.get("amount"), "type", type, "source", source, "time", Ledger.now(), "tmc", tmcStatus(o)));
    }

    /**
     * Whether a period of the holding's plan is paid: every period of an ended holding; of a held
     * one, the interest periods due by today (its principal comes with the end).
     */
    static boolean settled(Map<String, Object> o, IncomeRoutes.Period p) {
        return "1".equals(o.get("status")) || p.repaid() && p.principal.signum() == 0;
    }

    /** The interest the holding has paid. */
    static BigDecimal received(Map<String, Object> o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (IncomeRoutes.Period p : IncomeRoutes.periods(o)) if (settled(o, p)) sum = sum.add(p.interest);
        return sum;
    }

    /** The days a held holding is past its last repayment day (its principal unpaid), 0 if none. */
    static long overdue(Map<String, Object> o) {
        if (!"0".equals(o.get("status"))) return 0;
        List<IncomeRoutes.Period> plan = IncomeRoutes.periods(o);
        return Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(
                java.time.LocalDate.parse(plan.get(plan.size() - 1).day), java.time.LocalDate.now()));
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** One page of holdings with the summary head (model ScatterPurchaseProductRecordInfo). */
    static Map<String, Object> page(Request req, Store store, Store.User u, List<Map<String, Object>> rows) {
        BigDecimal invested = BigDecimal.ZERO;
        BigDecimal expected = BigDecimal.ZERO;
        BigDecimal received = BigDecimal.ZERO;
        List<Map<String, Object>> all = held(store, u, req.param("listFlag", "0"));
        boolean offerable = false;
        for (Map<String, Object> o : all) {
            offerable |= !"3".equals(trans(o));
            invested = invested.add((BigDecimal) o.get("amount"));
            expected = expected.add((BigDecimal) o.get("expected_income"));
            received = received.add(received(o));
        }
        int page = req.intParam("page", 1);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> o : slice(rows, page)) {
            BigDecimal amount = (BigDecimal) o.get("amount");
            String trans = trans(o);
            items.add(Response.map("id", String.valueOf(o.get("id")), "name", o.get("name"),
                    "amount", Ledger.money(amount), "amount_zrr", Ledger.money(amount),
                    "interestrate", String.valueOf(o.get("apr")), "investcycle", o.get("months") + "个月",
                    "income", Ledger.money((BigDecimal) o.get("expected_income")),
                    "predictIncome", Ledger.money((BigDecimal) o.get("expected_income")),
                    "created", o.get("time"), "expireTime", expire(o), "expireTimeDesc", "到期时间",
                    "status", trans, "state", "3".equals(trans) ? "5" : "3", "transCount", "0",
                    "btools", String.valueOf(o.getOrDefault("btools", "0")), "repaystatus", String.valueOf(o.get("status")),
                    "standardId", String.valueOf(o.get("product_id")), "type", "1", "isnew", "0", "flag", "0",
                    "overFlag", "0", "overStr", "", "investState", trans, "investStateType", "3".equals(trans) ? "转让中" : "持有中",
                    "userid", String.valueOf(u.id)));
        }
        int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return Response.map("buttonFlag", offerable ? "1" : "0",
                "mapDpeHead", Response.map("sumamount", Ledger.money(invested.add(expected).subtract(received)),
                        "all_invest_standard", Ledger.money(invested), "all_income_standard", Ledger.money(expected),
                        "all_ready_income", Ledger.money(expected.subtract(received)), "all_already_income", Ledger.money(received)),
                "mapDpeInvetinglist", items, "pageNum", String.valueOf(page), "totalNum", String.valueOf(total), "msg", "");
    }

    /** The transfer page of one holding (model ScatterZrInfo): status "0" may be offered, "3" is on offer. */
    public static Map<String, Object> transferPage(Map<String, Object> o) {
        BigDecimal amount = (BigDecimal) o.get("amount");
        BigDecimal interest = (BigDecimal) o.get("expected_income");
        BigDecimal charge = amount.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP);
        List<Map<String, Object>> incomeList = new ArrayList<>();
        List<Map<String, Object>> principalList = new ArrayList<>();
        for (int d : DISCOUNTS) {
            BigDecimal lost = interest.multiply(BigDecimal.valueOf(d)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            BigDecimal arrival = amount.add(interest).subtract(lost).subtract(charge);
            incomeList.add(Response.map("discount", String.valueOf(d), "interest_income", Ledger.money(interest.subtract(lost)),
                    "new_buyFund", Ledger.money(arrival), "principal_discount", "0", "damage_principal", "0.00"));
            principalList.add(Response.map("discount", String.valueOf(d), "interest_income", "0.00",
                    "new_buyFund", Ledger.money(amount.subtract(charge)), "principal_discount", "0", "damage_principal", "0.00"));
        }
        return Response.map("userid", String.valueOf(o.get("user")), "name", o.get("name"),
                "buyFund", Ledger.money(amount), "amount", Ledger.money(amount), "service_charge", Ledger.money(charge),
                "interest_income", interest.doubleValue(), "principal_discount", "0", "status", trans(o), "flag", "1", "msg", "",
                "dpeTransVal", "", "dpeTransStr", "", "allfund", Ledger.money(amount.add(interest)), "isShow", "1",
                "standardId", String.valueOf(o.get("product_id")),
                "discount", String.valueOf(o.getOrDefault("discount", "0")),
                "incomeList", incomeList, "principalList", principalList);
    }
}
