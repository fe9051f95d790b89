/*
 * Holds an immutable name and integer version with value equality and a hash that combines both
 * fields. The text form wraps the name and the version between two decoded label strings and ends
 * with ')'.
 */
package app.quavilio;

import android.util.Base64;

import codec.StringCodec;

import runtime.Check;

import java.io.UnsupportedEncodingException;

public final class NamedVersion
{
    public final String name;
    public final int version;
    
    /**
     * UnsupportedEncodingException is declared only because of the byte-to-String step. The two
     * fields are then stored as passed.
     */
    public NamedVersion(final String name, final int version) throws UnsupportedEncodingException {
        super();
        // The decoded string is not used.
        final byte[] decode = Base64.decode("dXlpf3M=", 2);
        for (int i = 0; i < decode.length; ++i) {
            final byte b2 = decode[i];
            decode[i] = (byte)(StringCodec.transform(i + 1, 2, b2, i) & 0xFF);
        }
        new String(decode, "UTF-8");
        this.name = name;
        this.version = version;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NamedVersion)) {
            return false;
        }
        final NamedVersion other = (NamedVersion)o;
        // Both parts must match: names through Check.equal and versions by exact comparison.
        return Check.equal(this.name, other.name) && this.version == other.version;
    }
    
    @Override
    public final int hashCode() {
        // Calls name.hashCode() directly, so it needs a non-null name. Example: name "a" (hash 97)
        // and version 2 give 97 * 31 + 2 = 3009.
        return this.name.hashCode() * 31 + this.version;
    }
    
    @Override
    public final String toString() {
        try {
            // Each label comes from Base64 bytes, with every byte passed through
            // StringCodec.transform using its position. The first label becomes the builder's
            // prefix, and StringCodec.appendTo adds the second between the name and the version.
            final byte[] decode = Base64.decode("uzatFnXkTJokevZefDCa8GzGBw==", 2);
            for (int i = 0; i < decode.length; ++i) {
                final byte b2 = decode[i];
                decode[i] = (byte)(StringCodec.transform(i + 1, 104, b2, i) & 0xFF);
            }
            final String s = new String(decode, "UTF-8");
            final StringBuilder sb = new StringBuilder(s);
            sb.append(this.name);
            final byte[] decode3 = Base64.decode("EOkiBdnDqJBvLg==", 2);
            for (int j = 0; j < decode3.length; ++j) {
                final byte b2 = decode3[j];
                decode3[j] = (byte)(StringCodec.transform(j + 1, 228, b2, j) & 0xFF);
            }
            StringCodec.appendTo(decode3, "UTF-8", sb);
            sb.append(this.version);
            sb.append(')');
            return sb.toString();
        }
        catch (Throwable thrown) {
            // Any throwable, including the checked UnsupportedEncodingException, is rethrown
            // unchanged, so toString needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * The cast to the type parameter T makes a checked exception pass as unchecked. The method
     * never returns normally; the RuntimeException return type only lets callers write "throw
     * sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
