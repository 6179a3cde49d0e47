/*
 * Turns multi-valued HTTP headers into one string per header name, from either an OkHttp Headers
 * object or a map of value lists. The Headers overload drops repeated values and joins them with
 * spaces. The map overload keeps every value, repeats included, and joins them with commas.
 */
package com.dalranix.github.view.utils;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

public class HeaderUtils {
    public static Map<String, String> generateHeadersMap(Headers headers) {
        Map<String, String> headersMap = new HashMap<>();
        for (String name : headers.names()) {
            StringBuilder builder = new StringBuilder();
            // Duplicate values of a header are collapsed before joining
            for (String value : listToSet(headers.values(name))) {
                // The separator goes in only once the builder holds text, so a value list like a,
                // a, b gives "a b" with no leading space.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" ");
                }
                builder.append(value);
            }
            // Trim strips whitespace at either end of the joined values.
            headersMap.put(name, builder.toString().trim());
        }
        return headersMap;
    }

    private static Set<String> listToSet(List<String> list) {
        // Sized to the list so it never needs to grow. The set's iteration order, not the list's,
        // decides the join order.
        Set<String> set = new ArraySet<>(list.size());
        set.addAll(list);
        return set;
    }

    public static Map<String, String> generateHeadersMap(Map<String, List<String>> headers) {
        Map<String, String> headersMap = new HashMap<>();
        Set<String> nameSet = headers.keySet();
        for (String name : nameSet) {
            StringBuilder builder = new StringBuilder();
            List<String> values = headers.get(name);
            int index = 0;
            for (String value : values) {
                // A comma goes before every value but the first, so a, b, a gives "a,b,a". An
                // empty list gives "".
                if (index > 0) {
                    builder.append(",");
                }
                builder.append(value);
                index++;
            }
            headersMap.put(name, builder.toString());
        }
        return headersMap;
    }
}
