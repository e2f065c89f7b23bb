/*
 * Part of the backend stand-in (not the app): settings and security (Java API, nonmajor) -- the
 * settings overview ("indexGet", "getAccountOpenStep", model.SettingCenterInfo: "1"/"0" flags),
 * changing the log-in password ("passwordPost", which renews pwd_token), the pay password
 * ("payPasswordGet", "checkOldPayPasswordPost", "payPasswordPost", "checkPayPaypassword" before a
 * purchase, "forgetPost" sending a reset code), the user name ("usernamePost"), the exception alert
 * switch ("lemindPost") and the emergency contact ("urgentGet", "urgentPost").
 */
package stub.server.routes;

import java.util.Map;

import stub.server.Codec;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class SettingRoutes implements RouteSet {
    static final String LOGIN_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";

    @Override
    public void register(Router r) {
        r.java("indexGet", (req, store) -> overview(store, store.userByMm(req.mm())));
        r.java("getAccountOpenStep", (req, store) -> overview(store, store.userByMm(req.mm())));
        r.java("passwordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String newPassword = Codec.decode(req.param("new_password", ""));
            String old = req.param("old_password");
            if (old == null && u.password != null) return Response.fail("请输入原登录密码");
            if (old != null && !Codec.matches(old, u.password)) return Response.fail("原登录密码错误");
            if (!newPassword.matches(LOGIN_PASSWORD)) return Response.fail("密码格式不正确");
            u.password = newPassword;
            u.pwdToken = store.newToken();
            return Response.ok(Response.map("msg", "登录密码修改成功", "status", 0, "pwd_token", u.pwdToken));
        });
        r.java("payPasswordGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("status", 0, "payPassword", u.payPassword == null ? 0 : 1));
        });
        r.java("checkOldPayPasswordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            if (u.payPassword == null || !Codec.matches(req.param("old_password"), u.payPassword)) return Response.fail("交易密码错误");
            u.extra.put("pay_old_checked", true);
            return Response.ok(Response.map("msg", "验证成功", "status", 0));
        });
        r.java("payPasswordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String first = Codec.decode(req.param("old_password", ""));
            String second = Codec.decode(req.param("new_password", ""));
            boolean confirmPair = first.equals(second) && (u.payPassword == null || Boolean.TRUE.equals(u.extra.remove("pay_old_checked")));
            if (!confirmPair && (u.payPassword == null || !u.payPassword.equals(first))) {
                return Response.fail(u.payPassword == null ? "两次输入的密码不一致" : "交易密码错误");
            }
            if (!second.matches("^\\d{6}$")) return Response.fail("交易密码为6位数字");
            u.payPassword = second;
            return Response.ok(Response.map("msg", "交易密码设置成功", "status", 0));
        });
        r.java("checkPayPaypassword", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            boolean set = u.payPassword != null;
            return Response.ok(Response.map("status", set ? 1 : 0, "msg", set ? "" : "请先设置交易密码"));
        });
        r.java("forgetPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            store.sendCode(u.phone, "pay_forget");
            return Response.ok(Response.map("msg", "验证码已发送至" + u.phone.substring(0, 3) + "****" + u.phone.substring(7), "status", 0));
        });
        r.java("usernamePost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String name = req.param("username", "").trim();
            if (name.length() < 2 || name.length() > 16) return Response.fail("用户名为2到16个字符");
            for (Store.User other : store.users()) {
                if (other != u && name.equals(other.username)) return Response.fail("该用户名已被使用");
            }
            u.username = name;
            return Response.ok(Response.map("msg", "用户名修改成功", "status", 0));
        });
        r.java("lemindPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String lemind = req.param("lemind", "");
            if (!lemind.equals("0") && !lemind.equals("1")) return Response.fail("参数错误");
            u.extra.put("lemind", lemind);
            return Response.ok(Response.map("msg", "设置成功", "status", 0, "lemind", u.extra.get("lemind")));
        });
        r.java("urgentGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("urgent", String.valueOf(u.extra.getOrDefault("urgent", ""))));
        });
        r.java("urgentPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String phone = req.param("urgent", "").trim();
            if (!phone.matches("^1\\d{10}$")) return Response.fail("请输入正确的手机号码");
            if (phone.equals(u.phone)) return Response.fail("紧急联系人不能是本人");
            u.extra.put("urgent", phone);
            return Response.ok(Response.map("msg", "保存成功", "status", 0));
        });
    }

    private static Response overview(Store store, Store.User u) {
        if (u == null) return Response.fail("请先登录");
        Map<String, Object> card = BankRoutes.card(store, u);
        return Response.ok(Response.map("Password", u.password == null ? "0" : "1", "avatar", u.avatar,
                "bank", card == null ? "0" : "1", "card", card == null ? "" : card.get("card_no"),
                "emergencyContacts", u.extra.containsKey("urgent") ? "1" : "0",
                "idCard", u.idCard == null ? "" : u.idCard, "lemind", String.valueOf(u.extra.getOrDefault("lemind", "0")),
                "name", u.realName == null ? "" : u.realName, "payPassword", u.payPassword == null ? "0" : "1"));
    }
}
