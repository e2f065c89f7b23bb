/*
 * Part of the backend stand-in (not the app): bank card, recharge and withdraw. PHP paths (their
 * answers are plain JSON where "status" 1 means done): the card centre
 * (/papic/Member/Safety/bank/mm/<t>, model.BankCenterInfo), the add-card page data and the binding
 * (/papic/Member/Baofoo/addBank, model.AddBankInfo / ResponseMessage), the unbind SMS code
 * (/papic/Member/Common/sendUnbindCode) and the unbinding (/papic/Member/Baofoo/delBank,
 * model.ApplyUnloadResultInfo). Web pages the recharge and withdraw screens load
 * (/appwebc/index.php/App/Recharge|Withdraw/jixin_index/mm/<t>, .../jixin_record/mm/<t>):
 * a form page showing the balance; posting "amount" to it
 * moves the money through Ledger (a withdrawal also takes the trade password "pay_password" and
 * keeps a fee of WITHDRAW_FEE from what reaches the card); the depository account pages
 * (/appwebc/index.php/App/Custody/openCustody, posting the card opens the account with its
 * settings still to do, which DepositoryRoutes continues; /appwebc/index.php/app/Safety/eAccount).
 * Cards are rows of the "cards" table, one per user.
 */
package stub.server.routes;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import stub.server.Codec;
import stub.server.Ledger;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

/**
 * A user has at most one card: card() returns the first "cards" row with the user's phone, and
 * bind() refuses a second one. bind() checks its inputs in this order: the name, an ID number of
 * 15 digits or 17 digits plus a digit or X, a mobile of 1 and ten more digits, a 16 to 19 digit
 * card number with spaces removed, a seeded bank name, and agreement with any earlier real name.
 * The first failed check gives the answer's message. Opening custody reuses a bound card or binds
 * a new one, then sets the e-account to "6212" plus the id padded to twelve digits. For example,
 * user 1000 gets 6212000000001000.
 */
public final class BankRoutes implements RouteSet {
    /** What the depository keeps of each withdrawal. */
    static final BigDecimal WITHDRAW_FEE = new BigDecimal("2.00");

    @Override
    public void seed(Store store) {
        String[][] banks = {{"ICBC", "中国工商银行"}, {"CCB", "中国建设银行"}, {"ABC", "中国农业银行"}, {"BOC", "中国银行"}, {"CMB", "招商银行"}};
        for (String[] b : banks) {
            store.table("banks").insert(Response.map("code", b[0], "name", b[1], "icon", StartRoutes.FILES + "bank/" + b[0] + ".png",
                    "background", StartRoutes.FILES + "bank/" + b[0] + "_bg.png"));
        }
    }

