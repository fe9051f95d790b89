/*
 * Holds an immutable key made of a DataKind, a short code, an int sequence and a byte payload,
 * with equality over all four fields and a hash built from them. The text form joins decoded
 * labels with each field in order and renders the payload with Arrays.toString.
 */
package app.quavilio;

import android.util.Base64;

import codec.StringCodec;

import runtime.Check;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class SignatureKey
{
    public final DataKind type;
    public final short code;
    public final int sequence;
    public final byte[] payload;
    
    /**
     * The payload array is stored as passed, so a caller changing it later also changes this key's
     * hash and equality.
     */
    public SignatureKey(DataKind type, short code, int sequence, byte[] payload) throws UnsupportedEncodingException {
        super();
        // The decoded strings are not used.
        final byte[] decode = Base64.decode("DKRS8oAmxFMYr0Q=", 2);
        for (int i = 0; i < decode.length; ++i) {
            final byte b2 = decode[i];
            decode[i] = (byte)(StringCodec.transform(i + 1, 159, b2, i) & 0xFF);
        }
        // StringCodec.decodeNext takes a second Base64 text along with the first decoded buffer.
        // Each byte of its result is then shifted down by 87 plus its index.
        final byte[] decode2 = StringCodec.decodeNext(2, "UTF-8", "u7nNuw==", decode);
        for (int j = 0; j < decode2.length; ++j) {
            decode2[j] = (byte)(decode2[j] - 87 - j & 0xFF);
        }
        new String(decode2, "UTF-8");
        this.type = type;
        this.code = code;
        this.sequence = sequence;
        this.payload = payload;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SignatureKey)) {
            return false;
        }
        final SignatureKey other = (SignatureKey)o;
        // Type is compared by identity, code and sequence by value, and the payload through
        // Check.equal.
        return this.type == other.type && this.code == other.code && this.sequence == other.sequence && Check.equal(this.payload, other.payload);
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, letting int overflow wrap. Example: type hash h,
        // code 1, sequence 2 and payload hash p give ((h*31 + 1)*31 + 2)*31 + p. A negative code
        // lowers the sum, since the short is sign-extended.
        return ((this.type.hashCode() * 31 + this.code) * 31 + this.sequence) * 31 + Arrays.hashCode(this.payload);
    }
    
    @Override
    public final String toString() {
        try {
            final byte[] decode = Base64.decode("QFw7TlpeTlxdEVZOXFxKUE49YllOJg==", 2);
            // Each label byte is shifted back by a constant, and in some labels also by its
            // position. The mask & 0xFF keeps the result in byte range before UTF-8 decoding.
            for (int i = 0; i < decode.length; ++i) {
                decode[i] = (byte)(decode[i] - 233 & 0xFF);
            }
            final String s = new String(decode, "UTF-8");
            final StringBuilder sb = new StringBuilder(s);
            sb.append((Object)this.type);
            final byte[] decode3 = Base64.decode("trELBBkgHSowEjQU", 2);
            for (int j = 0; j < decode3.length; ++j) {
                decode3[j] = (byte)(decode3[j] - 138 - j * 7 & 0xFF);
            }
            StringCodec.appendTo(decode3, "UTF-8", sb);
            sb.append(this.code);
            final byte[] decode4 = Base64.decode("oJXp4PLetw==", 2);
            for (int k = 0; k < decode4.length; ++k) {
                decode4[k] = (byte)(decode4[k] - 116 - k & 0xFF);
            }
            StringCodec.appendTo(decode4, "UTF-8", sb);
            sb.append(this.sequence);
            final byte[] decode5 = Base64.decode("n5TZ1+vZtg==", 2);
            for (int l = 0; l < decode5.length; ++l) {
                decode5[l] = (byte)(decode5[l] - 115 - l & 0xFF);
            }
            StringCodec.appendTo(decode5, "UTF-8", sb);
            // Arrays.toString prints the payload as a bracketed list of signed byte values, such
            // as [1, -2], or as "null" for a null array.
            sb.append(Arrays.toString(this.payload));
            sb.append(')');
            return sb.toString();
        }
        catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including the checked encoding exception, without
            // a throws clause on toString.
            throw sneakyThrow(thrown);
        }
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
