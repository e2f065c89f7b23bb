/*
 * Reads the outer envelope of API replies. Each getter parses the raw string again, takes the
 * top-level object and pulls one field, turning primitives into their plain text and objects or
 * arrays into JSON text. For {"status":1,"msg":{"msgInfo":"x"}}, getStatus gives 1, getMsgInfo
 * gives "x" and getMsg gives the object's JSON text.
 */
package com.bellerix.yplan.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 解析接口返回的外层结构 {"status":0,"msg":...}：status 0 成功，msg 为数据；status 1 失败，msg 为提示
 */
public class GsonUtils {

    private JsonObject parse(String json) {
        JsonElement element = JsonParser.parseString(json);
        // An array or primitive at the top level is treated like a missing object, so the getters
        // fall back to -1 or "".
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /**
     * 空内容或没有 status 时为 -1
     */
    public int getStatus(String json) {
        JsonObject object = parse(json);
        if (object == null || !object.has("status")) {
            return -1;
        }
        return object.get("status").getAsInt();
    }

    /**
     * msg 为对象或数组时返回其 JSON 文本，为字符串时返回字符串本身；空内容或没有 msg 时为 ""
     */
    public String getMsg(String json) {
        JsonObject object = parse(json);
        if (object == null || !object.has("msg") || object.get("msg").isJsonNull()) {
            return "";
        }
        return text(object.get("msg"));
    }

    /**
     * msg 对象里的 msgInfo 提示文字；msg 为字符串时即为提示
     */
    public String getMsgInfo(String json) {
        JsonObject object = parse(json);
        if (object == null || !object.has("msg")) {
            return "";
        }
        JsonElement msg = object.get("msg");
        // When msg is an object the hint is its msgInfo field, empty if absent or null.
        if (msg.isJsonObject()) {
            JsonElement info = msg.getAsJsonObject().get("msgInfo");
            return info == null || info.isJsonNull() ? "" : text(info);
        }
        return text(msg);
    }

    /**
     * 对象里的 desc 字段
     */
    public String getDesc(String json) {
        JsonObject object = parse(json);
        if (object == null || !object.has("desc") || object.get("desc").isJsonNull()) {
            return "";
        }
        return text(object.get("desc"));
    }

    private String text(JsonElement element) {
        // A number such as 0 becomes "0"; an object keeps its braces and quoting.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }
}