    @Override
    public void register(Router r) {
        r.path("/papic/Member/Safety/bank", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.failPlain("请先登录");
            Map<String, Object> card = card(store, u);
            if (card == null) {
                return Response.json(Response.map("bank_id", "", "bank_name", "", "card_background", "", "card_icon", "", "card_no", "", "real_name", ""));
            }
            Map<String, Object> bank = bank(store, String.valueOf(card.get("bank_name")));
            return Response.json(Response.map("bank_id", String.valueOf(card.get("id")), "bank_name", card.get("bank_name"),
                    "card_background", bank == null ? "" : bank.get("background"), "card_icon", bank == null ? "" : bank.get("icon"),
                    "card_no", card.get("card_no"), "real_name", card.get("real_name")));
        });
        r.path("/papic/Member/Baofoo/addBank", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (req.param("card_no") == null) {
                if (u == null) return Response.failPlain("请先登录");
                return Response.json(Response.map("realName", u.realName == null ? "" : u.realName,
                        "idCard", u.idCard == null ? "" : u.idCard, "order", "BF" + System.currentTimeMillis(),
                        "bankList", store.table("banks").all()));
            }
            if (u == null) return Response.json(Response.map("status", 0, "msg", "请先登录"));
            String refused = bind(store, u, req);
            return Response.json(Response.map("status", refused == null ? 1 : 0, "msg", refused == null ? "绑定成功" : refused));
        });
        r.path("/papic/Member/Common/sendUnbindCode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.json(Response.map("status", 0, "msg", "请先登录"));
            if (card(store, u) == null) return Response.json(Response.map("status", 0, "msg", "您还没有绑定银行卡"));
            store.sendCode(u.phone, "unbind");
            return Response.json(Response.map("status", 1, "msg", "验证码已发送", "tan", "0"));
        });
        r.path("/papic/Member/Baofoo/delBank", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            Map<String, Object> card = u == null ? null : card(store, u);
            if (card == null || !String.valueOf(card.get("id")).equals(req.param("bank_id"))) {
                return Response.json(Response.map("status", "0", "msg", "银行卡不存在", "imagesUrl", ""));
            }
            if (!store.useCode(u.phone, "unbind", req.param("code"))) {
                return Response.json(Response.map("status", "0", "msg", "验证码错误", "imagesUrl", ""));
            }
            store.table("cards").remove(card.get("id"));
            return Response.json(Response.map("status", "1", "msg", "解绑成功", "imagesUrl", ""));
        });
        r.path("/appwebc/index.php/App/Custody/openCustody", BankRoutes::custody);
        r.path("/appwebc/index.php/app/Safety/eAccount", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return page("存管账户", "<p class=\"error\">请先登录</p>");
            Map<String, Object> card = card(store, u);
            if (card != null && req.param("unbind") != null) { // unbinding takes the trade password
                if (u.payPassword == null || !Codec.matches(req.param("pay_password", ""), u.payPassword)) {
                    return page("存管账户", "<p class=\"error\">交易密码错误</p>");
                }
                store.table("cards").remove(card.get("id"));
                return page("存管账户", "<p class=\"result\">解绑成功</p><script>if(window.discovery){discovery.success();}</script>");
            }
            return page("存管账户", Boolean.TRUE.equals(u.extra.get("jixin"))
                    ? "<p>户名：" + u.realName + "</p><p>电子账户：" + u.extra.get("e_account") + "</p><p>绑定银行卡："
                    + (card == null ? "未绑定</p>" : card.get("bank_name") + " 尾号" + tail(String.valueOf(card.get("card_no")))
                    + "</p><p>开户支行：<span id=\"branch\">" + card.getOrDefault("bank_opening", "") + "</span></p>"
                    + "<p>预留手机号：<span id=\"mobile\">" + card.get("mobile") + "</span></p>")
                    : "<p class=\"error\">您尚未开通存管账户</p>");
        });
        r.path("/appwebc/index.php/App/Recharge/jixin_index", (req, store) -> money(req, store, true));
        r.path("/appwebc/index.php/App/Recharge/index", (req, store) -> money(req, store, true));
        r.path("/appwebc/index.php/App/Withdraw/jixin_index", (req, store) -> money(req, store, false));
        r.path("/appwebc/index.php/App/Recharge/jixin_record", (req, store) -> records(req, store, "recharge", "充值记录"));
        r.path("/appwebc/index.php/App/Withdraw/jixin_record", (req, store) -> records(req, store, "withdraw", "提现记录"));
    }

    /**
     * The depository account opening page; a POST with real_name, id_card, card_no, bank_name and
     * mobile opens it (user.extra "jixin", an e-account number) and binds that card.
     */
    private static Response custody(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return page("开通存管账户", "<p class=\"error\">请先登录</p>");
        if (Boolean.TRUE.equals(u.extra.get("jixin"))) {
            return page("开通存管账户", "<p class=\"result\">存管账户已开通：" + u.extra.get("e_account") + "</p>");
        }
        String outcome = "";
        if (req.param("card_no") != null) {
            // A user whose card is already bound opens the account with that card.
            String refused = card(store, u) != null ? null : bind(store, u, req);
            if (refused == null) {
                u.extra.put("jixin", true);
                u.extra.put("custody_step", "2"); // the depository password and authorisations are still to set
                u.extra.put("e_account", "6212" + String.format("%012d", u.id));
                return page("开通存管账户", "<p class=\"result\">存管账户开通成功：" + u.extra.get("e_account")
                        + "</p><script>if(window.discovery&&discovery.close){discovery.close();}</script>");
            }
            outcome = "<p class=\"error\">" + refused + "</p>";
        }
        return page("开通存管账户", outcome + "<form method=\"post\"><input name=\"mm\" type=\"hidden\" value=\"" + req.mm() + "\"/>"
                + "<input name=\"real_name\" placeholder=\"姓名\"/><input name=\"id_card\" placeholder=\"身份证号\"/>"
                + "<input name=\"bank_name\" placeholder=\"银行\"/><input name=\"card_no\" placeholder=\"银行卡号\"/>"
                + "<input name=\"mobile\" placeholder=\"银行预留手机号\"/><button type=\"submit\">开通</button></form>");
    }

    static Map<String, Object> card(Store store, Store.User u) {
        List<Map<String, Object>> cards = store.table("cards").where(c -> u.phone.equals(c.get("user")));
        return cards.isEmpty() ? null : cards.get(0);
    }

    private static Map<String, Object> bank(Store store, String name) {
        List<Map<String, Object>> b = store.table("banks").where(x -> name.equals(x.get("name")));
        return b.isEmpty() ? null : b.get(0);
    }

    static String bind(Store store, Store.User u, Request req) {
        if (card(store, u) != null) return "只允许添加一张银行卡！";
        String name = req.param("real_name", "");
        String idCard = req.param("id_card", "");
        String cardNo = req.param("card_no", "").replace(" ", "");
        if (name.isEmpty()) return "请输入开户者姓名";
        if (!idCard.matches("^\\d{15}$|^\\d{17}[\\dXx]$")) return "请输入正确的身份证号码";
        if (!req.param("mobile", "").matches("^1\\d{10}$")) return "请输入银行预留手机号码";
        if (!cardNo.matches("^\\d{16,19}$")) return "请输入正确的银行卡号";
        if (bank(store, req.param("bank_name", "")) == null) return "暂不支持该银行";
        if (u.realName != null && !u.realName.equals(name)) return "开户者姓名与实名信息不一致";
        u.realName = name;
        u.idCard = idCard;
        store.table("cards").insert(Response.map("user", u.phone, "bank_name", req.param("bank_name"), "card_no", cardNo,
                "real_name", name, "mobile", req.param("mobile"), "bank_opening", req.param("bank_opening", ""),
                "bank_province", req.param("bank_province", ""), "bank_city", req.param("bank_city", "")));
        return null;
    }

    /** The recharge or withdraw page; a POST with "amount" does it and shows the outcome. */
    private static Response money(Request req, Store store, boolean recharge) {
        String title = recharge ? "充值" : "提现";
        Store.User u = store.userByMm(req.mm());
        if (u == null) return page(title, "<p class=\"error\">请先登录</p>");
        String outcome = "";
        if (req.param("amount") != null) {
            BigDecimal amount = Ledger.amount(req.param("amount"));
            String refused;
            if (amount == null) {
                refused = "请输入正确的金额";
            } else if (card(store, u) == null) {
                refused = "请先绑定银行卡";
            } else if (recharge) {
                Ledger.credit(store, u, amount, "recharge", "银行卡充值");
                refused = null;
            } else if (u.payPassword == null) {
                refused = "请先设置交易密码";
            } else if (!Codec.matches(req.param("pay_password", ""), u.payPassword)) {
                refused = "交易密码错误";
            } else if (amount.compareTo(WITHDRAW_FEE) <= 0) {
                refused = "提现金额应大于" + Ledger.money(WITHDRAW_FEE) + "元";
            } else {
                refused = Ledger.debit(store, u, amount, "withdraw", "提现到银行卡，手续费" + Ledger.money(WITHDRAW_FEE)
                        + "元，到账" + Ledger.money(amount.subtract(WITHDRAW_FEE)) + "元");
            }
            outcome = refused == null
                    ? "<p class=\"result\">" + title + "成功：" + Ledger.money(amount) + "元</p><script>if(window.recharge){recharge.updateMoney();}</script>"
                    : "<p class=\"error\">" + refused + "</p>";
        }
        Map<String, Object> card = card(store, u);
        return page(title, outcome
                + "<p>可用余额：<span id=\"balance\">" + Ledger.money(u.balance) + "</span>元</p>"
                + "<p>银行卡：" + (card == null ? "未绑定" : card.get("bank_name") + " 尾号" + tail(String.valueOf(card.get("card_no")))) + "</p>"
                + (recharge ? "" : "<p>手续费：每笔" + Ledger.money(WITHDRAW_FEE) + "元，从提现金额中扣除</p>")
                + "<form method=\"post\"><input name=\"mm\" type=\"hidden\" value=\"" + req.mm() + "\"/>"
                + "<input name=\"amount\" placeholder=\"" + title + "金额\"/>"
                + (recharge ? "" : "<input name=\"pay_password\" type=\"password\" placeholder=\"交易密码\"/>") + "<button type=\"submit\">" + title + "</button></form>");
    }

    private static Response records(Request req, Store store, String type, String title) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return page(title, "<p class=\"error\">请先登录</p>");
        StringBuilder rows = new StringBuilder("<ul>");
        List<Map<String, Object>> list = store.table("fund_records").where(x -> u.phone.equals(x.get("user")) && type.equals(x.get("type")));
        java.util.Collections.reverse(list);
        for (Map<String, Object> x : list) {
            rows.append("<li>").append(x.get("time")).append(" ").append(Ledger.money(((BigDecimal) x.get("amount")).abs())).append("元</li>");
        }
        return page(title, list.isEmpty() ? "<p>暂无记录</p>" : rows.append("</ul>").toString());
    }

    private static String tail(String cardNo) {
        return cardNo.length() > 4 ? cardNo.substring(cardNo.length() - 4) : cardNo;
    }

    static Response page(String title, String body) {
        return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }
}
