/*
 * Part of the backend stand-in (not the app): the Mine tab's account pages, Java API bean
 * nonmajor / disperseObject -- the asset overview ("allocationget"), fund records with type and
 * month filters ("moneyGet") and their hint ("updateMoneyStatus"), frozen funds ("blockedGet"),
 * the monthly bill ("getMonthBill"), the points record ("pointsList"), the red packets
 * ("getRedPackets") and the referral page and records ("recommendIndex", "lists": type 1 friends who
 * invested, 2 those who have not), and the invite page /appwebc/index.php/App/Invite/index (code/<c>
 * or the user "mm" names: the code, the friends it brought, a share link calling discovery.share).
 * Figures are computed from the user's balance, frozen money, "orders" and "fund_records" (Ledger);
 * a reservation's money counts as frozen; the monthly bill's by the product kind of each order ("dpe"
 * 散标, "fast" 快投, "trans" 转让) and the type of each fund record.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class MineAccountRoutes implements RouteSet {
    static final int PAGE_SIZE = 10;
    static final String INVITE = "/appwebc/index.php/App/Invite/index";
    static final String INVITE_TITLE = "邀请好友注册";
    static final String INVITE_DESC = "好友注册即得红包";
    static final String INVITE_THUMB = "https://www.app.example/appwebc/share.png";

    @Override
    public void register(Router r) {
        r.java("allocationget", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            BigDecimal dpe = invested(store, u, "dpe");
            BigDecimal fast = invested(store, u, "fast");
            BigDecimal frozen = Ledger.frozen(store, u); // with the reservations' money
            BigDecimal all = u.balance.add(frozen).add(dpe).add(fast);
            Object vip = u.extra.get("vip");
            return Response.ok(Response.map("usableFund", Ledger.money(u.balance), "freezeFund", Ledger.money(frozen),
                    "totalFund", Ledger.money(all), "investAll", Ledger.money(all),
                    "investStandard", Ledger.money(dpe), "investFastStandard", Ledger.money(fast), "investOverStandard", "0.00",
                    "investZzz", "0.00", "investSelf", "0.00", "investJumu", "0.00", "investShake", "0.00", "investWjb", "0.00",
                    "investDayloan", "0.00", "investStable", "0.00", "investPrivilege", "0.00", "investDeposit", "0.00",
                    "investFree", "0.00", "showHistory", "0", "showOver", "0", "url", "",
                    "vip", vip == null ? "VIP0" : "VIP" + vip, "vipDesc", "投资越多，等级越高", "monthDesc",
                    new SimpleDateFormat("M").format(new java.util.Date()) + "月账单已出",
                    "is_privilege", "0", "is_privilegeLock", "0", "msginfo", ""));
        });
        r.java("moneyGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int type = req.intParam("type", 99);
            String month = req.param("month", "99");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rec : records(store, u)) {
                if (!"99".equals(month) && !String.valueOf(rec.get("time")).startsWith(monthPrefix(month))) continue;
                if (!typeMatches(type, rec)) continue;
                BigDecimal amount = (BigDecimal) rec.get("amount");
                rows.add(Response.map("type", amount.signum() < 0 ? "0" : "1", "fundflow", rec.get("note"),
                        "fund", Ledger.money(amount.abs()), "record_time", rec.get("time")));
            }
            boolean hint = !Boolean.TRUE.equals(u.extra.get("money_hint_read"));
            return Response.ok(Response.map("status", hint ? "1" : "0",
                    "msg", hint ? "资金记录按交易时间倒序排列，投资和提现会暂时冻结资金" : "",
                    "total", Ledger.money(u.balance), "freezeMoney", Ledger.money(Ledger.frozen(store, u)),
                    "dataList", slice(rows, req.intParam("page", 1))));
        });
        r.java("updateMoneyStatus", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            u.extra.put("money_hint_read", Boolean.TRUE);
            return Response.ok(Response.map("msg", "ok"));
        });
        r.java("blockedGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : store.table("frozen").where(f -> u.phone.equals(f.get("user")))) {
                list.add(Response.map("name", f.get("name"), "fund", Ledger.money((BigDecimal) f.get("fund")), "time", f.get("time")));
            }
            if (list.isEmpty() && u.frozen.signum() > 0) {
                list.add(Response.map("name", "冻结资金", "fund", Ledger.money(u.frozen), "time", Ledger.now()));
            }
            for (Map<String, Object> o : IncomeRoutes.reservations(store, u, "bespoke")) {
                list.add(Response.map("name", "预约" + o.get("name"), "fund", Ledger.money((BigDecimal) o.get("amount")), "time", o.get("time")));
            }
            return Response.ok(Response.map("total", Ledger.money(Ledger.frozen(store, u)), "dataList", slice(list, req.intParam("page", 1))));
        });
        r.java("getMonthBill", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Calendar now = Calendar.getInstance();
            String sent = req.param("month", "0");
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH) + 1;
            if (sent.length() >= 5) {
                year = Integer.parseInt(sent.substring(0, 4));
                month = Integer.parseInt(sent.substring(4));
            }
            String prefix = String.format("%04d-%02d", year, month);
            // fund records: money in and out, withdrawals (each with its fee), cash red packets, principal back
            // (repaid "principal" and refunded reservations "refund" count as 回款, sold claims "transfer" as 转让)
            BigDecimal entry = BigDecimal.ZERO, charge = BigDecimal.ZERO, recharge = BigDecimal.ZERO, withdraw = BigDecimal.ZERO,
                    income = BigDecimal.ZERO, reward = BigDecimal.ZERO, other = BigDecimal.ZERO, others = BigDecimal.ZERO,
                    disFund = BigDecimal.ZERO, fastFund = BigDecimal.ZERO;
            int count = 0, withdrawals = 0, refunds = 0, sold = 0;
            for (Map<String, Object> rec : records(store, u)) {
                if (!String.valueOf(rec.get("time")).startsWith(prefix)) continue;
                count++;
                BigDecimal a = ((BigDecimal) rec.get("amount")).abs();
                if (((BigDecimal) rec.get("amount")).signum() < 0) charge = charge.add(a);
                else entry = entry.add(a);
                switch (String.valueOf(rec.get("type"))) {
                    case "recharge": recharge = recharge.add(a); break;
                    case "withdraw": withdraw = withdraw.add(a); withdrawals++; break;
                    case "invest": break;
                    case "income": income = income.add(a); break;
                    case "reward": reward = reward.add(a); break;
                    case "principal": disFund = disFund.add(a); refunds++; break;
                    case "refund": fastFund = fastFund.add(a); refunds++; break;
                    case "transfer": disFund = disFund.add(a); sold++; break;
                    default:
                        if (((BigDecimal) rec.get("amount")).signum() < 0) others = others.add(a);
                        else other = other.add(a);
                }
            }
            // orders of the month by product kind (a cancelled reservation was not invested)
            BigDecimal disperse = BigDecimal.ZERO, fast = BigDecimal.ZERO, trans = BigDecimal.ZERO;
            int disCount = 0, fastCount = 0, transCount = 0;
            for (Map<String, Object> o : Ledger.orders(store, u)) {
                if (!String.valueOf(o.get("time")).startsWith(prefix) || "cancelled".equals(o.get("status"))) continue;
                BigDecimal a = (BigDecimal) o.get("amount");
                if ("fast".equals(o.get("kind"))) {
                    fast = fast.add(a);
                    fastCount++;
                } else if ("trans".equals(o.get("kind"))) {
                    trans = trans.add(a);
                    transCount++;
                } else {
                    disperse = disperse.add(a);
                    disCount++;
                }
            }
            String begin = new SimpleDateFormat("yyyyM").format(new java.util.Date(u.registeredAt));
            return Response.ok(Response.map("year", String.valueOf(year), "month", String.valueOf(month),
                    "begin", begin, "end", now.get(Calendar.YEAR) + "" + (now.get(Calendar.MONTH) + 1), "count", String.valueOf(count),
                    "entry", Ledger.money(entry), "charge", Ledger.money(charge),
                    "recharge", Ledger.money(recharge), "withdraw", Ledger.money(withdraw),
                    "total_invest", Ledger.money(disperse.add(fast).add(trans)), "disperse", Ledger.money(disperse), "dis_count", String.valueOf(disCount),
                    "fast_invest", Ledger.money(fast), "fast_count", String.valueOf(fastCount), "trans", Ledger.money(trans),
                    "invest_trans_count", String.valueOf(transCount),
                    "total_income", Ledger.money(income), "disperse_income", Ledger.money(income), "fast_income", "0.00",
                    "run_income", "0.00", "rua_fund", "0.00", "total_fund", Ledger.money(disFund.add(fastFund)),
                    "dis_fund", Ledger.money(disFund), "fast_fund", Ledger.money(fastFund),
                    "refund_count", String.valueOf(refunds), "expire_count", "0", "trans_count", String.valueOf(sold),
                    "cash_redpacket", Ledger.money(reward), "other_income", Ledger.money(other),
                    "fees", Ledger.money(BankRoutes.WITHDRAW_FEE.multiply(BigDecimal.valueOf(withdrawals))), "others", Ledger.money(others)));
        });
        r.java("pointsList", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            int balance = 0;
            for (Map<String, Object> p : store.table("points").where(p -> u.phone.equals(p.get("user")))) {
                int money = (Integer) p.get("money");
                balance += money;
                // integral: the points this row added (type "1") or took off (type "2")
                list.add(Response.map("fundflow", p.get("name"), "money", money, "type", money < 0 ? "2" : "1",
                        "time", p.get("time"), "balance", String.valueOf(balance), "integral", String.valueOf(Math.abs(money))));
            }
            Collections.reverse(list);
            int total = Integer.parseInt(String.valueOf(u.extra.getOrDefault("points", 0)));
            return Response.ok(Response.map("username", u.username, "integral", String.valueOf(total), "avatar", u.avatar,
                    "count", list.size(), "exchange_count", 0, "shop_sign", CommunityRoutes.shopSign(u), "over_integral", "0",
                    "weixin", "0", "pageNum", req.intParam("page", 1), "shop_url", "https://www.shop.example",
                    "data_list", slice(list, req.intParam("page", 1))));
        });
        r.java("getRedPackets", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String status = req.param("status", "1");
            String type = req.param("type", "99");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : store.table("redpackets").where(p -> u.phone.equals(p.get("user")))) {
                if (!status.equals(p.get("status"))) continue;
                if (!"99".equals(type) && !type.equals(p.get("redpacketType"))) continue;
                list.add(p);
            }
            return Response.ok(Response.map("list", slice(list, req.intParam("page", 1))));
        });
        r.java("recommendIndex", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int n = referred(store, u).size();
            return Response.ok(Response.map("referralCode", u.referralCode, "num", String.valueOf(n),
                    "title", INVITE_TITLE, "desc", INVITE_DESC, "thumb", INVITE_THUMB,
                    "ac_url", "https://www.app.example" + INVITE + "/code/" + u.referralCode));
        });
        r.path(INVITE, (req, store) -> {
            Store.User u = req.param("code") != null ? store.userByReferral(req.param("code")) : store.userByMm(req.mm());
            if (u == null) return BankRoutes.page(INVITE_TITLE, "<p><a href=\"javascript:discovery.gotoLogin()\">登录后邀请好友</a></p>");
            String link = "https://www.app.example/appwebc/index.php/Member/register/fx/code/" + u.referralCode;
            return BankRoutes.page(INVITE_TITLE, "<p>" + INVITE_DESC + "</p><p class=\"code\">我的邀请码：" + u.referralCode + "</p><p class=\"num\">已邀请"
                    + referred(store, u).size() + "位好友</p><a href=\"javascript:discovery.share('" + INVITE_TITLE + "','" + INVITE_THUMB + "','"
                    + link + "','" + INVITE_DESC + "')\">立即邀请</a>");
        });
        r.java("lists", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> list = new ArrayList<>();
            boolean invested = req.intParam("type", 1) == 1;
            for (Store.User f : referred(store, u)) {
                if (Ledger.orders(store, f).isEmpty() == invested) continue;
                list.add(Response.map("username", mask(f.phone), "avatar", f.avatar,
                        "created", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(f.registeredAt))));
            }
            int page = req.intParam("page", 1);
            return Response.ok(Response.map("dataList", slice(list, page), "pageNum", page));
        });
    }

    static BigDecimal invested(Store store, Store.User u, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : Ledger.orders(store, u)) {
            if (kind.equals(o.get("kind")) && "0".equals(o.get("status"))) sum = sum.add((BigDecimal) o.get("amount"));
        }
        return sum;
    }

    /** The user's fund records, newest first. */
    static List<Map<String, Object>> records(Store store, Store.User u) {
        List<Map<String, Object>> list = store.table("fund_records").where(x -> u.phone.equals(x.get("user")));
        Collections.reverse(list);
        return list;
    }

    /** The fund-record filter: 99 all, -1 out, -2 in, 0 recharge, 1 withdraw, 2 principal, 3 income, 4 other, 6 invest. */
    static boolean typeMatches(int type, Map<String, Object> rec) {
        String t = String.valueOf(rec.get("type"));
        int sign = ((BigDecimal) rec.get("amount")).signum();
        switch (type) {
            case 99: return true;
            case -1: return sign < 0;
            case -2: return sign > 0;
            case 0: return "recharge".equals(t);
            case 1: return "withdraw".equals(t);
            case 2: return "principal".equals(t);
            case 3: return "income".equals(t);
            case 6: return "invest".equals(t);
            case 4: return sign > 0 && !"recharge".equals(t) && !"principal".equals(t) && !"income".equals(t);
            default: return false;
        }
    }

    /** "2026-12" or "2026-3" as sent by the month picker, as the record time prefix "2026-12" / "2026-03". */
    static String monthPrefix(String month) {
        String[] p = month.split("-");
        return p.length == 2 ? p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]) : month;
    }

    static List<Store.User> referred(Store store, Store.User u) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User f : store.users()) {
            // registering keeps the referrer's phone (LoginRoutes); a code names the user as well
            if (f.referrer != null && store.userByReferral(f.referrer) == u) list.add(f);
        }
        return list;
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
