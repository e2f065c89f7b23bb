/*
 * Part of the backend stand-in (not the app): reads the values the app encodes before sending
 * (phone, password, SMS code: Base64 of the UTF-8 text, as utils.Utils.setEncode sends them), with
 * java.util.Base64 on its own. A value that is not canonical Base64 of printable text is taken as
 * sent. Comparisons accept the plain or the encoded form.
 */
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Codec {

    private Codec() {
    }

    /** The value as the app sends it: Base64 of its UTF-8 bytes, without line breaks. */
    public static String encode(String plain) {
        if (plain == null) return null;
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** The plain value behind a value the app sent. */
    public static String decode(String sent) {
        if (sent == null) return null;
        try {
            byte[] bytes = Base64.getDecoder().decode(sent.trim());
            String s = new String(bytes, StandardCharsets.UTF_8);
            // Only a canonical Base64 text of printable characters counts as encoded.
            if (!s.isEmpty() && Base64.getEncoder().encodeToString(bytes).equals(sent.trim())
                    && s.codePoints().allMatch(ch -> ch >= 0x20 && ch != 0x7f && ch != 0xfffd)) {
                return s;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        return sent;
    }

    /** True when sent is plain itself, plain encoded, or decodes to plain. */
    public static boolean matches(String sent, String plain) {
        if (sent == null || plain == null) return false;
        return sent.equals(plain) || sent.equals(encode(plain)) || plain.equals(decode(sent));
    }
}
