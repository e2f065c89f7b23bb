/*
 * Part of the backend stand-in (not the app): the account settings. Java API methods:
 * the settings hub (indexGet, model.SettingCenterInfo: "Password"/"payPassword"/"bank"/
 * "emergencyContacts" as "1" set or "0" not set, "lemind" the exception alert switch), the
 * depository account step (getAccountOpenStep, model.BankDepositoryStatusInfo), the alert switch
 * (lemindPost), the nickname (usernamePost), the emergency contact (urgentGet/urgentPost), the login
 * password (passwordPost: change with old_password, or set), and the trade password (payPasswordGet,
 * checkOldPayPasswordPost, payPasswordPost, forgetPost). The nickname, emergency contact and login
 * password answer status 1 when done, as their screens read it; a taken nickname or a wrong old
 * password is answered with status 0 and the reason. PHP path: the avatar upload
 * (/papic/Member/Safety/avatar, multipart "file"), answered {"status":"1","avatar":url}.
 * Passwords arrive through Utils.setEncode; Codec reads them.
 */
package stub.server.routes;

import java.util.regex.Pattern;

import stub.server.Codec;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class SettingRoutes implements RouteSet {
    private static final Pattern LOGIN_PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
    private static final Pattern TRADE_PASSWORD = Pattern.compile("^\\d{6}$");

    @Override
    public void register(Router r) {
        r.java("checkPayPaypassword", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            boolean set = u.payPassword != null;
            return Response.ok(Response.map("status", set ? 1 : 0, "msg", set ? "" : "请先设置交易密码"));
        });
        r.java("indexGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("status", 0, "msg", "",
                    "Password", u.password == null || u.password.isEmpty() ? "0" : "1",
                    "payPassword", u.payPassword == null ? "0" : "1",
                    "bank", BankRoutes.card(store, u) == null ? "0" : "1",
                    "emergencyContacts", u.extra.containsKey("urgent") ? "1" : "0",
                    "lemind", String.valueOf(u.extra.getOrDefault("lemind", "0")),
                    "avatar", u.avatar, "name", u.realName == null ? "" : u.realName,
                    "idCard", u.idCard == null ? "" : u.idCard, "card", ""));
        });
        r.java("getAccountOpenStep", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            boolean opened = Boolean.TRUE.equals(u.extra.get("jixin"));
            boolean card = BankRoutes.card(store, u) != null;
            // step 1: no depository account yet; 2-5: opened with settings still to do
            // (DepositoryRoutes' custody_step); 0: opened and all set.
            int step = opened ? Integer.parseInt(String.valueOf(u.extra.getOrDefault("custody_step", "0"))) : 1;
            return Response.ok(Response.map("status", 0, "msg", "", "step", step, "jixin", opened ? 1 : 0,
                    "bank", card ? 1 : 0, "page", 0));
        });
        r.java("lemindPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String value = req.param("lemind", "");
            if (!value.equals("0") && !value.equals("1")) return Response.fail("参数错误");
            u.extra.put("lemind", value);
            return Response.ok(Response.map("status", 0, "msg", value.equals("1") ? "已开启异常提醒" : "已关闭异常提醒"));
        });
        r.java("usernamePost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String name = req.param("username", "").trim();
            if (name.isEmpty()) return Response.fail("请输入昵称");
            if (name.length() > 16) return Response.fail("昵称不能超过16个字");
            for (Store.User other : store.users()) {
                if (other != u && name.equals(other.username)) return Response.ok(Response.map("status", 0, "msg", "该昵称已被使用"));
            }
            u.username = name;
            return Response.ok(Response.map("status", 1, "msg", "修改成功")); // EditUserNameCallback: 1 renamed
        });
        r.java("urgentGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("status", 0, "msg", "", "urgent", String.valueOf(u.extra.getOrDefault("urgent", ""))));
        });
        r.java("urgentPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String phone = req.param("urgent", "");
            if (!phone.matches("^1\\d{10}$")) return Response.fail("请输入正确的手机号码");
            if (phone.equals(u.phone)) return Response.fail("紧急联系人不能是本人");
            u.extra.put("urgent", phone);
            return Response.ok(Response.map("status", 1, "msg", "修改成功")); // EmergencyContactHandler: 1 saved
        });
        r.java("passwordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String next = Codec.decode(req.param("new_password", ""));
            if (req.param("old_password") != null && !Codec.matches(req.param("old_password"), u.password)) {
                return Response.ok(Response.map("status", 0, "msg", "原密码错误"));
            }
            if (!LOGIN_PASSWORD.matcher(next).matches()) return Response.fail("密码格式不正确");
            u.password = next;
            u.pwdToken = store.newToken();
            return Response.ok(Response.map("status", 1, "msg", "修改成功", "pwd_token", u.pwdToken)); // EditPasswordResultCallback: 1 changed
        });
        r.java("payPasswordGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("status", 0, "msg", "", "payPassword", u.payPassword == null ? "0" : "1"));
        });
        r.java("checkOldPayPasswordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            if (u.payPassword == null) return Response.fail("您还未设置交易密码");
            if (!Codec.matches(req.param("old_password"), u.payPassword)) return Response.fail("交易密码错误");
            return Response.ok(Response.map("status", 1, "msg", "验证成功")); // ModifyOldPayPwdVerifyCallback: 1 verified
        });
        r.java("payPasswordPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String old = req.param("old_password", "");
            if (u.payPassword != null && !old.isEmpty() && !Codec.matches(old, u.payPassword)) return Response.fail("原交易密码错误");
            String next = Codec.decode(req.param("new_password", ""));
            if (!TRADE_PASSWORD.matcher(next).matches()) return Response.fail("交易密码为6位数字");
            u.payPassword = next;
            return Response.ok(Response.map("status", 1, "msg", "交易密码设置成功")); // ModifyOldPayPwdActivity: 1 done
        });
        r.java("forgetPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            store.sendCode(u.phone, "pay_password");
            return Response.ok(Response.map("status", 1, "msg", "重置交易密码的短信已发送至" + u.phone.substring(0, 3) + "****" + u.phone.substring(7)));
        });
        r.path("/papic/Member/Safety/avatar", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.json(Response.map("status", "0", "msg", "请先登录"));
            String file = req.param("file", "");
            if (!file.startsWith("file:") || file.equals("file:0")) return Response.json(Response.map("status", "0", "msg", "请选择图片"));
            u.avatar = StartRoutes.FILES + "avatar/" + u.id + "_" + System.currentTimeMillis() + ".jpg";
            return Response.json(Response.map("status", "1", "msg", "上传成功", "avatar", u.avatar));
        });
    }
}
