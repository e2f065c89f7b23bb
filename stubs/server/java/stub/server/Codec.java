/*
 * Part of the backend stand-in (not the app): reads the values the app encodes before sending
 * (phone, password, SMS code through utils.Utils.setEncode). It encodes with the app's own
 * Utils.setEncode when that class is on the class path, and decodes with a decoding member of Utils
 * if there is one, else as canonical Base64 of printable text (what Utils.setEncode makes), else
 * takes the value as sent. Comparisons accept the plain or the
 * encoded form.
 */
package stub.server;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Codec {
    private static final String UTILS = "com.bellerix.yplan.utils.Utils";
    private static final String[] DECODERS = {"setDecode", "getDecode", "decode", "decrypt"};

    private Codec() {
    }

    /** The value as the app's Utils.setEncode would send it (plain when that is not available). */
    public static String encode(String plain) {
        if (plain == null) return null;
        try {
            Class<?> c = Class.forName(UTILS, true, Codec.class.getClassLoader());
            Method m = c.getMethod("setEncode", String.class);
            Object out = m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : c.getConstructor().newInstance(), plain);
            return out == null ? plain : out.toString();
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return plain;
        }
    }

    /** The plain value behind a value the app sent. */
    public static String decode(String sent) {
        if (sent == null) return null;
        try {
            Class<?> c = Class.forName(UTILS, true, Codec.class.getClassLoader());
            for (String name : DECODERS) {
                try {
                    Method m = c.getMethod(name, String.class);
                    Object out = m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : c.getConstructor().newInstance(), sent);
                    if (out != null) return out.toString();
                } catch (NoSuchMethodException ignored) {
                    // try the next name
                }
            }
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ignored) {
            // fall through to Base64
        }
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
