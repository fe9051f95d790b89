/*
 * Immutable value holding the five parts of a URL: scheme, host, path, query and fragment. The
 * constructor first runs a chain of byte transforms and decode steps, two of which also take the
 * scheme and the query. It then stores the five strings as given. equals compares all five fields,
 * hashCode folds them together starting from the scheme's hash, and toString interleaves labelled
 * text with each field.
 */
package app.report;

import codec.StringCodec;

import android.util.Base64;

import checks.Check;

import crypto.Crypto;

import hashing.Hashing;

import java.io.UnsupportedEncodingException;

public final class UrlParts {
    public final String fragment;
    public final String host;
    public final String path;
    public final String query;
    public final String scheme;

    /**
     * The decode chain runs before any field is assigned, so an UnsupportedEncodingException from
     * it means no object is built.
     */
    public UrlParts(String scheme, String host, String path, String query, String fragment) throws UnsupportedEncodingException {
        byte[] data = Base64.decode("shFkteJP", Base64.NO_WRAP);
        int length = data.length;
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            data[i2] = (byte) (StringCodec.shift(i2 + 1, 81, data[i2], i2) & 0xff);
        }
        data = Crypto.decodeNextWith(data, "UTF-8", scheme, "19nWy9zK27DL", 2);
        int length2 = data.length;
        for (int i3 = 0; i3 < length2; i3++) {
            data[i3] = (byte) (data[i3] - 103 & 0xff);
        }
        data = StringCodec.decodeNext(2, "UTF-8", "HrZsFrVkDA==", data);
        length2 = data.length;
        for (int i4 = 0; i4 < length2; i4++) {
            data[i4] = (byte) (StringCodec.shift(i4 + 1, 168, data[i4], i4) & 0xff);
        }
        data = StringCodec.decodeNext(2, "UTF-8", "CQIXHhsoLhAy", data);
        length2 = data.length;
        for (int i5 = 0; i5 < length2; i5++) {
            data[i5] = (byte) (data[i5] - 150 - i5 * 7 & 0xff);
        }
        data = Crypto.decodeNextWith(data, "UTF-8", query, "iHqSkI+jsA==", 2);
        length2 = data.length;
        while (i < length2) {
            data[i] = (byte) (data[i] - 18 - i * 7 & 0xff);
            i++;
        }
        // The decoded string is built and not kept; only the five parameters become state.
        new String(data, "UTF-8");
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UrlParts)) {
            return false;
        }
        UrlParts that = (UrlParts) other;
        // Fields are compared in the order scheme, host, path, query, fragment, and the first
        // mismatch returns false.
        if (!Check.areEqual(this.scheme, that.scheme)) {
            return false;
        }
        if (!Check.areEqual(this.host, that.host)) {
            return false;
        }
        if (!Check.areEqual(this.path, that.path)) {
            return false;
        }
        if (!Check.areEqual(this.query, that.query)) {
            return false;
        }
        if (!Check.areEqual(this.fragment, that.fragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode calls hashCode() directly on scheme and fragment, so both must be non-null
        // here. host, path and query are folded in through Hashing.mix, and the fragment's hash is
        // added last.
        int hash = Hashing.mix(Hashing.mix(Hashing.mix(this.scheme.hashCode() * 31, this.host), this.path), this.query);
        return this.fragment.hashCode() + hash;
    }

    @Override
    public final String toString() {
        try {
            // The text is built by alternating decoded label segments with the fields in scheme,
            // host, path, query, fragment order, and it ends with ')'.
            byte[] data = Base64.decode("vM3UzdXN3Nrhq9fWztHPkMnW19axzKU=", Base64.NO_WRAP);
            int length = data.length;
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                data[i2] = (byte) (data[i2] - 104 & 0xff);
            }
            StringBuilder sb = new StringBuilder(new String(data, "UTF-8"));
            sb.append(this.scheme);
            data = Base64.decode("UWvhCSxHfpLJxAUE", Base64.NO_WRAP);
            length = data.length;
            for (int i3 = 0; i3 < length; i3++) {
                data[i3] = (byte) (StringCodec.shift(i3 + 1, 37, data[i3], i3) & 0xff);
            }
            StringCodec.appendDecoded(data, "UTF-8", sb);
            sb.append(this.host);
            data = Base64.decode("A/hPP01PRk1NHQ==", Base64.NO_WRAP);
            length = data.length;
            for (int i4 = 0; i4 < length; i4++) {
                data[i4] = (byte) (data[i4] + 41 - i4 & 0xff);
            }
            StringCodec.appendDecoded(data, "UTF-8", sb);
            sb.append(this.path);
            data = Base64.decode("GQ5iVWRlXGNjP1s1", Base64.NO_WRAP);
            length = data.length;
            for (int i5 = 0; i5 < length; i5++) {
                data[i5] = (byte) (data[i5] + 19 - i5 & 0xff);
            }
            StringCodec.appendDecoded(data, "UTF-8", sb);
            sb.append(this.query);
            data = Base64.decode("IRZtWWtjXGpxOw==", Base64.NO_WRAP);
            length = data.length;
            while (i < length) {
                data[i] = (byte) (data[i] - 245 - i & 0xff);
                i++;
            }
            StringCodec.appendDecoded(data, "UTF-8", sb);
            return StringCodec.appendAndClose(sb, this.fragment, ')');
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is checked; sneakyThrow lets toString, which cannot
            // declare it, throw it unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no cast check runs and the original
        // exception object is thrown as is.
        throw (T) thrown;
    }
}
