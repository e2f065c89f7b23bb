/*
 * Part of the backend stand-in (not the app): the old products' history, PHP paths under
 * /papic/Member. Every user holds, from before these products closed, a 零钱计划 (dayloan) balance,
 * a 特权金 (privilege) balance, 定存宝 (deposit) and 定期随心存 (free) holdings, kept in the user's
 * extra map and made on first use. Answers are the app's models as plain JSON: the history
 * breakdown (Home/history), the dayloan and privilege record lists (Freeze/dayloanRecordList,
 * Freeze/privilegeRecordList), the redeemable amounts (GET Dayloan/over, GET Privilege/over) and the
 * redeem itself (POST Dayloan/over, POST Privilege/over: checks the pay password and the amount,
 * moves the money to the balance through Ledger and writes a record; status 2 is done, as the app
 * reads it; 昨日收益 and 累计收益 accrue on the records' amounts), the deposit/free holding lists
 * (Freeze/depositList, Freeze/freeList, Freeze/privilegeLockList; tab 2 the exited, whose interest
 * is all paid), their record lists (Freeze/depositRecordList, with a locked 新手宝's holdings;
 * Freeze/freeRecordList) and
 * a holding's interest payments (Deposit/tradeRecord, Free/tradeRecord), a holding's detail
 * (Freeze/depositShow, Freeze/privilegeLockShow for 新手宝, Freeze/freeShow), its expiry handling
 * (POST Deposit/changeExpireMode: expire_mode 0 to balance, 1 principal again, 2 principal and
 * interest again; kept on the holding), its creditors (Freeze/investList) and one creditor's detail
 * (Freeze/allInvestShow). A user's 特权金 is locked as 新手宝 holdings when user.extra
 * "old.privilegeLock" is true.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.Codec;
import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class OldProductRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r) {
        r.path("/papic/Member/Home/history", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.text("", "application/json");
            return Response.json(Response.map(
                    "investDayloan", Ledger.money(balance(u, "dayloan")),
                    "investDeposit", Ledger.money(sum(holdings(u, "deposit"))),
                    "investFree", Ledger.money(sum(holdings(u, "free"))),
                    "investPrivilege", Ledger.money(balance(u, "privilege")),
                    "is_privilege", balance(u, "privilege").signum() > 0 ? "1" : "0",
                    "is_privilegeLock", Boolean.TRUE.equals(u.extra.get("old.privilegeLock")) ? "1" : "0"));
        });
        r.path("/papic/Member/Freeze/dayloanRecordList", (req, store) -> recordList(req, store, "dayloan"));
        r.path("/papic/Member/Freeze/privilegeRecordList", (req, store) -> recordList(req, store, "privilege"));
        r.path("/papic/Member/Dayloan/over", (req, store) -> over(req, store, "dayloan", "redemption_fund", "零钱计划转出"));
        r.path("/papic/Member/Privilege/over", (req, store) -> over(req, store, "privilege", "redemption_fund", "特权金赎回"));
        r.path("/papic/Member/Freeze/depositList", (req, store) -> holdingList(req, store, "deposit", "deposit_list", "depositIncome"));
        r.path("/papic/Member/Freeze/privilegeLockList", (req, store) -> holdingList(req, store, "xinshou", "deposit_list", "depositIncome"));
        r.path("/papic/Member/Freeze/freeList", (req, store) -> holdingList(req, store, "free", "free_list", "freeIncome"));
        r.path("/papic/Member/Freeze/depositRecordList", (req, store) -> tradeRecords(req, store, "deposit"));
        r.path("/papic/Member/Freeze/freeRecordList", (req, store) -> tradeRecords(req, store, "free"));
        r.path("/papic/Member/Deposit/tradeRecord", (req, store) -> earnings(store, req.param("id"), "deposit", "xinshou"));
        r.path("/papic/Member/Free/tradeRecord", (req, store) -> earnings(store, req.param("id"), "free"));
        r.path("/papic/Member/Freeze/depositShow", (req, store) -> show(req, store, "deposit"));
        r.path("/papic/Member/Freeze/privilegeLockShow", (req, store) -> show(req, store, "xinshou"));
        r.path("/papic/Member/Freeze/freeShow", (req, store) -> {
            // The screen sends no "mm": the holding is looked up by its id.
            for (Store.User u : store.users()) {
                Map<String, Object> h = holding(u, "free", req.param("id"));
                if (h != null) return Response.json(Response.map("productName", h.get("productName"),
                        "buyFund", h.get("buyFund"), "buyTime", h.get("buyTime"), "expireTime", h.get("expireTime"),
                        "apr", h.get("apr"), "vipApr", h.get("vip_apr"), "status", "0", "interestFund", h.get("interestFund"),
                        "predictIncome", h.get("predictIncome"), "yetIncome", Ledger.money(yetIncome(h)), "vipIncome", "0.00"));
            }
            return Response.text("", "application/json");
        });
        r.path("/papic/Member/Deposit/changeExpireMode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.json(Response.map("status", 0, "msg", "请先登录"));
            Map<String, Object> h = holding(u, "deposit", req.param("id"));
            if (h == null) h = holding(u, "xinshou", req.param("id"));
            if (h == null) return Response.json(Response.map("status", 0, "msg", "该定存不存在"));
            String mode = req.param("expire_mode", "");
            if (!mode.matches("[012]")) return Response.json(Response.map("status", 0, "msg", "请选择到期方式"));
            h.put("expireMode", mode);
            return Response.json(Response.map("status", 1, "msg", "到期方式修改成功"));
        });
        r.path("/papic/Member/Freeze/investList", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.text("", "application/json");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String kind : new String[]{"deposit", "free", "xinshou"}) {
                Map<String, Object> h = holding(u, kind, req.param("id"));
                if (h != null) rows = creditors(h);
            }
            return Response.json(Response.map("count", String.valueOf(rows.size()), "total", String.valueOf(rows.size()),
                    "transfer", "0", "data_list", Store.Table.page(rows, req.intParam("page", 1), PAGE_SIZE)));
        });
        r.path("/papic/Member/Freeze/allInvestShow", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.text("", "application/json");
            for (String kind : new String[]{"deposit", "free", "xinshou"}) {
                for (Map<String, Object> h : holdings(u, kind)) {
                    for (Map<String, Object> c : creditors(h)) {
                        if (!String.valueOf(c.get("id")).equals(req.param("id"))) continue;
                        return Response.json(Response.map("id", c.get("id"), "type", "1", "name", c.get("realName"),
                                "id_card", "3101**********1234", "money", c.get("money"), "cycle", h.get("days") + "天",
                                "end_date", c.get("end_time"), "apr", h.get("apr"), "repay_type", c.get("repay_type"),
                                "status", "1", "transfer", "3", "transfer_show", "",
                                "title", "借款用途", "desc", "个人消费",
                                "desc_list", Arrays.asList(Response.map("title", "借款用途", "desc", "个人消费"),
                                        Response.map("title", "还款来源", "desc", "工资收入"))));
                    }
                }
            }
            return Response.text("", "application/json");
        });
    }

    /** A deposit or 新手宝 holding's detail (model DingcunRecordNewInfo). */
    private static Response show(Request req, Store store, String kind) {
        Store.User u = store.userByMm(req.mm());
        Map<String, Object> h = u == null ? null : holding(u, kind, req.param("id"));
        if (h == null) return Response.text("", "application/json");
        return Response.json(Response.map("productName", h.get("productName"), "buyCopies", h.get("buyFund"),
                "buyFund", h.get("buyFund"), "buyTime", h.get("buyTime"), "expireTime", h.get("expireTime"),
                "apr", h.get("apr"), "predictIncome", h.get("predictIncome"), "yetIncome", Ledger.money(yetIncome(h)),
                "redpacketIncome", "0.00", "incomeIncome", "0.00", "vipIncome", "0.00", "activityIncome", "0.00",
                "vouchersIncome", "0.00", "interestMode", "到期还本付息", "status", "0", "transCount", "0",
                "transShow", "不可转让", "modeStatus", "1", "expireMode", h.getOrDefault("expireMode", "0")));
    }

    private static Map<String, Object> holding(Store.User u, String kind, String id) {
        for (Map<String, Object> h : holdings(u, kind)) if (String.valueOf(h.get("id")).equals(id)) return h;
        return null;
    }

    /** The loans a holding's money was lent to: two, splitting its amount. */
    private static List<Map<String, Object>> creditors(Map<String, Object> h) {
        BigDecimal half = new BigDecimal(String.valueOf(h.get("buyFund"))).divide(new BigDecimal(2), 2, BigDecimal.ROUND_HALF_UP);
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] names = {"王**", "李**"};
        for (int i = 0; i < names.length; i++) {
            rows.add(Response.map("id", h.get("id") + "-c" + (i + 1), "realName", names[i], "money", Ledger.money(half),
                    "repay_type", "按月付息到期还本", "updated", h.get("buyTime"), "end_time", h.get("expireTime")));
        }
        return rows;
    }

    /** Record list of dayloan or privilege: status 1 bought, 2 redeemed, 3 in process. */
    private static Response recordList(Request req, Store store, String kind) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.text("", "application/json");
        String status = req.param("status", "1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> rec : records(u, kind)) {
            if (status.equals(rec.get("type"))) rows.add(rec);
        }
        List<Map<String, Object>> page = Store.Table.page(rows, req.intParam("page", 1), PAGE_SIZE);
        BigDecimal held = balance(u, kind);
        BigDecimal yesterday = accrued(u, kind, LocalDate.now().minusDays(1));
        BigDecimal all = accrued(u, kind, null);
        return Response.json(Response.map(
                "count", String.valueOf(rows.size()),
                "dataList", page,
                "yesterdayIncome", Ledger.money(yesterday),
                "incomeWait", "0.00",
                "investDayloan", Ledger.money(held),
                "incomeDayloan", Ledger.money(all),
                "lockDayloan", "0.00",
                "investPrivilege", Ledger.money(held),
                "incomePrivilege", Ledger.money(all)));
    }

    /**
     * The dayloan or privilege balance's interest, 6% a year a day, from `from` (null: from the
     * start) up to yesterday: a bought record's amount earns from its incomeTime, a redeemed one's
     * stops earning from its day.
     */
    private static BigDecimal accrued(Store.User u, String kind, LocalDate from) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> rec : records(u, kind)) {
            boolean bought = "1".equals(rec.get("type"));
            if (!bought && !"2".equals(rec.get("type"))) continue;
            LocalDate start = LocalDate.parse(String.valueOf(rec.get(bought ? "incomeTime" : "buyTime")).substring(0, 10));
            if (from != null && start.isBefore(from)) start = from;
            long days = Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(start, LocalDate.now()));
            BigDecimal fund = new BigDecimal(String.valueOf(rec.get("buyFund")));
            sum = sum.add((bought ? fund : fund.negate()).multiply(BigDecimal.valueOf(days)));
        }
        return sum.multiply(new BigDecimal("0.06")).divide(new BigDecimal("365"), 2, RoundingMode.HALF_UP);
    }

    /** GET: what can be redeemed; POST: redeem it to the account balance. */
    private static Response over(Request req, Store store, String kind, String amountField, String title) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.json(Response.map("status", 1, "msg", "请先登录"));
        BigDecimal held = balance(u, kind);
        if (!"POST".equals(req.method)) {
            return Response.json(Response.map(
                    "dayloan_data", Ledger.money(held),
                    "dayloan_money", held.toPlainString(),
                    "privilege_data", Ledger.money(held),
                    "privilege_money", held.toPlainString(),
                    "notice", "转出金额当日到账，转出后不再计息",
                    "quota_info", "",
                    "money_arr", Response.map("all_fund", Ledger.money(held), "usable_fund", Ledger.money(held),
                            "lock_fund", "0.00", "quota_fund", Ledger.money(held)),
                    "msg_arr", new String[]{"可转出 " + Ledger.money(held) + " 元"}));
        }
        if (u.payPassword == null) return Response.json(Response.map("status", 1, "msg", "请先设置交易密码"));
        if (!Codec.matches(req.param("pay_password"), u.payPassword)) {
            return Response.json(Response.map("status", 1, "msg", "交易密码错误"));
        }
        BigDecimal amount = Ledger.amount(req.param(amountField));
        if (amount == null) return Response.json(Response.map("status", 1, "msg", "请输入正确的金额"));
        if (amount.compareTo(held) > 0) return Response.json(Response.map("status", 1, "msg", "转出金额超过可转出金额"));
        u.extra.put("old." + kind, held.subtract(amount));
        Ledger.credit(store, u, amount, kind + "_over", title);
        records(u, kind).add(0, Response.map("productName", title, "buyFund", Ledger.money(amount),
                "buyTime", Ledger.now(), "investTime", Ledger.now(), "incomeTime", Ledger.now(),
                "expireTime", Ledger.now(), "type", "2"));
        store.notify(u, title, title + Ledger.money(amount) + "元已到账");
        return Response.json(Response.map("status", 2, "msg", "转出成功"));
    }

    /** A user's deposit or free holdings by status tab (1 held, 2 exited: all its interest paid), paged. */
    private static Response holdingList(Request req, Store store, String kind, String listName, String incomeName) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.text("", "application/json");
        List<Map<String, Object>> all = holdings(u, kind);
        String status = req.param("status", "1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : all) {
            if ("3".equals(status) ? "1".equals(h.get("status")) : "2".equals(status) == exited(h)) rows.add(h);
        }
        return Response.json(Response.map(
                "investTotal", Ledger.money(sum(all)),
                "buyCopies", String.valueOf(all.size()),
                "buyFund", Ledger.money(sum(all)),
                "count", String.valueOf(rows.size()),
                incomeName, Ledger.money(yetIncome(all)),
                "tmp", 0,
                listName, Store.Table.page(rows, req.intParam("page", 1), PAGE_SIZE)));
    }

    /**
     * Trade records of deposit (with a locked 特权金's 新手宝) or free holdings: one "invest" row per
     * holding, filtered by lock period (days), type and months back (99: all); "screen" the lock
     * periods held.
     */
    private static Response tradeRecords(Request req, Store store, String kind) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return Response.text("", "application/json");
        List<Map<String, Object>> held = new ArrayList<>(holdings(u, kind));
        if ("deposit".equals(kind) && Boolean.TRUE.equals(u.extra.get("old.privilegeLock"))) held.addAll(holdings(u, "xinshou"));
        String days = req.param("days", "99");
        String type = req.param("type", "99");
        int months = req.intParam("month", 99);
        List<Map<String, Object>> rows = new ArrayList<>();
        java.util.Set<String> screen = new java.util.TreeSet<>();
        for (Map<String, Object> h : held) {
            screen.add(String.valueOf(h.get("days")));
            if (!"99".equals(days) && !days.equals(h.get("days")) || !"99".equals(type) && !"1".equals(type)
                    || months != 99 && LocalDate.parse(String.valueOf(h.get("buyTime"))).isBefore(LocalDate.now().minusMonths(months))) continue;
            rows.add(Response.map("name", h.get("productName"), "type", "1", "fund", h.get("buyFund"),
                    "buyTime", h.get("buyTime"), "investTime", h.get("buyTime"), "expireTime", h.get("expireTime"),
                    "cycle", h.get("days"), "predictIncome", h.get("predictIncome")));
        }
        return Response.json(Response.map("dataList", Store.Table.page(rows, req.intParam("page", 1), PAGE_SIZE),
                "screen", screen.toArray(new String[0])));
    }

    /** The interest payments of the holding with this id (the screen sends no "mm"). */
    private static Response earnings(Store store, String id, String... kinds) {
        for (Store.User u : store.users()) {
            for (String kind : kinds) {
                Map<String, Object> h = holding(u, kind, id);
                if (h != null) return Response.json(payments(h));
            }
        }
        return Response.json(new ArrayList<>());
    }

    /**
     * A holding's interest, paid every 30 days of its term: buyFund x apr% x 30 / 365 each, dated
     * from the buy date; the first "paid" of them (1 unless the holding says) are paid.
     */
    private static List<Map<String, Object>> payments(Map<String, Object> h) {
        List<Map<String, Object>> rows = new ArrayList<>();
        int paid = Integer.parseInt(String.valueOf(h.getOrDefault("paid", "1")));
        LocalDate start = LocalDate.parse(String.valueOf(h.get("buyTime")));
        for (int i = 1; i <= Integer.parseInt(String.valueOf(h.get("days"))) / 30; i++) {
            rows.add(Response.map("fund", Ledger.money(payment(h)), "date", start.plusDays(30L * i).toString(),
                    "status", i <= paid ? "1" : "0"));
        }
        return rows;
    }

    private static BigDecimal payment(Map<String, Object> h) {
        return new BigDecimal(String.valueOf(h.get("buyFund"))).multiply(new BigDecimal(String.valueOf(h.get("apr"))))
                .multiply(BigDecimal.valueOf(30)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
    }

    /** What the holdings have paid so far. */
    private static BigDecimal yetIncome(List<Map<String, Object>> hs) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> h : hs) s = s.add(yetIncome(h));
        return s;
    }

    /** A holding has exited once all its interest is paid (its principal returned with the last). */
    private static boolean exited(Map<String, Object> h) {
        return Integer.parseInt(String.valueOf(h.getOrDefault("paid", "1"))) >= Integer.parseInt(String.valueOf(h.get("days"))) / 30;
    }

    private static BigDecimal yetIncome(Map<String, Object> h) {
        int paid = Math.min(Integer.parseInt(String.valueOf(h.getOrDefault("paid", "1"))),
                Integer.parseInt(String.valueOf(h.get("days"))) / 30);
        return payment(h).multiply(BigDecimal.valueOf(paid));
    }

    private static BigDecimal balance(Store.User u, String kind) {
        return (BigDecimal) u.extra.computeIfAbsent("old." + kind,
                k -> new BigDecimal("dayloan".equals(kind) ? "1000.00" : "200.00"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Store.User u, String kind) {
        // The balance is read first: a nested computeIfAbsent on the same map can fail.
        BigDecimal held = balance(u, kind);
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("old." + kind + ".records", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Response.map("productName", "dayloan".equals(kind) ? "零钱计划" : "特权金", "buyFund",
                    Ledger.money(held), "buyTime", "2018-06-01 10:00:00", "investTime", "2018-06-01",
                    "incomeTime", "2018-06-02", "expireTime", "", "type", "1"));
            return list;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> holdings(Store.User u, String kind) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("old." + kind + ".holdings", k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // 新手宝 is a 30-day term paid at its end (none paid yet); the others 90 days, paid monthly.
            int days = "xinshou".equals(kind) ? 30 : 90;
            Map<String, Object> h = Response.map("id", kind + "-1", "productName", "deposit".equals(kind) ? "定存宝90天" : "xinshou".equals(kind) ? "新手宝30天" : "定期随心存",
                    "buyFund", "3000.00", "buyTime", "2018-05-01", "expireTime", LocalDate.parse("2018-05-01").plusDays(days).toString(),
                    "days", String.valueOf(days), "paid", "xinshou".equals(kind) ? "0" : "1",
                    "apr", "8.5", "grand_apr", "0", "vip_apr", "0", "status", "1", "isMode", "0",
                    "transCount", "0", "over", "1", "created", "2018-05-01", "type", "1");
            String income = Ledger.money(payment(h).multiply(BigDecimal.valueOf(days / 30)));
            h.put("interestFund", income);
            h.put("predictIncome", income);
            list.add(h);
            return list;
        });
    }

    private static BigDecimal sum(List<Map<String, Object>> rows) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> h : rows) s = s.add(new BigDecimal(String.valueOf(h.get("buyFund"))));
        return s;
    }
}
