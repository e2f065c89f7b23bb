/*
 * Adds display symbols to strings: a trailing percent sign or a leading yuan sign. Null or empty
 * input gives an empty string, and a string that already has the symbol is returned unchanged.
 */
package com.bellerix.yplan.utils;

import android.text.TextUtils;

/**
 * 添加%符号
 */
public class AddSymbolUtils {

    public static String addPerCentSymbol(String value){
        if (TextUtils.isEmpty(value)){
            return "";
        }
        if (!value.contains("%")){
            return value + "%";
        }
        return value;
    }

    /**
     * 添加人民币符号
     * @param value
     * @return
     */
    public static String addRMBSymbol(String value){
        if (TextUtils.isEmpty(value))
            return "";
        if (!value.contains("¥")){
            // A full-width sign is replaced by the half-width U+00A5 rather than adding a second
            // sign, so "￥12" becomes "¥12".
            if(value.contains("￥")){
                value = value.replace("￥", "\u00A5");
            } else {
                value = "\u00A5" + value;
            }
        }
        return value;
    }
}
