// Stand-in for the payment SDK's string helper (com.ipaynow.plugin.utils.StringUtils): plain working code.
package com.ipaynow.plugin.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** "k1=v1&k2=v2" to a map; values are URL-decoded (UTF-8) when decode is true. */
    public static HashMap parseFormString(String form, boolean decode) {
        HashMap<String, String> map = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            map.put(pair.substring(0, eq), decode ? code(value, false) : value);
        }
        return map;
    }

    /** A map to "k1=v1&k2=v2": keys in ascending order when sorted, values URL-encoded (UTF-8) when encode is true. */
    public static String createFormString(Map params, boolean sorted, boolean encode) {
        List<String> keys = new ArrayList<String>();
        for (Object key : params.keySet()) {
            keys.add(String.valueOf(key));
        }
        if (sorted) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = params.get(key);
            String text = value == null ? "" : String.valueOf(value);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode ? code(text, true) : text);
        }
        return sb.toString();
    }

    private static String code(String s, boolean encode) {
        try {
            return encode ? URLEncoder.encode(s, "UTF-8") : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
