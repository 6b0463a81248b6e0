// Stand-in for cn.android.security.APISecurity (native request signer, not served).
// sign(body) returns the JSON object body with one more member appended last:
//   "sign": lower-case hex SHA-256 of the body text (UTF-8, outer whitespace trimmed).
// A server checks it by cutting the trailing `"sign":"<hex>"` member (and its comma) back off
// the received text and hashing what is left.
package cn.android.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class APISecurity {
    public static String sign(String body) {
        String trimmed = body.trim();
        int end = trimmed.lastIndexOf('}');
        if (!trimmed.startsWith("{") || end < 0) {
            throw new IllegalArgumentException("not a JSON object");
        }
        String head = trimmed.substring(0, end).trim();
        String sep = head.equals("{") ? "" : ",";
        return head + sep + "\"sign\":\"" + digest(trimmed) + "\"}";
    }

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
