/*
 * Part of the backend stand-in (not the app): the depository (bank custody) account after it is
 * opened, and the bank-reserved mobile number. A user's account settings stand in user.extra
 * "custody_step" as DepositorySettingShangraoActivity reads it: 2 none set, 3 depository password
 * set, 4 and automatic claim assignment, 5 and the single bid ceiling, 0 and payment authorisation
 * (all set). Paths: the settings (/papic/Member/Safety/jushi/mm/<t>, model.DepositorySettingInfo;
 * the same at /papic/Member/Safety/jixin/mm/<t>, which DepositorySettingActivity loads),
 * the page that continues the account steps (/appwebc/index.php/App/Custody/appJump/mm/<t>: each
 * POST sets the next item, the password first), the depository password change page
 * (/appwebc/index.php/App/Safety/password/mm/<t>), the SMS code to the new reserved number
 * (/papic/Member/Jixin/mobileModifyPlusGetCode) and the change itself
 * (/papic/Member/Jixin/mobileModifyPlus), both answered as model.ResponseMessage (status 1 done),
 * as is the SMS code for opening the account (/papic/Member/Jixin/accountOpenPlusGetCode).
 * The H5 card binding of an opened account (/appwebc/App/Custody/bind_card_new/mm/<t>: a form;
 * posting the card binds it and the page closes through the app's "bankcarnew" bridge).
 * Java API method: the card's branch name (openNamePost, "open_name"; model.QuestionMsg, status "1").
 */
package stub.server.routes;

import java.util.Map;

