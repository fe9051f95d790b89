/*
 * Holds an immutable key/value string pair with value equality. The constructor builds a message
 * from Base64 bytes, Crypto.decode with the key, and per-byte shifts, then hands the value and
 * that message to Check.checkNotNull. toString builds a prefix, the key, a separator and the
 * value, and closes with ')'.
 */
package app.report;

import android.util.Base64;

import codec.StringCodec;

import java.io.UnsupportedEncodingException;

import runtime.Check;

import security.Crypto;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) throws UnsupportedEncodingException {
        // strings are kept encoded and decoded at runtime
        byte[] bytes = Base64.decode("CAoH/A37DOH8", 2);
        int i = 0;
        for (int j = 0; j < bytes.length; j++) {
            // Every byte is shifted down by 152, modulo 256.
            bytes[j] = (byte) (bytes[j] - 152 & 0xff);
        }
        byte[] decoded = Crypto.decode(bytes, "UTF-8", key, "6/H8/tTw", 2);
        for (; i < decoded.length; i++) {
            // Byte i gains 121 − i, so byte 3 gains 118.
            decoded[i] = (byte) (decoded[i] + 121 - i & 0xff);
        }
        Check.checkNotNull(value, new String(decoded, "UTF-8"));
        // The key goes through no check, and hashCode dereferences it, so a null key throws a
        // NullPointerException there.
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair other = (KeyValuePair) object;
        // Both fields must match under Check.areEqual; the key is compared first.
        if (!Check.areEqual(this.key, other.key)) {
            return false;
        }
        return Check.areEqual(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // The key hash times 31 plus the value hash: hashes 1 and 2 give 33.
        return this.key.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        try {
            byte[] bytes = Base64.decode("AOeiXCPnel0T2lFXF9KFVADPYjvS", 2);
            int i = 0;
            int next;
            for (int j = 0; j < bytes.length; j = next) {
                byte b = bytes[j];
                next = j + 1;
                // mixByte receives both the next index and the current one along with the constant
                // 189.
                bytes[j] = (byte) (StringCodec.mixByte(next, 189, b, j) & 0xff);
            }
            String prefix = new String(bytes, "UTF-8");
            StringBuilder builder = new StringBuilder(prefix);
            builder.append(this.key);
            byte[] separatorBytes = Base64.decode("lIjM0dvcscyl", 2);
            for (; i < separatorBytes.length; i++) {
                separatorBytes[i] = (byte) (separatorBytes[i] - 104 & 0xff);
            }
            StringCodec.appendText(separatorBytes, "UTF-8", builder);
            // The value is appended last, followed by the closing ')'.
            return StringCodec.finishWith(builder, this.value, ')');
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets toString pass checked exceptions through without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
