/*
 * Builds a RectValue from two fixed strings and a map whose first entry pairs a computed key with
 * the given value, followed by every entry of Headers.INSTANCE. The second constructor passes its
 * arguments straight to RectValue.
 */
package app.report;

import android.util.Base64;

import codec.StringCodec;

import collections.Headers;
import collections.Maps;

import core.Pair;

import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapConfig
extends RectValue {
    public MapConfig(String value) throws UnsupportedEncodingException {
        byte[] bytes = Base64.decode("FiMe", 2);
        int i = 0;
        for (int j = 0; j < bytes.length; j++) {
            // First pass: byte j loses 169 + 7j, so byte 1 loses 176.
            bytes[j] = (byte) (bytes[j] - 169 - j * 7 & 0xff);
        }
        // The shifted bytes go through decodeWithKey, and a second shift of 224 + 7j then yields
        // the key.
        byte[] keyBytes = StringCodec.decodeWithKey(2, "UTF-8", "TVpV", bytes);
        for (int j = 0; j < keyBytes.length; j++) {
            keyBytes[j] = (byte) (keyBytes[j] - 224 - j * 7 & 0xff);
        }
        String key = new String(keyBytes, "UTF-8");
        Map map = Maps.of(new Pair(key, value));
        Headers extra = Headers.INSTANCE;
        byte[] firstBytes = Base64.decode("nMG5wg==", 2);
        for (int j = 0; j < firstBytes.length; j++) {
            firstBytes[j] = (byte) (firstBytes[j] - 83 & 0xff);
        }
        String first = new String(firstBytes, "UTF-8");
        byte[] secondBytes = Base64.decode("hai6sLe3", 2);
        for (; i < secondBytes.length; i++) {
            secondBytes[i] = (byte) (secondBytes[i] - 68 - i & 0xff);
        }
        String second = new String(secondBytes, "UTF-8");
        // the single entry first, then everything from the shared map
        AbstractMap merged = new LinkedHashMap<>(map);
        // putAll runs after the single entry, so if the shared map holds the same key its value
        // replaces the given one, while the entry keeps first position because LinkedHashMap does
        // not reorder on re-insertion.
        merged.putAll(extra);
        super(first, second, merged);
    }

    public MapConfig(String first, String second, Map map) throws UnsupportedEncodingException {
        super(first, second, map);
    }
}
