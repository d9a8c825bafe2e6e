/*
 * Gets the result by running URLEncoder's form encoding in UTF-8 and then undoing the spots where
 * it differs. For example, "a b(c)" becomes "a+b%28c%29" and then "a%20b(c)".
 */
package com.velritia.rrdcustomize.kefu;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 与 JavaScript 的 encodeURIComponent 相同的 URL 编码（UTF-8，空格为 %20，不编码 !'()~）。
 */
public class UrlDeal {

    public static String encodeURIComponent(String s) {
        try {
            // Replacing "+" first is correct because URLEncoder already turns a literal plus into
            // %2B, so every "+" left in its output stands for a space.
            return URLEncoder.encode(s, "UTF-8")
                    .replace("+", "%20")
                    .replace("%21", "!")
                    .replace("%27", "'")
                    .replace("%28", "(")
                    .replace("%29", ")")
                    .replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch, which returns the
            // input unencoded, is not reached in practice.
            return s;
        }
    }
}
