package com.bellerix.yplan.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

    /**
     * True for an https link on the given host. A web screen loads only such links beside its
     * JavaScript bridge; site is the host of the page the screen loads itself.
     */
    public static boolean isOnSite(String link, String site) {
        Uri page = Uri.parse(link);
        return "https".equalsIgnoreCase(page.getScheme()) && site != null && site.equalsIgnoreCase(page.getHost());
    }

    /** Hands a link off a web screen's site to the system (a browser), if any app takes it. */
    public static void openOutside(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
