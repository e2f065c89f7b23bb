/*
 * Part of the backend stand-in (not the app): the risk questionnaire (Java API, bean nonmajor) --
 * its intro ("evaluationShowGet"), its questions ("evaluationGet"), the answers ("evaluationPost",
 * scored into the user's risk level 1..5, kept as user.extra "risk_level" that RiskRoutes reads;
 * the first assessment earns a 10元 cash red packet, added to the user's "redpackets" rows that
 * the red-packet list reads), the last result ("evaluationShowPost") and the change
 * of the evaluation type ("evaluationChangeGet" / "evaluationChangePost": 1 保守型, 2 稳健型, 3 激进型).
 */
package stub.server.routes;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.Ledger;
import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class QuestionnaireRoutes implements RouteSet {
    static final String[][] QUESTIONS = {
            {"您的年龄是？", "A.60岁以上", "B.45-60岁", "C.30-45岁", "D.30岁以下"},
            {"您的投资经验是？", "A.没有经验", "B.1年以内", "C.1-5年", "D.5年以上"},
            {"您能承受的最大亏损是？", "A.不能亏损", "B.10%以内", "C.10%-30%", "D.30%以上"},
            {"您的投资目的是？", "A.保值", "B.稳定增值", "C.较高收益", "D.高收益"},
            {"您计划的投资期限是？", "A.3个月以内", "B.3-12个月", "C.1-3年", "D.3年以上"}};
    static final String[] TYPES = {"", "保守型", "稳健型", "激进型"};

    @Override
    public void register(Router r) {
        r.java("evaluationShowGet", (req, store) -> Response.ok(Response.map("title", "风险承受能力评估",
                "welcome", "为了给您提供合适的出借建议，请完成以下" + QUESTIONS.length + "道题目", "bottom", "评估结果仅用于出借适当性管理")));
        r.java("evaluationGet", (req, store) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] q : QUESTIONS) list.add(Response.map("q", q[0], "a", Arrays.asList(q).subList(1, q.length)));
            return Response.ok(list);
        });
        r.java("evaluationPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            String[] answers = req.param("answer", "").split(",");
            int score = 0, answered = 0;
            for (String a : answers) {
                a = a.trim();
                if (a.isEmpty()) continue;
                // The app sends each answer as the option's number (QuestionOptionClickListener: "1".."4").
                int pick = Character.isDigit(a.charAt(0)) ? a.charAt(0) - '1' : "ABCD".indexOf(Character.toUpperCase(a.charAt(0)));
                if (pick > 3) pick = -1;
                if (pick < 0) return Response.fail("答案无效");
                score += pick;
                answered++;
            }
            if (answered != QUESTIONS.length) return Response.fail("请完成全部题目");
            int level = 1 + score * 4 / (3 * QUESTIONS.length);
            boolean first = u.extra.get("risk_level") == null;
            u.extra.put("risk_level", level);
            u.extra.put("risk_type", level <= 2 ? 1 : level == 3 ? 2 : 3);
            Map<String, Object> result = result(u);
            if (first) {
                result.put("redpacket", "恭喜您获得风险测评奖励红包");
                result.put("money", "10");
                result.put("cycunit", "有效期30天");
                result.put("type", "元");
                store.notify(u, "风险测评奖励", "完成风险测评，获得10元红包");
                store.table("redpackets").insert(Response.map("user", u.phone, "name", "风险测评奖励", "desc", "完成风险测评",
                        "typeName", "现金红包", "redpacketType", "1", "giveValue", "10", "getTime", Ledger.now().substring(0, 10),
                        "useFinishTime", LocalDate.now().plusDays(30).toString(), "status", "1", "use", "1", "flag", "0", "flagStr", ""));
            }
            u.extra.put("risk_result", result);
            return Response.ok(result);
        });
        r.java("evaluationShowPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Object last = u.extra.get("risk_result");
            return last == null ? Response.fail("您尚未进行风险测评") : Response.ok(last);
        });
        r.java("evaluationChangeGet", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int type = (Integer) u.extra.getOrDefault("risk_type", 1);
            List<List<String>> rows = new ArrayList<>();
            for (int i = 1; i < TYPES.length; i++) rows.add(Arrays.asList(String.valueOf(i), TYPES[i], describe(i)));
            return Response.ok(Response.map("type", type, "type_show", TYPES[type], "data_list", rows));
        });
        r.java("evaluationChangePost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            int type = req.intParam("type", 0);
            if (type < 1 || type >= TYPES.length) return Response.fail("请选择评测类型");
            u.extra.put("risk_type", type);
            u.extra.put("risk_level", type == 1 ? 1 : type == 2 ? 3 : 5);
            return Response.ok(Response.map("msgInfo", "修改成功"));
        });
    }

    private static Map<String, Object> result(Store.User u) {
        int type = (Integer) u.extra.get("risk_type");
        return Response.map("status", "1", "msg", TYPES[type], "desc", describe(type),
                "remark", Arrays.asList("风险承受能力：" + TYPES[type], "收益预期：" + (type == 1 ? "稳定" : type == 2 ? "适中" : "较高"),
                        "投资期限：" + (type == 1 ? "短期" : "中长期"), "适合产品：" + (type == 1 ? "低风险" : type == 2 ? "中低风险" : "中高风险")),
                "redpacket", "", "money", "", "cycunit", "", "type", "",
                // The type table RiskLevelTableDialog shows: a head row and one row per type, three columns each.
                "tan", Response.map("title", "风险等级说明", "data_list", Arrays.asList(Arrays.asList("类型", "风险承受能力", "适合产品"),
                        Arrays.asList("保守型", "较低", "低风险"), Arrays.asList("稳健型", "中等", "中低风险"),
                        Arrays.asList("激进型", "较高", "中高风险"))));
    }

    private static String describe(int type) {
        return type == 1 ? "您的风险承受能力较低，适合本金安全、收益稳定的产品"
                : type == 2 ? "您能承受一定的风险，追求稳定增值" : "您能承受较大的风险，追求较高收益";
    }
}
