/*
 * Part of the backend stand-in (not the app): the Mine tab's income, repayment calendar and
 * reservation pages, Java API bean disperseObject.
 * - Net income: its summary ("getAccumulatedExpenditurePage"), the tip ("getAccumulatedIncomeTitlePage"),
 *   hiding the hint ("accumulatedExpenditureTstOff"), the paged list of days with income
 *   ("dpeAllIncome") and one day's income ("dpeDayIncomeDetail": flag "0" yesterday, "1" the date
 *   sent). Income is what the user was paid: "fund_records" rows of type "income" (interest) and
 *   "reward" (red packets, gifts); fees (type "fee") are the expenditure.
 * - Repayment calendar: the repayment plan of the user's open holdings ("orders" rows of status
 *   "0"; period i of an order falls i months after its purchase, interest in equal parts, the
 *   principal with the last period): one month's days ("dpeRefundDetail"; month 0-based as the app
 *   sends it, "" for this month; flag "1" for the calendar, whose year/month answer is the first
 *   month it may show), one day's repayments ("userInvestDetailDay", theDay in ms, pageNum from
 *   0), and every month in an overview ("getAllRefund"). A period on or before today counts as
 *   repaid.
 * - Reservations: fast-invest orders reserved with status "bespoke" (FastRoutes) are the current
 *   ones ("getPreCasting", with the address of the 预约规则 page); cancelling one ("cancelBespoke")
 *   gives the money back through Ledger and moves it to the history ("orderHistory").
 * - Using a cash red packet (/papic/Member/Redpacket/useCashRedpacket, plain JSON, status 1 when
 *   done): an unused cash packet ("redpackets" row of status "1", redpacketType "1") is marked used
 *   (status "3") and its value is paid into the balance as income of type "reward".
 * - Exchanging a red-packet code: the page (/appwebc/App/Redpacket/redpackCode, opened by
 *   ExchangeRedActivity) posts the code to /appwebc/App/Redpacket/exchange; a code of the
 *   "redpacket_codes" table not yet used gives the user an unused cash red packet of its value.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class IncomeRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;

    @Override
    public void seed(Store store) {
        Store.Table codes = store.table("redpacket_codes");
        codes.insert(Response.map("code", "YPLAN2026", "value", "10.00", "usedBy", ""));
        codes.insert(Response.map("code", "NEWYEAR88", "value", "8.80", "usedBy", ""));
    }

    @Override
    public void register(Router r) {
        r.path("/appwebc/App/Redpacket/redpackCode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("兑换红包", "<p>请先登录</p>");
            return BankRoutes.page("兑换红包", "<form id=\"exchange\" method=\"post\" action=\"/appwebc/App/Redpacket/exchange\">"
                    + "<input type=\"hidden\" name=\"mm\" value=\"" + u.token + "\"><input name=\"code\" placeholder=\"请输入兑换码\">"
                    + "<button>立即兑换</button></form><p id=\"msg\"></p><script>document.getElementById('exchange').onsubmit=function(e){"
                    + "e.preventDefault();fetch(this.action,{method:'POST',body:new URLSearchParams(new FormData(this))}).then(function(r){return r.json();})"
                    + ".then(function(j){document.getElementById('msg').textContent=j.msg;if(j.status==0)window.exchangered.close();});};</script>");
        });
        r.path("/appwebc/App/Redpacket/exchange", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.failPlain("请先登录");
            String code = req.param("code", "").trim();
            if (code.isEmpty()) return Response.failPlain("请输入兑换码");
            List<Map<String, Object>> found = store.table("redpacket_codes").where(c -> code.equalsIgnoreCase(String.valueOf(c.get("code"))));
            if (found.isEmpty()) return Response.failPlain("兑换码无效");
            Map<String, Object> c = found.get(0);
            if (!"".equals(c.get("usedBy"))) return Response.failPlain("兑换码已被使用");
            c.put("usedBy", u.phone);
            Calendar until = Calendar.getInstance();
            until.add(Calendar.MONTH, 1);
            store.table("redpackets").insert(Response.map("user", u.phone, "name", "兑换码兑换", "desc", "兑换码" + c.get("code"),
                    "typeName", "现金红包", "redpacketType", "1", "giveValue", c.get("value"), "getTime", Ledger.now().substring(0, 10),
                    "useFinishTime", new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()), "status", "1", "use", "1",
                    "flag", "0", "flagStr", ""));
            return Response.okPlain("兑换成功，" + c.get("value") + "元现金红包已放入我的红包");
        });
        r.java("getAccumulatedExpenditurePage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            BigDecimal interest = Ledger.sum(store, u, "income");
            BigDecimal reward = Ledger.sum(store, u, "reward");
            BigDecimal fees = Ledger.sum(store, u, "fee").abs();
            BigDecimal in = interest.add(reward);
            boolean hint = !Boolean.TRUE.equals(u.extra.get("income_hint_off"));
            return Response.ok(Response.map("income", Ledger.money(in.subtract(fees)), "ru", Ledger.money(in),
                    "chu", Ledger.money(fees), "ls", Ledger.money(interest), "zs", Ledger.money(reward),
                    "tx", Ledger.money(fees), "zr", "0.00", "df", "0.00", "other", "0.00",
                    "lsword", "利息收益", "isShow", interest.signum() > 0 ? "1" : "0",
                    "lszctitle", "温馨提示", "lszcsm", "净收益=收益-支出，收益含利息和奖励，支出含手续费。",
                    "tstIsShow", hint ? "1" : "0", "tstdesc", "收益按回款日计入"));
        });
        r.java("getAccumulatedIncomeTitlePage", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("jsyTitle", "温馨提示", "jsysm", "净收益=收益-支出，收益含利息和奖励，支出含手续费。"));
        });
        r.java("accumulatedExpenditureTstOff", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            u.extra.put("income_hint_off", Boolean.TRUE);
            return Response.ok(Response.map("msg", "ok"));
        });
        // CumulativeincomeActivity reads this answer without URL-decoding it: plain JSON.
        r.java("dpeAllIncome", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.failPlain("请先登录");
            Map<String, BigDecimal> days = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> rec : income(store, u)) {
                String day = String.valueOf(rec.get("time")).substring(0, 10);
                days.merge(day, (BigDecimal) rec.get("amount"), BigDecimal::add);
                total = total.add((BigDecimal) rec.get("amount"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal> e : days.entrySet()) {
                list.add(Response.map("day", e.getKey(), "totalIncome", Ledger.money(e.getValue())));
            }
            return Response.okPlain(Response.map("totalIncome", Ledger.money(total), "list", slice(list, req.intParam("page", 1))));
        });
        r.java("dpeDayIncomeDetail", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String day;
            if ("1".equals(req.param("flag"))) {
                day = req.param("date", "");
                if (parseDay(day) == null) return Response.fail("日期有误");
            } else {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -1);
                day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> rec : income(store, u)) {
                if (!String.valueOf(rec.get("time")).startsWith(day)) continue;
                list.add(Response.map("follow", rec.get("note"), "fund", Ledger.money((BigDecimal) rec.get("amount"))));
                total = total.add((BigDecimal) rec.get("amount"));
            }
            return Response.ok(Response.map("date_day", day.substring(8), "date_month", day.substring(0, 4) + "年" + day.substring(5, 7) + "月",
                    "date_str", day, "totalIncome", Ledger.money(total), "totalNum", String.valueOf(list.size()),
                    "list", slice(list, req.intParam("page", 1))));
        });
        r.java("dpeRefundDetail", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Calendar now = Calendar.getInstance();
            int year = req.intParam("year", now.get(Calendar.YEAR));
            int month = req.intParam("month", now.get(Calendar.MONTH)) + 1;
            if (month < 1 || month > 12) return Response.fail("月份有误");
            String prefix = String.format("%04d-%02d", year, month);
            List<Period> plan = plan(store, u);
            Map<String, List<Period>> days = new LinkedHashMap<>();
            BigDecimal monthAll = BigDecimal.ZERO, monthPaid = BigDecimal.ZERO, monthIncome = BigDecimal.ZERO;
            for (Period p : plan) {
                if (!p.day.startsWith(prefix)) continue;
                days.computeIfAbsent(p.day, k -> new ArrayList<>()).add(p);
                monthAll = monthAll.add(p.total());
                monthIncome = monthIncome.add(p.interest);
                if (p.repaid()) monthPaid = monthPaid.add(p.total());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Period>> e : days.entrySet()) {
                BigDecimal fund = BigDecimal.ZERO;
                for (Period p : e.getValue()) fund = fund.add(p.total());
                list.add(Response.map("days", e.getKey(), "dian", e.getKey().substring(8), "fund", Ledger.money(fund),
                        "totalNum", String.valueOf(e.getValue().size())));
            }
            boolean calendar = "1".equals(req.param("flag"));
            String first = new SimpleDateFormat("yyyy-MM").format(new Date(u.registeredAt));
            String last = plan.isEmpty() ? prefix : plan.get(plan.size() - 1).day.substring(0, 7);
            Map<String, Object> m = totals(plan);
            m.put("year", calendar ? first.substring(0, 4) : String.valueOf(year));
            m.put("month", calendar ? String.valueOf(Integer.parseInt(first.substring(5))) : String.valueOf(month));
            m.put("endMonth", last.substring(0, 4) + "-" + Integer.parseInt(last.substring(5)));
            m.put("now", String.valueOf(System.currentTimeMillis()));
            m.put("monthAllFund", Ledger.money(monthAll));
            m.put("monthFund", Ledger.money(monthPaid));
            m.put("monthIncome", Ledger.money(monthIncome));
            m.put("totalNum", days.values().stream().mapToInt(List::size).sum());
            m.put("overFlag", "0");
            m.put("overStr", "");
            m.put("msginfo", "");
            m.put("list", calendar ? list : slice(list, req.intParam("pageNum", 1)));
            return Response.ok(m);
        });
        r.java("userInvestDetailDay", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String day;
            try {
                day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(req.param("theDay"))));
            } catch (RuntimeException e) {
                return Response.fail("日期有误");
            }
            List<Map<String, Object>> details = new ArrayList<>();
            BigDecimal all = BigDecimal.ZERO, principal = BigDecimal.ZERO, interest = BigDecimal.ZERO;
            for (Period p : plan(store, u)) {
                if (!p.day.equals(day)) continue;
                all = all.add(p.total());
                principal = principal.add(p.principal);
                interest = interest.add(p.interest);
                details.add(Response.map("id", String.valueOf(p.order.get("id")), "names", p.order.get("name"),
                        "tail", "(" + p.index + "/" + p.order.get("months") + "期)", "days", day,
                        "fund", Ledger.money(p.principal), "income", Ledger.money(p.interest)));
            }
            int page = req.intParam("pageNum", 0);
            return Response.ok(Response.map("msgInfo", "", "data", Response.map("dayGp", Ledger.money(all),
                    "dayFund", Ledger.money(principal), "dayIncome", Ledger.money(interest), "detailsCount", details.size(),
                    "pageNum", page, "details", slice(details, page + 1))));
        });
        r.java("getAllRefund", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Period> plan = plan(store, u);
            Map<String, List<Period>> months = new LinkedHashMap<>();
            for (Period p : plan) months.computeIfAbsent(p.day.substring(0, 7), k -> new ArrayList<>()).add(p);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Period>> e : months.entrySet()) {
                BigDecimal fund = BigDecimal.ZERO;
                for (Period p : e.getValue()) fund = fund.add(p.total());
                String y = e.getKey().substring(0, 4);
                String m = String.valueOf(Integer.parseInt(e.getKey().substring(5)));
                list.add(Response.map("year", y, "month", m, "months", y + "年" + m + "月",
                        "totalNum", String.valueOf(e.getValue().size()), "totalmoney", Ledger.money(fund), "overFlag", "0"));
            }
            Map<String, Object> m = totals(plan);
            m.put("list", list);
            return Response.ok(m);
        });
        r.path("/papic/Member/Redpacket/useCashRedpacket", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.json(Response.map("status", 0, "msg", "请先登录"));
            Map<String, Object> p = store.table("redpackets").find(req.param("redpacket_id"));
            if (p == null || !u.phone.equals(p.get("user")) || !"1".equals(p.get("status")) || !"1".equals(p.get("redpacketType"))) {
                return Response.json(Response.map("status", 0, "msg", "该红包不可领取"));
            }
            BigDecimal value = Ledger.amount(String.valueOf(p.get("giveValue")));
            if (value == null) return Response.json(Response.map("status", 0, "msg", "该红包不可领取"));
            p.put("status", "3");
            p.put("usedTime", Ledger.now());
            Ledger.credit(store, u, value, "reward", "领取现金红包");
            return Response.json(Response.map("status", 1, "msg", "领取成功，" + Ledger.money(value) + "元已存入账户余额"));
        });
        r.java("getPreCasting", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : reservations(store, u, "bespoke")) {
                Map<String, Object> d = store.table("fast").find(o.get("product_id"));
                list.add(Response.map("id", String.valueOf(o.get("id")), "zoneDealName", o.get("name"),
                        "zoneName", d == null ? "" : d.get("zoneName"), "num", "预约中", "created", o.get("time"),
                        "txamount", Ledger.money((BigDecimal) o.get("amount")), "dealAmount", "0.00",
                        "startDate", "匹配成功后开始计息", "desc", "预约金额已冻结，匹配到项目后自动出借"));
            }
            return Response.ok(Response.map("desc", "取消后预约金额将退回账户余额，确定取消预约吗？",
                    "url", "https://www.app.example/appwebc/index.php/App/Bespoke/rule", // the 预约规则 page (WebRoutes)
                    "totalNum", String.valueOf(list.size()), "list", slice(list, req.intParam("page", 1))));
        });
        r.java("cancelBespoke", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Map<String, Object> o = HoldingsRoutes.order(store, u, req.param("orderId"));
            if (o == null || !"bespoke".equals(o.get("status"))) return Response.fail("该预约不存在或已处理");
            BigDecimal amount = (BigDecimal) o.get("amount");
            Map<String, Object> d = store.table("fast").find(o.get("product_id"));
            if (d != null) {
                d.put("investpass", new BigDecimal(String.valueOf(d.get("investpass"))).subtract(amount));
                d.put("invest_state", "0");
            }
            o.put("status", "cancelled");
            o.put("cancelTime", Ledger.now());
            Ledger.credit(store, u, amount, "refund", "取消预约" + o.get("name"));
            return Response.ok(Response.map("msgInfo", "已取消预约"));
        });
        r.java("orderHistory", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : reservations(store, u, "cancelled")) {
                Map<String, Object> d = store.table("fast").find(o.get("product_id"));
                list.add(Response.map("temId", o.get("id"), "zdname", o.get("name"), "zname", d == null ? "" : d.get("zoneName"),
                        "amount", Ledger.money((BigDecimal) o.get("amount")), "alreadyAmount", "0.00",
                        "status", 2, "statusName", "已取消", "preStatus", "2", "time", o.get("cancelTime"),
                        "tbal", "预约金额已退回账户余额", "checkStatus", 1, "checkName", "已取消"));
            }
            return Response.ok(Response.map("count", list.size(), "historyList", slice(list, req.intParam("page", 1))));
        });
    }

    /** One repayment of an order's plan. */
    static final class Period {
        final Map<String, Object> order;
        final int index;
        final String day;
        final BigDecimal principal;
        final BigDecimal interest;

        Period(Map<String, Object> order, int index, String day, BigDecimal principal, BigDecimal interest) {
            this.order = order;
            this.index = index;
            this.day = day;
            this.principal = principal;
            this.interest = interest;
        }

        BigDecimal total() {
            return principal.add(interest);
        }

        boolean repaid() {
            return day.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) <= 0;
        }
    }

    /** The repayment plan of the user's open holdings, by date. */
    static List<Period> plan(Store store, Store.User u) {
        List<Period> plan = new ArrayList<>();
        for (Map<String, Object> o : Ledger.orders(store, u)) {
            if ("0".equals(o.get("status"))) plan.addAll(periods(o));
        }
        plan.sort((a, b) -> a.day.compareTo(b.day));
        return plan;
    }

    /** One order's (or claim's) repayment plan. */
    static List<Period> periods(Map<String, Object> o) {
        List<Period> plan = new ArrayList<>();
        int months = (Integer) o.get("months");
        BigDecimal income = (BigDecimal) o.get("expected_income");
        BigDecimal part = income.divide(BigDecimal.valueOf(months), 2, RoundingMode.DOWN);
        Calendar c = Calendar.getInstance();
        c.setTime(parseDay(String.valueOf(o.get("time")).substring(0, 10)));
        for (int i = 1; i <= months; i++) {
            c.add(Calendar.MONTH, 1);
            boolean last = i == months;
            BigDecimal interest = last ? income.subtract(part.multiply(BigDecimal.valueOf(months - 1))) : part;
            plan.add(new Period(o, i, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()),
                    last ? (BigDecimal) o.get("amount") : BigDecimal.ZERO, interest));
        }
        return plan;
    }

    /** The whole plan's totals: all to be repaid, repaid so far, interest. */
    static Map<String, Object> totals(List<Period> plan) {
        BigDecimal all = BigDecimal.ZERO, paid = BigDecimal.ZERO, interest = BigDecimal.ZERO;
        for (Period p : plan) {
            all = all.add(p.total());
            interest = interest.add(p.interest);
            if (p.repaid()) paid = paid.add(p.total());
        }
        return Response.map("totaleAllFund", Ledger.money(all), "totaleFund", Ledger.money(paid), "totalincome", Ledger.money(interest));
    }

    /** The user's income records (interest and rewards), newest first. */
    static List<Map<String, Object>> income(Store store, Store.User u) {
        List<Map<String, Object>> list = store.table("fund_records").where(x -> u.phone.equals(x.get("user"))
                && ("income".equals(x.get("type")) || "reward".equals(x.get("type"))));
        Collections.reverse(list);
        return list;
    }

    static List<Map<String, Object>> reservations(Store store, Store.User u, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : Ledger.orders(store, u)) {
            if ("fast".equals(o.get("kind")) && status.equals(o.get("status"))) list.add(o);
        }
        return list;
    }

    static Date parseDay(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            return f.parse(day);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
