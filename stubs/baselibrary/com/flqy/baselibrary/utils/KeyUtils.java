// Stand-in for the app's base library (com.flqy.baselibrary, not served): short keys for caches.
package com.flqy.baselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyUtils {
    /** MD5 (hex) of the parts joined, so equal inputs give equal keys. */
    public static String buildKey(String first, String second) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((first + "\n" + second).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
