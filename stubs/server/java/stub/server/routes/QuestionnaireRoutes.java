/*
 * Part of the backend stand-in (not the app): the risk questionnaire (Java API, nonmajor) -- its
 * entry texts ("evaluationShowGet"), the questions ("evaluationGet", a list of model.QuestionItemInfo),
 * the scoring of the answers ("evaluationPost": "1,3,2,..." option numbers; 保守型, 稳健型 or 激进型,
 * model.QuestionnaireResultInfo) and the user's last result ("evaluationShowPost"). The result sets
 * user.extra "risk_level" (1, 3 or 5) and "risk_name", which RiskRoutes checks before a purchase.
 */
package stub.server.routes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.Response;
import stub.server.RouteSet;
import stub.server.Router;
import stub.server.Store;

public final class QuestionnaireRoutes implements RouteSet {

    @Override
    public void seed(Store store) {
        Store.Table q = store.table("questions");
        q.insert(Response.map("q", "您的年龄是？", "a", Arrays.asList("60岁以上", "46-60岁", "31-45岁", "30岁以下")));
        q.insert(Response.map("q", "您的投资经验有多久？", "a", Arrays.asList("没有经验", "1年以内", "1-3年", "3年以上")));
        q.insert(Response.map("q", "您能承受的最大亏损是？", "a", Arrays.asList("不能亏损", "10%以内", "30%以内", "50%以上")));
        q.insert(Response.map("q", "您的投资目的是？", "a", Arrays.asList("保本保息", "稳定增值", "较高收益", "高收益")));
        q.insert(Response.map("q", "用于投资的资金占您总资产的比例是？", "a", Arrays.asList("10%以下", "10%-30%", "30%-50%", "50%以上")));
    }

    @Override
    public void register(Router r) {
        r.java("evaluationShowGet", (req, store) -> Response.ok(Response.map("title", "风险承受能力评估",
                "welcome", "共" + store.table("questions").all().size() + "道题，帮助您了解自己的风险承受能力",
                "bottom", "测评结果仅供参考")));
        r.java("evaluationGet", (req, store) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : store.table("questions").all()) list.add(Response.map("q", q.get("q"), "a", q.get("a")));
            return Response.ok(list);
        });
        r.java("evaluationPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            List<Map<String, Object>> questions = store.table("questions").all();
            String[] answers = req.param("answer", "").split(",");
            int score = 0;
            int answered = 0;
            for (String a : answers) {
                if (a.trim().isEmpty()) continue;
                int option;
                try {
                    option = Integer.parseInt(a.trim());
                } catch (NumberFormatException e) {
                    return Response.fail("请完成所有题目");
                }
                if (answered >= questions.size() || option < 1 || option > ((List<?>) questions.get(answered).get("a")).size()) {
                    return Response.fail("请完成所有题目");
                }
                score += option;
                answered++;
            }
            if (answered != questions.size()) return Response.fail("请完成所有题目");
            int max = 4 * questions.size();
            int level = score * 3 <= max ? 1 : score * 3 <= 2 * max ? 3 : 5;
            u.extra.put("risk_level", level);
            u.extra.put("risk_name", name(level));
            return Response.ok(result(level));
        });
        r.java("evaluationShowPost", (req, store) -> {
            Store.User u = store.userByMm(req.mm());
            if (u == null) return Response.fail("请先登录");
            Object level = u.extra.get("risk_level");
            if (level == null) return Response.fail("您尚未进行风险测评");
            return Response.ok(result((Integer) level));
        });
    }

    static String name(int level) {
        return level <= 1 ? "保守型" : level <= 3 ? "稳健型" : "激进型";
    }

    private static Map<String, Object> result(int level) {
        String name = name(level);
        return Response.map("msg", name, "status", "1", "type", String.valueOf(level),
                "desc", "您的风险承受能力为" + name + "，单笔及累计投资限额" + (level >= 5 ? "不限" : RiskRoutes.QUOTA[level] + "元"),
                "remark", Arrays.asList("风险承受能力：" + name, "投资期限偏好：" + (level == 1 ? "短期" : level == 3 ? "中期" : "长期"),
                        "收益预期：" + (level == 1 ? "稳定" : level == 3 ? "适中" : "较高"), "建议每年重新测评一次"),
                "redpacket", "", "cycunit", "", "money", "");
    }
}
