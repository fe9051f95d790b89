/*
 * Immutable pair of two strings with value equality. equals compares key and value with
 * Check.equal, and hashCode mixes the two hashes with a factor of 31. toString writes key and
 * value between decoded text pieces and closes with a parenthesis.
 */
package app.session;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import checks.Check;
import codec.Bytes;

/**
 * Key-value pair: (key, value).
 */
public final class KeyValuePair {
    public final String key;
    public final String value;

    /**
     * Both arguments are stored as given, with no null check, so key and value may be null.
     */
    public KeyValuePair(String str, String str2) throws UnsupportedEncodingException {
        byte[] bs = Base64.decode("ocgINA==", 2);
        int i = 0;
        int next;
        for (int j = 0; j < bs.length; j = next) {
            byte b = bs[j];
            next = j + 1;
            bs[j] = (byte) (Bytes.shift(next, 51, b, j) & 0xff);
        }
        byte[] bs1 = Bytes.nextBytes(2, "UTF-8", "jIKWnpuorg==", bs);
        for (; i < bs1.length; i++) {
            bs1[i] = (byte) (bs1[i] - 22 - i * 7 & 0xff);
        }
        new String(bs1, "UTF-8");
        this.key = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair other = (KeyValuePair) obj;
        if (!Check.equal(this.key, other.key)) {
            return false;
        }
        if (!Check.equal(this.value, other.value)) {
            return false;
        }
        return true;
    }

    /**
     * For a key hash of 1 and a value hash of 2 the result is 1*31+2 = 33; swapping them gives
     * 2*31+1 = 63, so the order of the pair matters.
     */
    @Override
    public final int hashCode() {
        // A null key or value hashes as 0, matching equals, which handles nulls.
        return (this.key == null ? 0 : this.key.hashCode()) * 31 + (this.value == null ? 0 : this.value.hashCode());
    }

    @Override
    public final String toString() {
        try {
            byte[] bs = Base64.decode("23gGmhyuOKhZ3XK3iQigJIg=", 2);
            int i = 0;
            int next;
            for (int j = 0; j < bs.length; j = next) {
                byte b = bs[j];
                next = j + 1;
                // Each byte is passed to Bytes.shift along with its index, the next index and 139,
                // and the result is masked to 8 bits.
                bs[j] = (byte) (Bytes.shift(next, 139, b, j) & 0xff);
            }
            String prefix = new String(bs, "UTF-8");
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(this.key);
            byte[] bs1 = Base64.decode("RzyTg5GTipGRYQ==", 2);
            for (; i < bs1.length; i++) {
                // Each byte gains 229 minus its index, modulo 256, so index 0 is shifted by 229
                // and index 1 by 228.
                bs1[i] = (byte) (bs1[i] + 229 - i & 0xff);
            }
            Bytes.appendDecoded(bs1, "UTF-8", sb);
            // Bytes.appendAndClose appends the value and the closing parenthesis and yields the
            // returned string.
            return Bytes.appendAndClose(sb, this.value, ')');
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
