/*
 * Part of the backend stand-in (not the app): the Mine tab's asset pages (Java API) -- the asset
 * breakdown ("allocationget", model.AssetAllocationBean), the month bill ("getMonthBill",
 * model.MonthBill: "month" 0 for this month or yyyyMM), the points list ("pointsList",
 * model.MypointsBean) and the users one has referred ("lists", model.UserRecommentRecords), all
 * from the user's balance, "orders" and "fund_records".
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class AssetRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r) {
        r.java("allocationget", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            BigDecimal dpe = BigDecimal.ZERO;
            BigDecimal fast = BigDecimal.ZERO;
            for (Map<String, Object> o : Ledger.orders(store, u)) {
                if (!"0".equals(o.get("status"))) continue;
                if ("fast".equals(o.get("kind"))) fast = fast.add((BigDecimal) o.get("amount"));
                else dpe = dpe.add((BigDecimal) o.get("amount"));
            }
            BigDecimal invested = dpe.add(fast);
            String zero = "0.00";
            return Response.ok(Response.map("usableFund", Ledger.money(u.balance), "freezeFund", Ledger.money(u.frozen),
                    "totalFund", Ledger.money(u.balance.add(u.frozen).add(invested)), "investAll", Ledger.money(invested),
                    "investStandard", Ledger.money(dpe), "investFastStandard", Ledger.money(fast), "investOverStandard", zero,
                    "investZzz", zero, "investSelf", zero, "investJumu", zero, "investShake", zero, "investWjb", zero,
                    "investDayloan", zero, "investStable", zero, "investPrivilege", zero, "investDeposit", zero, "investFree", zero,
                    "showHistory", "0", "showOver", "0", "url", "", "vip", String.valueOf(u.extra.getOrDefault("vip", "0")),
                    "vipDesc", "", "monthDesc", "", "is_privilege", "0"));
        });
        r.java("getMonthBill", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String m = req.param("month", "0").replaceAll("[^0-9]", "");
            LocalDate now = LocalDate.now();
            String ym = m.length() == 6 ? m.substring(0, 4) + "-" + m.substring(4) : now.toString().substring(0, 7);
            List<Map<String, Object>> records = store.table("fund_records").where(x -> u.phone.equals(x.get("user"))
                    && String.valueOf(x.get("time")).startsWith(ym));
            BigDecimal charge = sum(records, "recharge"), withdraw = sum(records, "withdraw").negate();
            BigDecimal income = sum(records, "income"), invest = sum(records, "invest").negate();
            List<Map<String, Object>> orders = store.table("orders").where(o -> u.phone.equals(o.get("user")) && String.valueOf(o.get("time")).startsWith(ym));
            BigDecimal dis = BigDecimal.ZERO, fast = BigDecimal.ZERO;
            int disCount = 0, fastCount = 0;
            for (Map<String, Object> o : orders) {
                if ("fast".equals(o.get("kind"))) { fast = fast.add((BigDecimal) o.get("amount")); fastCount++; }
                else { dis = dis.add((BigDecimal) o.get("amount")); disCount++; }
            }
            String begin = String.valueOf(u.registeredAt > 0 ? java.time.Instant.ofEpochMilli(u.registeredAt)
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate() : now).substring(0, 7).replace("-", "");
            return Response.ok(Response.map("year", ym.substring(0, 4), "month", String.valueOf(Integer.parseInt(ym.substring(5))),
                    "begin", begin, "end", now.toString().substring(0, 7).replace("-", ""), "entry", Ledger.money(charge.add(income)),
                    "total_fund", Ledger.money(u.balance), "total_income", Ledger.money(income), "total_invest", Ledger.money(invest),
                    "charge", Ledger.money(charge), "withdraw", Ledger.money(withdraw), "other_income", "0.00",
                    "dis_fund", Ledger.money(dis), "fast_fund", Ledger.money(fast), "fast_invest", Ledger.money(fast),
                    "disperse", Ledger.money(dis), "disperse_income", "0.00", "fast_income", "0.00", "run_income", "0.00", "rua_fund", "0.00",
                    "fast_count", String.valueOf(fastCount), "dis_count", String.valueOf(disCount),
                    "count", String.valueOf(records.size()), "expire_count", "0", "refund_count", "0", "trans_count", "0", "invest_trans_count", "0"));
        });
        r.java("pointsList", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> rows = store.table("points").where(p -> u.phone.equals(p.get("user")));
            Collections.reverse(rows);
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : Store.Table.page(rows, page, PAGE_SIZE)) {
                list.add(Response.map("fundflow", p.get("note"), "money", p.get("points"), "type", (Integer) p.get("points") < 0 ? "0" : "1",
                        "time", p.get("time"), "balance", String.valueOf(p.get("balance")), "integral", String.valueOf(p.get("points"))));
            }
            int points = ((Number) u.extra.getOrDefault("points", 0)).intValue();
            return Response.ok(Response.map("username", u.username, "integral", String.valueOf(points), "over_integral", String.valueOf(points),
                    "avatar", u.avatar, "count", rows.size(), "exchange_count", 0, "pageNum", page, "shop_sign", "", "shop_url", "",
                    "weixin", "yplan", "data_list", list));
        });
        r.java("lists", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User other : store.users()) {
                if (!u.phone.equals(other.referrer)) continue;
                list.add(Response.map("username", other.username, "avatar", other.avatar, "created",
                        java.time.Instant.ofEpochMilli(other.registeredAt).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString()));
            }
            Collections.reverse(list);
            int page = Math.max(1, req.intParam("page", 1));
            return Response.ok(Response.map("pageNum", page, "dataList", Store.Table.page(list, page, PAGE_SIZE)));
        });
    }

    private static BigDecimal sum(List<Map<String, Object>> records, String type) {
        BigDecimal s = BigDecimal.ZERO;
        for (Map<String, Object> x : records) if (type.equals(x.get("type"))) s = s.add((BigDecimal) x.get("amount"));
        return s;
    }
}
