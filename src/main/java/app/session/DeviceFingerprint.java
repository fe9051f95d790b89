/*
 * Immutable holder for the device's model, brand and device name, read from android.os.Build at
 * construction, plus a caller-supplied token and source. The constructor builds a message string
 * through a chain of byte transforms and Chain.next calls fed with each Build value and the token,
 * then passes it with source to Check.notNullParam before any field is set. equals and hashCode
 * cover all five fields, and toString writes them in a fixed order between decoded separators.
 */
package app.session;

import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import checks.Check;
import codec.Bytes;
import hashing.Hashes;
import text.Chain;

/**
 * Device metadata: model, brand, device name, token and source.
 */
public final class DeviceFingerprint {
    public final String model;
    public final String brand;
    public final String device;
    public final String token;
    public final SourceType source;

    /**
     * The Build values are captured once here, so an instance keeps the values seen at creation,
     * and two instances made on one device with equal token and source compare equal.
     */
    public DeviceFingerprint(String token, SourceType source)
            throws UnsupportedEncodingException {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        byte[] bs = Base64.decode("DxIIChI=", 2);
        int i = 0;
        for (int j = 0; j < bs.length; j++) {
            bs[j] = (byte) (bs[j] - 162 - j & 0xff);
        }
        byte[] bs1 = Chain.next(bs, "UTF-8", model, "VWVUYVc=", 2);
        for (int j = 0; j < bs1.length; j++) {
            bs1[j] = (byte) (bs1[j] - 243 & 0xff);
        }
        byte[] bs2 = Chain.next(bs1, "UTF-8", brand, "pKW2qaOl", 2);
        for (int j = 0; j < bs2.length; j++) {
            bs2[j] = (byte) (bs2[j] - 64 & 0xff);
        }
        byte[] bs3 = Chain.next(bs2, "UTF-8", device, "MztJWg==", 2);
        for (int j = 0; j < bs3.length; j++) {
            // Each byte is lowered by 210 plus seven times its index, so the offset grows by 7 per
            // position: 210, 217, 224 and so on, taken modulo 256.
            bs3[j] = (byte) (bs3[j] - 210 - j * 7 & 0xff);
        }
        byte[] bs4 = Chain.next(bs3, "UTF-8", token, "bm5gUA==", 2);
        int next;
        for (; i < bs4.length; i = next) {
            byte b = bs4[i];
            next = i + 1;
            bs4[i] = (byte) (Bytes.shift(next, 250, b, i) & 0xff);
        }
        // Only source is checked here; model, brand, device and token are stored without any null
        // check.
        Check.notNullParam(source, new String(bs4, "UTF-8"));
        this.model = model;
        this.brand = brand;
        this.device = device;
        this.token = token;
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceFingerprint)) {
            return false;
        }
        DeviceFingerprint other = (DeviceFingerprint) obj;
        if (!Check.equal(this.model, other.model)) {
            return false;
        }
        if (!Check.equal(this.brand, other.brand)) {
            return false;
        }
        if (!Check.equal(this.device, other.device)) {
            return false;
        }
        if (!Check.equal(this.token, other.token)) {
            return false;
        }
        // source is compared by reference rather than through Check.equal.
        return this.source == other.source;
    }

    @Override
    public final int hashCode() {
        // model.hashCode() and source.hashCode() are called directly, so hashCode needs both
        // non-null, while brand, device and token go through Hashes.combine.
        return Hashes.combine(Hashes.combine(Hashes.combine(this.model.hashCode() * 31, this.brand), this.device), this.token)
                + this.source.hashCode();
    }

    @Override
    public final String toString() {
        try {
            // Any exception raised while building the text, such as UnsupportedEncodingException
            // from the String constructor, is passed on unchanged by the catch below.
            byte[] bs = Base64.decode("1IYorDfKP/V+GGI4y1Hje90=", 2);
            int i = 0;
            int next;
            for (int j = 0; j < bs.length; j = next) {
                byte b = bs[j];
                next = j + 1;
                bs[j] = (byte) (Bytes.shift(next, 144, b, j) & 0xff);
            }
            String prefix = new String(bs, "UTF-8");
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(this.model);
            byte[] bs1 = Base64.decode("aV2fr56roXo=", 2);
            for (int j = 0; j < bs1.length; j++) {
                bs1[j] = (byte) (bs1[j] - 61 & 0xff);
            }
            Bytes.appendDecoded(bs1, "UTF-8", sb);
            sb.append(this.brand);
            byte[] bs2 = Base64.decode("si34gBiSE5z7", 2);
            int next2;
            for (int j = 0; j < bs2.length; j = next2) {
                byte b = bs2[j];
                next2 = j + 1;
                bs2[j] = (byte) (Bytes.shift(next2, 134, b, j) & 0xff);
            }
            Bytes.appendDecoded(bs2, "UTF-8", sb);
            sb.append(this.device);
            byte[] bs3 = Base64.decode("6+AiJCw3Ag==", 2);
            for (int j = 0; j < bs3.length; j++) {
                bs3[j] = (byte) (bs3[j] - 191 - j & 0xff);
            }
            Bytes.appendDecoded(bs3, "UTF-8", sb);
            sb.append(this.token);
            byte[] bs4 = Base64.decode("JRpvdW1jPA==", 2);
            for (; i < bs4.length; i++) {
                bs4[i] = (byte) (bs4[i] + 7 - i & 0xff);
            }
            Bytes.appendDecoded(bs4, "UTF-8", sb);
            // The source is appended through its own toString, then a closing parenthesis ends the
            // text.
            return sb.append(this.source).append(')').toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
