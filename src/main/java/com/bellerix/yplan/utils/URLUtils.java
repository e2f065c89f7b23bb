package com.bellerix.yplan.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 拼接 Java 接口地址：BASE_URL/对象名/方法名?参数，例如
 * https://www.appserver.example/nonmajor/login?mm=...&version_number=...
 * 对象名见 ObjectKeys（nonmajor、disperseObject），方法名见 ApiPaths；用户令牌由调用方以 mm 参数传入。
 * 参数按名字排序、UTF-8 编码，值为 null 的参数不拼接。
 */
public class URLUtils {

    public static final String BASE_URL = "https://www.appserver.example/";

    public String getURL(String key, String method, Map<String, ?> params) {
        StringBuilder url = new StringBuilder(BASE_URL).append(key).append('/').append(method);
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                url.append(separator).append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
                separator = '&';
            }
        }
        return url.toString();
    }

    private String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