import stub.server.Codec;
import stub.server.Handler;
import stub.server.Request;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class DepositoryRoutes implements RouteSet {
    private static final String[] ITEMS = {"存管密码", "自动债权转让授权", "单笔投标上限", "缴费授权"};
    private static final String[] NEXT = {"3", "4", "5", "0"};

    @Override
    public void register(Router r) {
        Handler settings = (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null || !Boolean.TRUE.equals(u.extra.get("jixin"))) {
                return Response.json(Response.map("account_id", "", "bank_mobile", "", "id_card", "", "open_name", "", "real_name", "", "step", "1"));
            }
            Map<String, Object> card = BankRoutes.card(store, u);
            return Response.json(Response.map("account_id", u.extra.get("e_account"),
                    "bank_mobile", card == null ? "" : card.get("mobile"), "id_card", mask(u.idCard),
                    "open_name", "上饶银行", "real_name", u.realName, "step", step(u)));
        };
        r.path("/papic/Member/Safety/jushi", settings);
        r.path("/papic/Member/Safety/jixin", settings);
        r.path("/appwebc/index.php/App/Custody/appJump", DepositoryRoutes::continueSteps);
        r.path("/appwebc/index.php/App/Safety/password", DepositoryRoutes::changePassword);
        r.path("/appwebc/App/Custody/bind_card_new", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return BankRoutes.page("绑定银行卡", "<p class=\"error\">请先登录</p>");
            String outcome = "";
            if (req.param("card_no") != null) {
                String refused = BankRoutes.bind(store, u, req);
                if (refused == null) {
                    return BankRoutes.page("绑定银行卡", "<p class=\"result\">绑定成功</p><script>if(window.bankcarnew){bankcarnew.close();}</script>");
                }
                outcome = "<p class=\"error\">" + refused + "</p>";
            }
            return BankRoutes.page("绑定银行卡", outcome + "<form method=\"post\"><input name=\"mm\" type=\"hidden\" value=\"" + req.mm() + "\"/>"
                    + "<input name=\"real_name\" placeholder=\"姓名\"/><input name=\"id_card\" placeholder=\"身份证号\"/>"
                    + "<input name=\"bank_name\" placeholder=\"银行\"/><input name=\"card_no\" placeholder=\"银行卡号\"/>"
                    + "<input name=\"mobile\" placeholder=\"银行预留手机号\"/><button type=\"submit\">绑定</button></form>");
        });
        r.java("openNamePost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            Map<String, Object> card = u == null ? null : BankRoutes.card(store, u);
            if (card == null) return Response.fail(u == null ? "请先登录" : "您还没有绑定银行卡");
            String name = req.param("open_name", "").trim();
            if (name.isEmpty()) return Response.fail("银行卡支行名称不能为空");
            card.put("bank_opening", name);
            return Response.ok(Response.map("status", "1", "msg", "支行名称修改成功"));
        });
        r.path("/papic/Member/Jixin/mobileModifyPlusGetCode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            Map<String, Object> card = u == null ? null : BankRoutes.card(store, u);
            String mobile = req.param("mobile", "");
            String refused = u == null ? "请先登录" : card == null ? "您还没有绑定银行卡"
                    : !mobile.matches("^1\\d{10}$") ? "手机号码格式不正确"
                    : mobile.equals(card.get("mobile")) ? "新手机号不能与原预留手机号相同" : null;
            if (refused != null) return Response.json(Response.map("status", 0, "msg", refused));
            store.sendCode(mobile, "bank_mobile");
            return Response.json(Response.map("status", 1, "msg", "验证码已发送"));
        });
        r.path("/papic/Member/Jixin/accountOpenPlusGetCode", (req, store) -> {
            String mobile = req.param("mobile", "");
            String refused = store.userByMm(req.mm()) == null ? "请先登录" : !mobile.matches("^1\\d{10}$") ? "手机号码格式不正确" : null;
            if (refused != null) return Response.json(Response.map("status", 0, "msg", refused));
            store.sendCode(mobile, "account_open");
            return Response.json(Response.map("status", 1, "msg", "验证码已发送"));
        });
        r.path("/papic/Member/Jixin/mobileModifyPlus", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            Map<String, Object> card = u == null ? null : BankRoutes.card(store, u);
            if (card == null) return Response.json(Response.map("status", 0, "msg", u == null ? "请先登录" : "您还没有绑定银行卡"));
            String mobile = req.param("mobile", "");
            if (!store.useCode(mobile, "bank_mobile", req.param("code"))) return Response.json(Response.map("status", 0, "msg", "验证码错误"));
            card.put("mobile", mobile);
            return Response.json(Response.map("status", 1, "msg", "银行预留手机号修改成功"));
        });
    }

    private static String step(Store.User u) {
        return String.valueOf(u.extra.getOrDefault("custody_step", "0"));
    }

    /** The page that sets the account's next item; when the last is set it closes itself through the app's bridge. */
    private static Response continueSteps(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return BankRoutes.page("存管账户设置", "<p class=\"error\">请先登录</p>");
        if (!Boolean.TRUE.equals(u.extra.get("jixin"))) return BankRoutes.page("存管账户设置", "<p class=\"error\">您尚未开通存管账户</p>");
        int at = indexOf(step(u));
        String outcome = "";
        if (at >= 0 && req.param("confirm") != null) {
            String password = req.param("password", "");
            if (at == 0 && !Codec.decode(password).matches("^\\d{6}$")) {
                outcome = "<p class=\"error\">存管密码为6位数字</p>";
            } else {
                if (at == 0) u.extra.put("custody_password", Codec.decode(password));
                u.extra.put("custody_step", NEXT[at]);
                outcome = "<p class=\"result\">" + ITEMS[at] + "设置成功</p>";
                at = indexOf(step(u));
            }
        }
        if (at < 0) {
            return BankRoutes.page("存管账户设置", outcome + "<p class=\"result\">存管账户已全部设置</p>"
                    + "<script>if(window.discovery&&discovery.close){discovery.close();}</script>");
        }
        return BankRoutes.page("存管账户设置", outcome + "<p>待设置：" + ITEMS[at] + "</p><form method=\"post\">"
                + "<input name=\"mm\" type=\"hidden\" value=\"" + req.mm() + "\"/><input name=\"confirm\" type=\"hidden\" value=\"1\"/>"
                + (at == 0 ? "<input name=\"password\" type=\"password\" placeholder=\"6位数字存管密码\"/>" : "")
                + "<button type=\"submit\">确认" + ITEMS[at] + "</button></form>");
    }

    /** Changes the depository password: the old one, then a new one of six digits. */
    private static Response changePassword(Request req, Store store) {
        Store.User u = store.userByMm(req.mm());
        if (u == null) return BankRoutes.page("修改存管密码", "<p class=\"error\">请先登录</p>");
        String outcome = "";
        if (req.param("new_password") != null) {
            String next = Codec.decode(req.param("new_password"));
            if (!Codec.matches(req.param("old_password", ""), String.valueOf(u.extra.get("custody_password")))) {
                outcome = "<p class=\"error\">原存管密码错误</p>";
            } else if (!next.matches("^\\d{6}$")) {
                outcome = "<p class=\"error\">存管密码为6位数字</p>";
            } else {
                u.extra.put("custody_password", next);
                return BankRoutes.page("修改存管密码", "<p class=\"result\">存管密码修改成功</p>"
                        + "<script>if(window.discovery&&discovery.close){discovery.close();}</script>");
            }
        }
        return BankRoutes.page("修改存管密码", outcome + "<form method=\"post\"><input name=\"mm\" type=\"hidden\" value=\"" + req.mm() + "\"/>"
                + "<input name=\"old_password\" type=\"password\" placeholder=\"原存管密码\"/>"
                + "<input name=\"new_password\" type=\"password\" placeholder=\"新存管密码\"/><button type=\"submit\">确认修改</button></form>");
    }

    private static int indexOf(String step) {
        for (int i = 0; i < NEXT.length; i++) {
            if (String.valueOf(i + 2).equals(step)) return i;
        }
        return -1;
    }

    private static String mask(String idCard) {
        return idCard == null || idCard.length() < 8 ? "" : idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4);
    }
}
