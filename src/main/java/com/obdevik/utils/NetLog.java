/*
 * Builds one debug line from an address and its parameters and logs it; nothing is sent.
 */
package com.obdevik.utils;

import com.welveto.utils.MyLog;

import java.util.Map;

/**
 * Logs a request before it is sent: the address with its parameters as a query string.
 */
public class NetLog {
    public static void getLog(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            // An address that already holds "?" continues with "&": "a?x=1" with y=2 gives
            // "a?x=1&y=2", while "a" gives "a?y=2". Values are not encoded.
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> e : params.entrySet()) {
                sb.append(sep).append(e.getKey()).append('=').append(e.getValue());
                sep = '&';
            }
        }
        MyLog.gj("请求=" + sb);
    }
}
