/*
 * Part of the backend stand-in (not the app): the log-in jobs' Java API methods (nonmajor) --
 * log in by phone and password ("login"; without parameters it gives the log-in screen's image),
 * SMS codes and log in by code ("sendLoginCode", "msmLogin"), register ("sendregistercode",
 * "recommend", "registerpost", "registerget": the newest user's red packets and newbie rate,
 * "registerUserInfo"), reset a forgotten password
 * ("sendForgetCode", "forget"), and the gesture-lock calls ("isLock", "lock", "setMqToken").
 * Phones, passwords and log-in codes arrive as the app's Utils.setEncode made them (see Codec);
 * the token later calls carry as "mm" is the encoded phone the user logged in or registered with.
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

public final class LoginRoutes implements RouteSet {
    /** More register codes than this for one phone and the app is told to stop ("tan" 1). */
    static final int SMS_LIMIT = 5;

    @Override
    public void seed(Store store) {
        store.settings().put("login_image", StartRoutes.FILES + "login/newbee.png");
    }

    @Override
    public void register(Router r) {
        r.java("login", (req, store) -> {
            String mm = req.mm();
            if (mm == null || mm.isEmpty()) {
                return Response.ok(Response.map("images2", store.settings().get("login_image"), "status", 0, "msg", ""));
            }
            Store.User u = store.userByMm(mm);
            if (u == null) return Response.fail("该手机号未注册");
            if (!Codec.matches(req.param("password"), u.password)) return Response.fail("密码错误");
            return loggedIn(store, u, mm);
        });
        r.java("sendLoginCode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("该手机号未注册");
            store.sendCode(u.phone, "login");
            return Response.ok(Response.map("msg", "验证码已发送", "status", 0));
        });
        r.java("msmLogin", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("该手机号未注册");
            if (!store.useCode(u.phone, "login", req.param("code"))) return Response.fail("验证码错误");
            return loggedIn(store, u, req.mm());
        });
        r.java("sendregistercode", (req, store) -> {
            String phone = phone(req);
            if (phone == null) return Response.fail("手机号码格式不正确");
            if (store.userByPhone(phone) != null) return Response.fail("该手机号已注册");
            long sent = store.outbox().stream().filter(s -> s.phone.equals(phone) && s.purpose.equals("register")).count();
            if (sent >= SMS_LIMIT) {
                return Response.ok(Response.map("msg", "今日验证码发送次数已达上限，请联系客服", "status", 0, "tan", "1",
                        "customer_service", store.settings().get("service_phone")));
            }
            store.sendCode(phone, "register");
            return Response.ok(Response.map("msg", "验证码已发送", "status", 0, "tan", "0"));
        });
        r.java("recommend", (req, store) -> {
            Store.User referrer = store.userByReferral(req.param("referral_code"));
            if (referrer == null) return Response.fail("推荐码不存在");
            return Response.ok(Response.map("msg", "推荐人：" + referrer.username, "status", 0));
        });
        r.java("registerpost", (req, store) -> {
            String phone = phone(req);
            if (phone == null) return Response.fail("手机号码格式不正确");
            if (store.userByPhone(phone) != null) return Response.fail("该手机号已注册");
            String referral = req.param("referral_code", "");
            Store.User referrer = store.userByReferral(referral);
            // An unknown code registers without a referrer: the app checks it first ("recommend") and,
            // told it does not exist, lets the user go on registering with it (HintDialog's 继续注册).
            String password = Codec.decode(req.param("password", ""));
            if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) return Response.fail("密码格式不正确");
            if (!store.useCode(phone, "register", req.param("code"))) return Response.fail("验证码错误");
            Store.User u = store.addUser(phone, password);
            u.token = req.mm();
            if (referrer != null) u.referrer = referrer.phone;
            store.notify(u, "注册成功", "欢迎加入，您的账户已开通");
            // The Home tab shows the welcome page once (HomeRoutes, "hu" "0").
            u.extra.put("welcome_pending", true);
            return Response.ok(Response.map("msg", "注册成功", "status", 0, "pwd_token", u.pwdToken));
        });
        r.java("registerget", (req, store) -> {
            // The page opens right after registering and its request names no user: it speaks of the
            // newest one -- the red packets in the account (cash and income ones, unused), and the newbie
            // deal's rate, open to a user who has not invested yet.
            List<Store.User> users = store.users();
            Store.User u = users.isEmpty() ? null : users.get(users.size() - 1);
            BigDecimal red = BigDecimal.ZERO;
            for (Map<String, Object> p : store.table("redpackets").where(p -> u != null && u.phone.equals(p.get("user")) && "1".equals(p.get("status"))
                    && ("1".equals(p.get("redpacketType")) || "4".equals(p.get("redpacketType"))))) {
                red = red.add(new BigDecimal(String.valueOf(p.get("giveValue"))));
            }
            List<Map<String, Object>> newbie = FastRoutes.raisingNewbieDeals(store);
            boolean canBuy = !newbie.isEmpty() && (u == null || Ledger.orders(store, u).isEmpty());
            return Response.ok(Response.map(
                    "msg", "注册成功", "success", "恭喜您注册成功",
                    "red", red.signum() == 0 ? "" : Ledger.money(red) + "元", "red_title", red.signum() == 0 ? "" : "红包已发放到您的账户", "red_type", "0",
                    "apr", newbie.isEmpty() ? "" : newbie.get(0).get("interestrate"), "buy_status", canBuy ? "T" : "F",
                    "desc", "", "bottom", "", "down_title", "", "free", "0", "free_desc", "",
                    "money_desc", "", "money_title", "",
                    "img_1", StartRoutes.FILES + "register/img_1.png", "img_2", StartRoutes.FILES + "register/img_2.png",
                    "img_3", StartRoutes.FILES + "register/img_3.png", "img_4", StartRoutes.FILES + "register/img_4.png"));
        });
        r.java("registerUserInfo", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            return Response.ok(Response.map("msg", "", "status", 0, "username", u.username, "mobile", u.phone,
                    "balance", u.balance.toPlainString(), "referral_code", u.referralCode));
        });
        r.java("sendForgetCode", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("该手机号未注册");
            store.sendCode(u.phone, "forget");
            return Response.ok(Response.map("msg", "验证码已发送", "status", 0));
        });
        r.java("forget", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("该手机号未注册");
            String password = Codec.decode(req.param("password", ""));
            if (!password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$")) return Response.fail("密码格式不正确");
            if (!store.useCode(u.phone, "forget", req.param("code"))) return Response.fail("验证码错误");
            u.password = password;
            // A new password ends the sessions made with the old one (isLock answers pwd 0).
            u.pwdToken = store.newToken();
            return Response.ok(Response.map("msg", "密码重置成功", "status", 0));
        });
        r.java("isLock", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.ok(Response.map("msg", "请重新登录", "status", 0, "pwd", 0, "jixin", 0, "update", 0));
            boolean same = u.pwdToken.equals(req.param("pwdToken"));
            return Response.ok(Response.map("msg", same ? "" : "密码已修改，请重新登录", "status", 1, "pwd", same ? 1 : 0,
                    "jixin", Boolean.TRUE.equals(u.extra.get("jixin")) ? 1 : 0, "update", 0));
        });
        r.java("lock", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            u.extra.put("unlocked_version", req.param("ver", ""));
            return Response.ok(Response.map("msg", "", "status", 0));
        });
        r.java("setMqToken", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            u.extra.put("push_token", req.param("token", ""));
            return Response.ok(Response.map("msg", "", "status", 0));
        });
    }

    /** The plain phone an "mm" carries, or null when it is no phone number. */
    private static String phone(Request req) {
        String p = Codec.decode(req.mm());
        return p != null && p.matches("^1\\d{10}$") ? p : null;
    }

    private static Response loggedIn(Store store, Store.User u, String mm) {
        u.token = mm;
        u.pwdToken = store.newToken();
        return Response.ok(Response.map(
                "msg", "登录成功", "status", 0, "mm", u.token, "mobile", u.phone, "username", u.username,
                "avatar", u.avatar, "pwd_token", u.pwdToken, "images2", store.settings().get("login_image")));
    }
}
