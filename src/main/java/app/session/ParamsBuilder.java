/*
 * Pairs a VersionInfo with a DeviceFingerprint and turns them into a nested map. toMap puts
 * release and sdkInt into one inner map under the key os. It puts model, brand, device, token and
 * the source's text into a second inner map, with each key decoded from an embedded byte string.
 * The two inner maps become the two entries of the returned map. equals, hashCode and toString
 * cover both fields.
 */
package app.session;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import checks.Check;
import codec.Bytes;
import core.Pair;
import maps.MapFactory;

/**
 * Per-request context: config + device fingerprint.
 */
public final class ParamsBuilder {
    public final VersionInfo config;
    public final DeviceFingerprint deviceInfo;

    /**
     * Both fields are stored without a null check; toMap and hashCode dereference them, so they
     * must be non-null by the time those run.
     */
    public ParamsBuilder(VersionInfo config, DeviceFingerprint deviceInfo)
            throws UnsupportedEncodingException {
        byte[] bs = Base64.decode("NzlLPzo9", 2);
        for (int i = 0; i < bs.length; i++) {
            bs[i] = (byte) (bs[i] - 211 - i & 0xff);
        }
        new String(bs, "UTF-8");

        this.config = config;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Builds a nested map: an "os" section from the config and a second section from the device fingerprint.
     */
    public final Map toMap() throws UnsupportedEncodingException {
        byte[] bs = Base64.decode("ViYU9s20lA==", 2);
        int i = 0;
        int next;
        for (int j = 0; j < bs.length; j = next) {
            byte b = bs[j];
            next = j + 1;
            bs[j] = (byte) (Bytes.shift(next, 224, b, j) & 0xff);
        }
        String releaseKey = new String(bs, "UTF-8");
        VersionInfo config = this.config;
        String release = config.release;
        Pair releaseEntry = new Pair(releaseKey, release);
        byte[] bs1 = Base64.decode("QTlH", 2);
        for (int j = 0; j < bs1.length; j++) {
            // Each byte is lowered by 206 plus seven times its index; for the three bytes here the
            // offsets are 206, 213 and 220.
            bs1[j] = (byte) (bs1[j] - 206 - j * 7 & 0xff);
        }
        // Only two entries go into osEntries, so the os map holds exactly release and sdkInt;
        // sdkInt is stored as an Integer object, not as text.
        Pair[] osEntries = new Pair[2];
        osEntries[0] = releaseEntry;
        String sdkKey = new String(bs1, "UTF-8");
        Integer sdkInt = config.sdkInt;
        osEntries[1] = new Pair(sdkKey, sdkInt);
        Map osMap = MapFactory.of(osEntries);
        Pair osEntry = new Pair("os", osMap);
        byte[] bs2 = Base64.decode("XmZ+eHmC", 2);
        for (int j = 0; j < bs2.length; j++) {
            bs2[j] = (byte) (bs2[j] - 250 - j * 7 & 0xff);
        }
        String deviceSectionKey = new String(bs2, "UTF-8");
        byte[] bs3 = Base64.decode("io2DhY0=", 2);
        for (int j = 0; j < bs3.length; j++) {
            // Each byte is lowered by 29 plus its index, so the five bytes drop by 29 through 33.
            bs3[j] = (byte) (bs3[j] - 29 - j & 0xff);
        }
        String modelKey = new String(bs3, "UTF-8");
        DeviceFingerprint deviceInfo = this.deviceInfo;
        String model = deviceInfo.model;
        Pair modelEntry = new Pair(modelKey, model);
        byte[] bs4 = Base64.decode("yN/V6eY=", 2);
        for (int j = 0; j < bs4.length; j++) {
            bs4[j] = (byte) (bs4[j] - 102 - j * 7 & 0xff);
        }
        String brandKey = new String(bs4, "UTF-8");
        String brand = deviceInfo.brand;
        Pair brandEntry = new Pair(brandKey, brand);
        byte[] bs5 = Base64.decode("ORD3wJBo", 2);
        int next2;
        for (int j = 0; j < bs5.length; j = next2) {
            byte b = bs5[j];
            next2 = j + 1;
            bs5[j] = (byte) (Bytes.shift(next2, 213, b, j) & 0xff);
        }
        String deviceKey = new String(bs5, "UTF-8");
        String device = deviceInfo.device;
        Pair deviceEntry = new Pair(deviceKey, device);
        byte[] bs6 = Base64.decode("AAgWJw==", 2);
        for (int j = 0; j < bs6.length; j++) {
            bs6[j] = (byte) (bs6[j] - 159 - j * 7 & 0xff);
        }
        String tokenKey = new String(bs6, "UTF-8");
        String token = deviceInfo.token;
        Pair tokenEntry = new Pair(tokenKey, token);
        byte[] bs7 = Base64.decode("wMW8sQ==", 2);
        for (; i < bs7.length; i++) {
            // This loop uses a flat offset of 76 for every byte, with no index term.
            bs7[i] = (byte) (bs7[i] - 76 & 0xff);
        }
        // rootEntries is filled out of order: slot 0 gets the os entry now, and slot 1 gets the
        // device section only after its five entries are built into deviceMap.
        Pair[] rootEntries = new Pair[2];
        rootEntries[0] = osEntry;
        Pair[] deviceEntries = new Pair[5];
        deviceEntries[0] = modelEntry;
        deviceEntries[1] = brandEntry;
        deviceEntries[2] = deviceEntry;
        deviceEntries[3] = tokenEntry;
        String sourceKey = new String(bs7, "UTF-8");
        // source is turned into text with toString, so the map holds a String rather than the
        // SourceType value; a null source throws NullPointerException here.
        String source = deviceInfo.source.toString();
        deviceEntries[4] = new Pair(sourceKey, source);
        Map deviceMap = MapFactory.of(deviceEntries);
        rootEntries[1] = new Pair(deviceSectionKey, deviceMap);
        return MapFactory.of(rootEntries);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ParamsBuilder))
            return false;
        ParamsBuilder other = (ParamsBuilder) object;
        if (!Check.equal(this.config, other.config))
            return false;
        if (!Check.equal(deviceInfo, other.deviceInfo))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on config and deviceInfo directly; with a config hash of 1 and a
        // deviceInfo hash of 2 the result is 33.
        return this.config.hashCode() * 31 + deviceInfo.hashCode();
    }

    @Override
    public final String toString() {
        try {
            byte[] bs = Base64.decode("IBTcq2pA6t2jegEW6IA=", 2);
            int i = 0;
            int next;
            for (int j = 0; j < bs.length; j = next) {
                byte b = bs[j];
                next = j + 1;
                bs[j] = (byte) (Bytes.shift(next, 205, b, j) & 0xff);
            }
            String prefix = new String(bs, "UTF-8");
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(this.config);
            byte[] bs1 = Base64.decode("y19D5JUowmTc", 2);
            int next2;
            for (; i < bs1.length; i = next2) {
                byte b = bs1[i];
                next2 = i + 1;
                bs1[i] = (byte) (Bytes.shift(next2, 159, b, i) & 0xff);
            }
            Bytes.appendDecoded(bs1, "UTF-8", sb);
            // deviceInfo is appended through its own toString, so the fingerprint's fields appear
            // nested inside this text.
            return sb.append(deviceInfo).append(')').toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
