/*
 * Part of the backend stand-in (not the app): money movements on the stand-in's Store. Every
 * change of a user's balance goes through here and leaves a row in the "fund_records" table and a
 * message to the user; an investment also leaves a row in "orders" and raises the product's
 * invested amount.
 */
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class Ledger {
    private Ledger() {
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Parses an amount the app sent (plain or encoded, with or without thousands commas); null if none. */
    public static BigDecimal amount(String sent) {
        if (sent == null) return null;
        String s = Codec.decode(sent).replace(",", "").trim();
        try {
            BigDecimal a = new BigDecimal(s);
            return a.signum() > 0 ? a.setScale(2, RoundingMode.HALF_UP) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Money in: recharge, repayment, reward. */
    public static synchronized void credit(Store store, Store.User u, BigDecimal amount, String type, String note) {
        u.balance = u.balance.add(amount);
        record(store, u, type, amount, note);
    }

    /** Money out; the reason it can't be done, or null when done. */
    public static synchronized String debit(Store store, Store.User u, BigDecimal amount, String type, String note) {
        if (u.balance.compareTo(amount) < 0) return "账户余额不足";
        u.balance = u.balance.subtract(amount);
        record(store, u, type, amount.negate(), note);
        return null;
    }

    /**
     * Invests amount in a product row (fields investsum, investpass, invest_state, name, interestrate,
     * investcycle_num, limit_buy); the reason it can't be done, or null when done.
     */
    public static String invest(Store store, Store.User u, String kind, Map<String, Object> product, BigDecimal amount) {
        return invest(store, u, kind, product, amount, List.of());
    }

    /**
     * As above, with the red packets the purchase uses ("redpackets" rows): the expected income adds,
     * as the buy screens reckon it, an interest coupon's (redpacketType "2") rate over the term and an
     * income red packet's (type "4") value.
     */
    public static synchronized String invest(Store store, Store.User u, String kind, Map<String, Object> product, BigDecimal amount,
                                             List<Map<String, Object>> packets) {
        if (!"0".equals(product.get("invest_state"))) return "该项目已结束募集";
        BigDecimal min = new BigDecimal(String.valueOf(product.getOrDefault("limit_buy", "0")));
        BigDecimal left = surplus(product);
        if (amount.compareTo(min) < 0 && amount.compareTo(left) != 0) return "投资金额不能低于" + min.toPlainString() + "元";
        if (amount.compareTo(left) > 0) return "投资金额超过剩余可投金额";
        String refused = debit(store, u, amount, "invest", "投资" + product.get("name"));
        if (refused != null) return refused;
        product.put("investpass", new BigDecimal(String.valueOf(product.get("investpass"))).add(amount));
        if (surplus(product).signum() == 0) product.put("invest_state", "-1");
        BigDecimal apr = new BigDecimal(String.valueOf(product.get("interestrate")));
        int months = Integer.parseInt(String.valueOf(product.getOrDefault("investcycle_num", "1")));
        BigDecimal income = interest(amount, apr, months);
        for (Map<String, Object> p : packets) {
            BigDecimal value = new BigDecimal(String.valueOf(p.get("giveValue")));
            if ("2".equals(p.get("redpacketType"))) income = income.add(interest(amount, value, months));
            else if ("4".equals(p.get("redpacketType"))) income = income.add(value);
        }
        store.table("orders").insert(Response.map("user", u.phone, "kind", kind, "product_id", product.get("id"),
                "name", product.get("name"), "amount", amount, "apr", apr, "months", months,
                "expected_income", income, "status", "0", "time", now()));
        return null;
    }

    /** The interest of amount at a yearly rate (percent) over months, to the cent. */
    public static BigDecimal interest(BigDecimal amount, BigDecimal apr, int months) {
        return amount.multiply(apr).multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP);
    }

    public static BigDecimal surplus(Map<String, Object> product) {
        return new BigDecimal(String.valueOf(product.get("investsum"))).subtract(new BigDecimal(String.valueOf(product.get("investpass"))));
    }

    /** A user's orders, newest first. */
    public static List<Map<String, Object>> orders(Store store, Store.User u) {
        List<Map<String, Object>> list = store.table("orders").where(o -> u.phone.equals(o.get("user")));
        java.util.Collections.reverse(list);
        return list;
    }

    /** The sum of a user's open orders and reservations. */
    public static BigDecimal invested(Store store, Store.User u) {
        return orderSum(store, u, "0").add(reserved(store, u));
    }

    /** The sum of a user's orders of one status. */
    private static BigDecimal orderSum(Store store, Store.User u, String status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders(store, u)) {
            if (status.equals(o.get("status"))) sum = sum.add((BigDecimal) o.get("amount"));
        }
        return sum;
    }

    /** The money of a user's reservations (fast-invest orders of status "bespoke"), frozen until matched. */
    public static BigDecimal reserved(Store store, Store.User u) {
        return orderSum(store, u, "bespoke");
    }

    /** A user's frozen funds: the frozen balance and the reservations. */
    public static BigDecimal frozen(Store store, Store.User u) {
        return u.frozen.add(reserved(store, u));
    }

    /** The sum of a user's expected income on open orders. */
    public static BigDecimal expectedIncome(Store store, Store.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders(store, u)) {
            if ("0".equals(o.get("status"))) sum = sum.add((BigDecimal) o.get("expected_income"));
        }
        return sum;
    }

    /** The sum of a user's fund records of one type (income, recharge, ...). */
    public static BigDecimal sum(Store store, Store.User u, String type) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : store.table("fund_records").where(r -> u.phone.equals(r.get("user")) && type.equals(r.get("type")))) {
            sum = sum.add((BigDecimal) r.get("amount"));
        }
        return sum;
    }

    private static void record(Store store, Store.User u, String type, BigDecimal amount, String note) {
        store.table("fund_records").insert(Response.map("user", u.phone, "type", type, "amount", amount,
                "balance", u.balance, "note", note, "time", now()));
        store.notify(u, "资金变动提醒", note + "，金额" + money(amount.abs()) + "元，可用余额" + money(u.balance) + "元");
    }

    /** Two decimals, as the app shows money. */
    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
