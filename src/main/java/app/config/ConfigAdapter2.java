/*
 * Converts between JSON objects and ClientSettings as a TypeAdapter subclass. The constructor
 * builds a nine-entry field-name table and gets one delegate adapter per value type from
 * AdapterFactory; every key and adapter name is stored as Base64 text and rebuilt at runtime by
 * per-byte arithmetic before UTF-8 decoding. read walks the object's members and hands each one,
 * by its table position, to a delegate. It rejects explicit nulls for five fields and tracks three
 * of them in a bitmask. It then builds the result through a direct constructor or through a
 * reflected eleven-argument constructor kept in constructorCache. write emits the same nine names
 * in table order, and read and toString rethrow any throwable unchecked.
 */
package app.config;

import android.util.Base64;

import json.Environment;
import json.JsonReader;
import json.JsonWriter;
import json.TypeAdapter;

import adapters.AdapterFactory;
import codec.StringCodec;
import errors.DecodeException;
import fields.FieldNames;
import markers.TypeTokens;
import checks.Check;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;

/**
 * Instances hold the name table, six delegates and the cached constructor; after construction only
 * constructorCache changes.
 */
public final class ConfigAdapter2 extends TypeAdapter {
    /**
     * Filled lazily by the first read that takes the reflective path, and volatile so a lookup
     * made on one thread is visible to others. Two threads can both see null and each look the
     * constructor up; each then works with its own local copy, and the later write replaces the
     * earlier one.
     */
    public volatile Constructor constructorCache;
    /**
     * The order of entries is the contract with the switch in read: position 0 is name, 1 edu, 2
     * county, 3 titles, 4 files, 5 field, 6 fieldName, 7 date, 8 kind. Reordering the arguments to
     * FieldNames.of without reordering the cases would send values to the wrong variables.
     */
    public final FieldNames fieldNames;
    /**
     * Shared by name, titles and files; read stores its results without a null check, so those
     * three may end up null.
     */
    public final TypeAdapter textAdapter;
    /**
     * Shared by edu and county, both String; read throws if either comes back null.
     */
    public final TypeAdapter labelAdapter;
    /**
     * Each of the next four delegates serves one field of its own type; field is the only
     * non-String value that read lets stay null.
     */
    public final TypeAdapter fieldAdapter;
    public final TypeAdapter fieldNameAdapter;
    public final TypeAdapter dateAdapter;
    public final TypeAdapter kindAdapter;

    /**
     * Declares UnsupportedEncodingException only because of the new String(bytes, "UTF-8") calls,
     * and every Java platform must support UTF-8. Delegates are requested once here, so every
     * later read or write reuses them.
     */
    public ConfigAdapter2(Environment environment) throws UnsupportedEncodingException {
        super();
        // Flag 2 is Android's Base64.NO_WRAP; the returned array is then rewritten in place, byte
        // by byte, before it becomes a String.
        byte[] bytes = Base64.decode("ISQpHyE=", 2);
        for (int i = 0; i < bytes.length; i++) {
            // Because & binds more loosely than + and -, the whole sum is masked into 0..255
            // before the cast, so a negative difference wraps. A byte of 10 at index 3 with offset
            // 180 gives (10 - 180 - 3) & 0xFF = -173 & 0xFF = 83. Every block below has this shape
            // with its own constant, sometimes also minus i or i * 7.
            bytes[i] = (byte) (bytes[i] - 180 - i & 0xFF);
        }
        new String(bytes, "UTF-8");

        byte[] bytes1 = Base64.decode("+foI+Af+BQn+BAM=", 2);
        for (int i = 0; i < bytes1.length; i++) {
            bytes1[i] = (byte) (bytes1[i] - 149 & 0xFF);
        }
        // This string becomes the first table entry, the key that read maps to case 0.
        String nameKey = new String(bytes1, "UTF-8");

        byte[] bytes2 = Base64.decode("7O7r4PHf8MXg", 2);
        for (int i = 0; i < bytes2.length; i++) {
            bytes2[i] = (byte) (bytes2[i] - 124 & 0xFF);
        }
        String eduKey = new String(bytes2, "UTF-8");

        byte[] bytes3 = Base64.decode("KPLBhyEB", 2);
        for (int i = 0; i < bytes3.length; i++) {
            // Some blocks hand the per-byte step to StringCodec.decodeByte with the 1-based
            // position, a constant, the byte and the 0-based index; only the low eight bits of its
            // result are kept.
            bytes3[i] = (byte) (StringCodec.decodeByte(i + 1, 196, bytes3[i], i) & 0xFF);
        }
        String countyKey = new String(bytes3, "UTF-8");

        byte[] bytes4 = Base64.decode("cHp5iHWZmg==", 2);
        for (int i = 0; i < bytes4.length; i++) {
            // Here the offset grows by 7 per position, so index 2 subtracts 4 + 14 = 18.
            bytes4[i] = (byte) (bytes4[i] - 4 - i * 7 & 0xFF);
        }
        String titlesKey = new String(bytes4, "UTF-8");

        byte[] bytes5 = Base64.decode("N0E/PEZNIz8=", 2);
        for (int i = 0; i < bytes5.length; i++) {
            bytes5[i] = (byte) (bytes5[i] - 212 - i & 0xFF);
        }
        String filesKey = new String(bytes5, "UTF-8");

        byte[] bytes6 = Base64.decode("hX6CfHeFhw==", 2);
        for (int i = 0; i < bytes6.length; i++) {
            bytes6[i] = (byte) (bytes6[i] - 14 - i & 0xFF);
        }
        String fieldKey = new String(bytes6, "UTF-8");

        byte[] bytes7 = Base64.decode("TkNOTFJTTEpQSg==", 2);
        for (int i = 0; i < bytes7.length; i++) {
            bytes7[i] = (byte) (bytes7[i] - 218 - i & 0xFF);
        }
        String fieldNameKey = new String(bytes7, "UTF-8");

        byte[] bytes8 = Base64.decode("PS83MTozQ0JK", 2);
        for (int i = 0; i < bytes8.length; i++) {
            bytes8[i] = (byte) (bytes8[i] + 55 - i & 0xFF);
        }
        String dateKey = new String(bytes8, "UTF-8");

        byte[] bytes9 = Base64.decode("YVxUY2BZSCVHODpC", 2);
        for (int i = 0; i < bytes9.length; i++) {
            bytes9[i] = (byte) (StringCodec.decodeByte(i + 1, 251, bytes9[i], i) & 0xFF);
        }
        // The nine keys must be passed in exactly this order; the ninth is rebuilt inline from
        // bytes9 rather than held in a named local.
        FieldNames names = FieldNames.of(nameKey, eduKey, countyKey, titlesKey, filesKey,
                fieldKey, fieldNameKey, dateKey, new String(bytes9, "UTF-8"));

        byte[] bytes10 = Base64.decode("5lWPDYX9cA==", 2);
        for (int i = 0; i < bytes10.length; i++) {
            bytes10[i] = (byte) (StringCodec.decodeByte(i + 1, 119, bytes10[i], i) & 0xFF);
        }
        new String(bytes10, "UTF-8");
        // Assigned only after all nine keys exist, so the final field is written once with the
        // complete table.
        fieldNames = names;

        // Each delegate below is requested by value type plus a string rebuilt the same way just
        // before the call.
        byte[] bytes11 = Base64.decode("peg4arv0PYO6AkM=", 2);
        for (int i = 0; i < bytes11.length; i++) {
            bytes11[i] = (byte) (StringCodec.decodeByte(i + 1, 65, bytes11[i], i) & 0xFF);
        }
        String textAdapterName = new String(bytes11, "UTF-8");
        byte[] bytes12 = Base64.decode("w8fF1drM2pGYmZqW", 2);
        for (int i = 0; i < bytes12.length; i++) {
            bytes12[i] = (byte) (bytes12[i] + 158 - i & 0xFF);
        }
        new String(bytes12, "UTF-8");
        textAdapter = AdapterFactory.adapter(environment, String.class, textAdapterName);

        byte[] bytes13 = Base64.decode("EBkdGTEmPho8", 2);
        for (int i = 0; i < bytes13.length; i++) {
            bytes13[i] = (byte) (bytes13[i] - 160 - i * 7 & 0xFF);
        }
        String labelAdapterName = new String(bytes13, "UTF-8");
        byte[] bytes14 = Base64.decode("kpWSoaWWo1lfX19a", 2);
        for (int i = 0; i < bytes14.length; i++) {
            bytes14[i] = (byte) (bytes14[i] - 49 & 0xFF);
        }
        new String(bytes14, "UTF-8");
        // A second String delegate, requested with a different name string, is used for edu and
        // county.
        labelAdapter = AdapterFactory.adapter(environment, String.class, labelAdapterName);

        byte[] bytes15 = Base64.decode("nJSXkIqXmA==", 2);
        for (int i = 0; i < bytes15.length; i++) {
            bytes15[i] = (byte) (bytes15[i] - 37 & 0xFF);
        }
        String fieldAdapterName = new String(bytes15, "UTF-8");
        byte[] bytes16 = Base64.decode("+Pv4Bwv8Cb/FxcXA", 2);
        for (int i = 0; i < bytes16.length; i++) {
            bytes16[i] = (byte) (bytes16[i] - 151 & 0xFF);
        }
        new String(bytes16, "UTF-8");
        fieldAdapter = AdapterFactory.adapter(environment, FieldInfo.class, fieldAdapterName);

        byte[] bytes17 = Base64.decode("U0dRTlNTS0hNRg==", 2);
        for (int i = 0; i < bytes17.length; i++) {
            bytes17[i] = (byte) (bytes17[i] - 223 & 0xFF);
        }
        String fieldNameAdapterName = new String(bytes17, "UTF-8");
        byte[] bytes18 = Base64.decode("cHRygod5hz5FRkdD", 2);
        for (int i = 0; i < bytes18.length; i++) {
            bytes18[i] = (byte) (bytes18[i] - 15 - i & 0xFF);
        }
        new String(bytes18, "UTF-8");
        fieldNameAdapter = AdapterFactory.adapter(environment, FieldNameInfo.class, fieldNameAdapterName);

        byte[] bytes19 = Base64.decode("zBZ2yCl64jmZ", 2);
        for (int i = 0; i < bytes19.length; i++) {
            bytes19[i] = (byte) (StringCodec.decodeByte(i + 1, 88, bytes19[i], i) & 0xFF);
        }
        String dateAdapterName = new String(bytes19, "UTF-8");
        byte[] bytes20 = Base64.decode("v8PB0dbI1o2UlZaS", 2);
        for (int i = 0; i < bytes20.length; i++) {
            bytes20[i] = (byte) (bytes20[i] + 162 - i & 0xFF);
        }
        new String(bytes20, "UTF-8");
        dateAdapter = AdapterFactory.adapter(environment, DateInfo.class, dateAdapterName);

        byte[] bytes21 = Base64.decode("PkRHYWltZ098eIWY", 2);
        for (int i = 0; i < bytes21.length; i++) {
            bytes21[i] = (byte) (bytes21[i] - 216 - i * 7 & 0xFF);
        }
        String kindAdapterName = new String(bytes21, "UTF-8");
        byte[] bytes22 = Base64.decode("HigsQk1FWRYjKjEz", 2);
        for (int i = 0; i < bytes22.length; i++) {
            bytes22[i] = (byte) (bytes22[i] - 189 - i * 7 & 0xFF);
        }
        new String(bytes22, "UTF-8");
        kindAdapter = AdapterFactory.adapter(environment, KindInfo.class, kindAdapterName);
    }

    /**
     * Returns a ClientSettings; every failure, including checked reflection exceptions, leaves
     * through the catch at the end with its type unchanged.
     */
    @Override
    public final Object read(JsonReader in) {
        try {
            byte[] bytes = Base64.decode("ycPG0Njs", 2);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] - 87 - i * 7 & 0xFF);
            }
            // The reader goes to Check.checkParameter together with a rebuilt label before any
            // token is consumed.
            Check.checkParameter(in, new String(bytes, "UTF-8"));
            in.beginObject();

            // Every slot starts null, so a key absent from the input leaves its slot null; the
            // checks after the loop decide whether that is allowed.
            KindInfo kindDecoded = null;
            // -1 has every bit set. Cases 6, 7 and 8 clear bits 6, 7 and 8 once their value is
            // read and non-null, so any of those bits still set after the loop marks a field that
            // was absent.
            int _set = -1;
            String nameDecoded = null;
            String eduDecoded = null;
            String countyDecoded = null;
            String titlesDecoded = null;
            String filesDecoded = null;
            FieldInfo fieldDecoded = null;
            FieldNameInfo fieldNameDecoded = null;
            DateInfo dateDecoded = null;

            while (in.hasNext()) {
                // selectName gets the whole table, and its result is used as a position in it,
                // with -1 for a name not listed.
                switch (in.selectName(fieldNames)) {
                    case -1:
                        // Both the name and its value are skipped so the reader sits at the next
                        // member; skipping only the name would leave the value for the next
                        // selectName.
                        in.skipName();
                        in.skipValue();
                        break;
                    case 0:
                        // A repeated key overwrites the earlier value, here and in every other
                        // case.
                        nameDecoded = (String) textAdapter.read(in);
                        break;
                    case 1:
                        eduDecoded = (String) labelAdapter.read(in);
                        // An explicit JSON null is rejected at once, while an absent edu key is
                        // caught only after the loop. The exception comes from StringCodec.abort,
                        // given rebuilt bytes, a charset name, a rebuilt field label and the
                        // reader.
                        if (eduDecoded == null) {
                            byte[] bytes4 = Base64.decode("Mjs/O1NIYDxe", 2);
                            for (int i = 0; i < bytes4.length; i++) {
                                bytes4[i] = (byte) (bytes4[i] - 194 - i * 7 & 0xFF);
                            }
                            String fieldDecode = new String(bytes4, "UTF-8");
                            byte[] bytes5 = Base64.decode("Nj9DP1dMZEBi", 2);
                            for (int i = 0; i < bytes5.length; i++) {
                                bytes5[i] = (byte) (bytes5[i] - 198 - i * 7 & 0xFF);
                            }
                            DecodeException ex = StringCodec.abort(bytes5, "UTF-8", fieldDecode, in);
                            byte[] bytes6 = Base64.decode("Ofezi0gCxZtRFcSwbDGyfUIHxw==", 2);
                            for (int i = 0; i < bytes6.length; i++) {
                                bytes6[i] = (byte) (StringCodec.decodeByte(i + 1, 196, bytes6[i], i) & 0xFF);
                            }
                            new String(bytes6, "UTF-8");
                            throw ex;
                        }
                        break;
                    case 2:
                        // Same null handling as edu, with its own label strings.
                        countyDecoded = (String) labelAdapter.read(in);
                        if (countyDecoded == null) {
                            byte[] bytes7 = Base64.decode("foSPkWeD", 2);
                            for (int i = 0; i < bytes7.length; i++) {
                                bytes7[i] = (byte) (bytes7[i] - 26 - i & 0xFF);
                            }
                            String fieldDecode = new String(bytes7, "UTF-8");
                            byte[] bytes8 = Base64.decode("PkNNTiM+", 2);
                            for (int i = 0; i < bytes8.length; i++) {
                                bytes8[i] = (byte) (bytes8[i] - 218 & 0xFF);
                            }
                            DecodeException ex2 = StringCodec.abort(bytes8, "UTF-8", fieldDecode, in);
                            byte[] bytes9 = Base64.decode("TEU8T0c8Oks8OyVMQ0P/BQUFAA==", 2);
                            for (int i = 0; i < bytes9.length; i++) {
                                bytes9[i] = (byte) (bytes9[i] - 215 & 0xFF);
                            }
                            new String(bytes9, "UTF-8");
                            throw ex2;
                        }
                        break;
                    case 3:
                        // titles and files accept null from textAdapter without any check.
                        titlesDecoded = (String) textAdapter.read(in);
                        break;
                    case 4:
                        filesDecoded = (String) textAdapter.read(in);
                        break;
                    case 5:
                        // field has no bit in the mask and is never checked for null.
                        fieldDecoded = (FieldInfo) fieldAdapter.read(in);
                        break;
                    case 6:
                        fieldNameDecoded = (FieldNameInfo) fieldNameAdapter.read(in);
                        // A null here throws before the bit below is cleared, so bit 6 is cleared
                        // only by a non-null value; a repeated key clears an already cleared bit
                        // and changes nothing.
                        if (fieldNameDecoded == null) {
                            byte[] bytes10 = Base64.decode("40fBLqMTe+hdxg==", 2);
                            for (int i = 0; i < bytes10.length; i++) {
                                bytes10[i] = (byte) (StringCodec.decodeByte(i + 1, 111, bytes10[i], i) & 0xFF);
                            }
                            String fieldDecode = new String(bytes10, "UTF-8");
                            byte[] bytes11 = Base64.decode("u7C7ub/Aube9tw==", 2);
                            for (int i = 0; i < bytes11.length; i++) {
                                bytes11[i] = (byte) (bytes11[i] - 71 - i & 0xFF);
                            }
                            DecodeException ex3 = StringCodec.abort(bytes11, "UTF-8", fieldDecode, in);
                            byte[] bytes12 = Base64.decode("RT83S0Q6OUs9PShQSEkGDQ4PCw==", 2);
                            for (int i = 0; i < bytes12.length; i++) {
                                bytes12[i] = (byte) (bytes12[i] - 208 - i & 0xFF);
                            }
                            new String(bytes12, "UTF-8");
                            throw ex3;
                        }
                        _set &= ~(1 << 6);  // Убираем 0x40
                        break;
                    case 7:
                        // date follows the same rule with bit 7.
                        dateDecoded = (DateInfo) dateAdapter.read(in);
                        if (dateDecoded == null) {
                            byte[] bytes13 = Base64.decode("LR8nISojMzI6", 2);
                            for (int i = 0; i < bytes13.length; i++) {
                                bytes13[i] = (byte) (bytes13[i] - 185 - i & 0xFF);
                            }
                            String fieldDecode = new String(bytes13, "UTF-8");
                            byte[] bytes14 = Base64.decode("emx0bndwgH+H", 2);
                            for (int i = 0; i < bytes14.length; i++) {
                                bytes14[i] = (byte) (bytes14[i] - 6 - i & 0xFF);
                            }
                            DecodeException ex4 = StringCodec.abort(bytes14, "UTF-8", fieldDecode, in);
                            byte[] bytes15 = Base64.decode("vreuwbmurL2urZe+tbVxd3d3cg==", 2);
                            for (int i = 0; i < bytes15.length; i++) {
                                bytes15[i] = (byte) (bytes15[i] - 73 & 0xFF);
                            }
                            new String(bytes15, "UTF-8");
                            throw ex4;
                        }
                        _set &= ~(1 << 7);  // Убираем 0x80
                        break;
                    case 8:
                        // kind follows the same rule with bit 8, the highest bit the mask uses.
                        kindDecoded = (KindInfo) kindAdapter.read(in);
                        if (kindDecoded == null) {
                            byte[] bytes16 = Base64.decode("IyMgNDY0KAoxJy47", 2);
                            for (int i = 0; i < bytes16.length; i++) {
                                bytes16[i] = (byte) (bytes16[i] + 67 - i & 0xFF);
                            }
                            String fieldDecode = new String(bytes16, "UTF-8");
                            byte[] bytes17 = Base64.decode("ysnF2NnWyarQxcvX", 2);
                            for (int i = 0; i < bytes17.length; i++) {
                                bytes17[i] = (byte) (bytes17[i] - 100 & 0xFF);
                            }
                            DecodeException ex5 = StringCodec.abort(bytes17, "UTF-8", fieldDecode, in);
                            byte[] bytes18 = Base64.decode("9/Dn+vLn5fbn5tD37u6qsLCwqw==", 2);
                            for (int i = 0; i < bytes18.length; i++) {
                                bytes18[i] = (byte) (bytes18[i] - 130 & 0xFF);
                            }
                            new String(bytes18, "UTF-8");
                            throw ex5;
                        }
                        _set &= ~(1 << 8);  // Убираем 0x100
                        break;
                    default:
                        break;
                }
            }

            // Consumes the closing brace only after hasNext reports no more members.
            in.endObject();

            // -449 means the fields at bits 0x40, 0x80 and 0x100 were all read
            if (_set == -449) {
                // edu and county have no mask bits, so their presence is checked separately on
                // both construction paths.
                if (eduDecoded != null) {
                    if (countyDecoded != null) {
                        byte[] bytes19 = Base64.decode("d4iJk1Gepr3H0uGX4/C1AgomMedFSgVdaHE6hZaXoV+9zM3MkfDuAMcQDio0NANMWFdicz9vjaGot8HDytnc", 2);
                        for (int i = 0; i < bytes19.length; i++) {
                            bytes19[i] = (byte) (StringCodec.decodeByte(i + 1, 9, bytes19[i], i) & 0xFF);
                        }
                        // Each of the three mask-tracked values goes to Check.validate with its
                        // own rebuilt message before the nine-argument constructor runs.
                        Check.validate(fieldNameDecoded, new String(bytes19, "UTF-8"));
                        byte[] bytes20 = Base64.decode("UF5cYx5obYGIkJxPmKJkrrPM1Ifi5Jzx+f/FDRsZINs2QkA8/lpVZChuaYKJhlKYoZ2ls3ypwc/P3t3z+AY=", 2);
                        for (int i = 0; i < bytes20.length; i++) {
                            bytes20[i] = (byte) (bytes20[i] - 226 - i * 7 & 0xFF);
                        }
                        Check.validate(dateDecoded, new String(bytes20, "UTF-8"));
                        byte[] bytes21 = Base64.decode("n6efoFWZmKanqa9cn6Nfo6K1t2S5tWe2uLh4usK6u3DFy8O5dcvAyYfHvM/Qx43N0MbI0JOszMnd393Rs9rQ1+Q=", 2);
                        for (int i = 0; i < bytes21.length; i++) {
                            bytes21[i] = (byte) (bytes21[i] + 207 - i & 0xFF);
                        }
                        Check.validate(kindDecoded, new String(bytes21, "UTF-8"));
                        // Fast path: all nine values go straight to the constructor, with no
                        // reflection and no mask.
                        return new ClientSettings(nameDecoded, eduDecoded, countyDecoded, titlesDecoded,
                                filesDecoded, fieldDecoded, fieldNameDecoded, dateDecoded, kindDecoded);
                    }
                    // Reached when county is absent; here the exception comes from
                    // StringCodec.abortAt rather than the abort used for explicit nulls.
                    byte[] bytes23 = Base64.decode("GB0nKP0Y", 2);
                    for (int i = 0; i < bytes23.length; i++) {
                        bytes23[i] = (byte) (bytes23[i] - 180 & 0xFF);
                    }
                    String fieldDecode = new String(bytes23, "UTF-8");
                    byte[] bytes24 = Base64.decode("vsrb47/h", 2);
                    for (int i = 0; i < bytes24.length; i++) {
                        bytes24[i] = (byte) (bytes24[i] - 90 - i * 7 & 0xFF);
                    }
                    DecodeException ex7 = StringCodec.abortAt(bytes24, "UTF-8", fieldDecode, in);
                    byte[] bytes25 = Base64.decode("QD1ISUBGQCpNS01DUVRaChESEw8=", 2);
                    for (int i = 0; i < bytes25.length; i++) {
                        bytes25[i] = (byte) (bytes25[i] - 211 - i & 0xFF);
                    }
                    new String(bytes25, "UTF-8");
                    throw ex7;
                }
                // Reached when edu is absent, whether or not county was read.
                byte[] bytes26 = Base64.decode("2NrXzN3L3LHM", 2);
                for (int i = 0; i < bytes26.length; i++) {
                    bytes26[i] = (byte) (bytes26[i] - 104 & 0xFF);
                }
                String fieldDecode = new String(bytes26, "UTF-8");
                byte[] bytes27 = Base64.decode("kpWTiZuKnHKO", 2);
                for (int i = 0; i < bytes27.length; i++) {
                    bytes27[i] = (byte) (bytes27[i] - 34 - i & 0xFF);
                }
                DecodeException ex6 = StringCodec.abortAt(bytes27, "UTF-8", fieldDecode, in);
                byte[] bytes28 = Base64.decode("V1RfYFddV0FkYmRaaGtxISgpKiY=", 2);
                for (int i = 0; i < bytes28.length; i++) {
                    bytes28[i] = (byte) (bytes28[i] - 234 - i & 0xFF);
                }
                new String(bytes28, "UTF-8");
                throw ex6;
            }

            // Reached when at least one of fieldName, date and kind was absent. The field is read
            // once into a local, so the rest of the method works with a single value.
            Constructor ctor = constructorCache;
            if (ctor == null) {
                // Eleven parameter types: the nine value types in table order, then int for the
                // mask, then the type taken from TypeTokens.markerType. If ClientSettings declares
                // no such constructor, getDeclaredConstructor throws NoSuchMethodException, which
                // the catch below rethrows.
                Class[] ctorParams = new Class[11];
                ctorParams[0] = String.class;
                ctorParams[1] = String.class;
                ctorParams[2] = String.class;
                ctorParams[3] = String.class;
                ctorParams[4] = String.class;
                ctorParams[5] = FieldInfo.class;
                ctorParams[6] = FieldNameInfo.class;
                ctorParams[7] = DateInfo.class;
                ctorParams[8] = KindInfo.class;
                Class markerType = TypeTokens.markerType;
                ctorParams[9] = int.class;
                ctorParams[10] = markerType;
                ctor = ClientSettings.class.getDeclaredConstructor(ctorParams);
                // Stored before Check.inspect runs, so unless threads race the lookup happens once
                // per adapter.
                constructorCache = ctor;

                byte[] bytes22 = Base64.decode("z0m/KlLHNqUP", 2);
                for (int i = 0; i < bytes22.length; i++) {
                    bytes22[i] = (byte) (StringCodec.decodeByte(i + 1, 110, bytes22[i], i) & 0xFF);
                }
                Check.inspect(ctor, new String(bytes22, "UTF-8"));
            }

            // On this path too, edu and county must both be present; if either is absent, read
            // throws before the constructor is called.
            if (eduDecoded != null) {
                if (countyDecoded != null) {
                    Object[] args = new Object[11];
                    // Boxed for the Object[] argument list. If only date is absent, bits 6 and 8
                    // are cleared, so _set = -1 - 64 - 256 = -321 and bit 7 stays set. Bits 0 to 5
                    // and 9 upward are set in every case.
                    Integer mask = _set;
                    args[0] = nameDecoded;
                    args[1] = eduDecoded;
                    args[2] = countyDecoded;
                    args[3] = titlesDecoded;
                    args[4] = filesDecoded;
                    args[5] = fieldDecoded;
                    args[6] = fieldNameDecoded;
                    args[7] = dateDecoded;
                    args[8] = kindDecoded;
                    args[9] = mask;
                    // The final marker-typed argument is always null.
                    args[10] = null;
                    // Anything the constructor throws arrives wrapped in InvocationTargetException
                    // and leaves read through the catch below.
                    Object result = ctor.newInstance(args);
                    byte[] bytes29 = Base64.decode("z8fardPZ28nXzdCUm5ydmQ==", 2);
                    for (int i = 0; i < bytes29.length; i++) {
                        bytes29[i] = (byte) (bytes29[i] - 97 - i & 0xFF);
                    }
                    // The new object goes to Check.inspect before the cast back to ClientSettings.
                    Check.inspect(result, new String(bytes29, "UTF-8"));
                    return (ClientSettings) result;
                }
                // county absent on the reflective path, reported through abortAt as on the fast
                // path.
                byte[] bytes30 = Base64.decode("lJqlp32Z", 2);
                for (int i = 0; i < bytes30.length; i++) {
                    bytes30[i] = (byte) (bytes30[i] - 48 - i & 0xFF);
                }
                String fieldDecode = new String(bytes30, "UTF-8");
                byte[] bytes31 = Base64.decode("ur/Jyp+6", 2);
                for (int i = 0; i < bytes31.length; i++) {
                    bytes31[i] = (byte) (bytes31[i] - 86 & 0xFF);
                }
                DecodeException ex8 = StringCodec.abortAt(bytes31, "UTF-8", fieldDecode, in);
                byte[] bytes32 = Base64.decode("msT8Kk6BqL8POmmMx/cqBztpl8A=", 2);
                for (int i = 0; i < bytes32.length; i++) {
                    bytes32[i] = (byte) (StringCodec.decodeByte(i + 1, 45, bytes32[i], i) & 0xFF);
                }
                new String(bytes32, "UTF-8");
                throw ex8;
            }
            // edu absent on the reflective path.
            byte[] bytes33 = Base64.decode("3+Lg1ujX6b/b", 2);
            for (int i = 0; i < bytes33.length; i++) {
                bytes33[i] = (byte) (bytes33[i] + 145 - i & 0xFF);
            }
            String fieldDecode = new String(bytes33, "UTF-8");
            byte[] bytes34 = Base64.decode("oqShlqeVpnuW", 2);
            for (int i = 0; i < bytes34.length; i++) {
                bytes34[i] = (byte) (bytes34[i] - 50 & 0xFF);
            }
            DecodeException ex9 = StringCodec.abortAt(bytes34, "UTF-8", fieldDecode, in);
            byte[] bytes35 = Base64.decode("1z6zHn/vU6c0nAho4E2910izHoQ=", 2);
            for (int i = 0; i < bytes35.length; i++) {
                bytes35[i] = (byte) (StringCodec.decodeByte(i + 1, 106, bytes35[i], i) & 0xFF);
            }
            new String(bytes35, "UTF-8");
            throw ex9;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes all nine members in table order whatever their values; null fields are passed to the
     * delegates as they are.
     */
    @Override
    public final void write(JsonWriter out, Object value) throws UnsupportedEncodingException {
        // A value of any other type fails here with ClassCastException before anything is written.
        ClientSettings settings = (ClientSettings) value;
        byte[] bytes = Base64.decode("HxsTHxEf", 2);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - 168 - i & 0xFF);
        }
        // The writer goes to Check.checkParameter before the value is checked for null.
        Check.checkParameter(out, new String(bytes, "UTF-8"));

        // A null value throws NullPointerException with a rebuilt message, and nothing is written.
        if (settings == null) {
            byte[] bytes2 = Base64.decode("CvwOHhUW3jwtRvpPXVtiHiRihHqQR5ejXHG4xsTLuc7a4KqysAsNxSMlIzUt70RSUFdTW2xsLot9j5+Wq20=", 2);
            for (int i = 0; i < bytes2.length; i++) {
                bytes2[i] = (byte) (bytes2[i] - 148 - i * 7 & 0xFF);
            }
            String fieldDecode = new String(bytes2, "UTF-8");
            throw new NullPointerException(fieldDecode);
        }
        out.beginObject();

        byte[] bytes3 = Base64.decode("nqCvoLCosLWrsrI=", 2);
        for (int i = 0; i < bytes3.length; i++) {
            bytes3[i] = (byte) (bytes3[i] - 58 - i & 0xFF);
        }
        // writeName receives the rewritten bytes and a charset name rather than a String. For the
        // output to be read back into the same slots, each name written must equal the matching
        // entry of fieldNames.
        StringCodec.writeName(bytes3, "UTF-8", out);
        textAdapter.write(out, settings.name);

        byte[] bytes4 = Base64.decode("PUA+NEY1Rx05", 2);
        for (int i = 0; i < bytes4.length; i++) {
            bytes4[i] = (byte) (bytes4[i] + 51 - i & 0xFF);
        }
        StringCodec.writeName(bytes4, "UTF-8", out);
        // edu and county are written through labelAdapter, the same delegate read uses for them.
        labelAdapter.write(out, settings.edu);

        byte[] bytes5 = Base64.decode("MDxNVTFT", 2);
        for (int i = 0; i < bytes5.length; i++) {
            bytes5[i] = (byte) (bytes5[i] - 204 - i * 7 & 0xFF);
        }
        StringCodec.writeName(bytes5, "UTF-8", out);
        labelAdapter.write(out, settings.county);

        byte[] bytes6 = Base64.decode("naGao4qoow==", 2);
        for (int i = 0; i < bytes6.length; i++) {
            bytes6[i] = (byte) (bytes6[i] + 207 - i & 0xFF);
        }
        StringCodec.writeName(bytes6, "UTF-8", out);
        textAdapter.write(out, settings.titles);

        byte[] bytes7 = Base64.decode("1+Hf3Obtw98=", 2);
        for (int i = 0; i < bytes7.length; i++) {
            bytes7[i] = (byte) (bytes7[i] + 140 - i & 0xFF);
        }
        StringCodec.writeName(bytes7, "UTF-8", out);
        textAdapter.write(out, settings.files);

        byte[] bytes8 = Base64.decode("CwQIAv0LDQ==", 2);
        for (int i = 0; i < bytes8.length; i++) {
            bytes8[i] = (byte) (bytes8[i] - 148 - i & 0xFF);
        }
        StringCodec.writeName(bytes8, "UTF-8", out);
        // field may be null here, as read allows.
        fieldAdapter.write(out, settings.field);

        byte[] bytes9 = Base64.decode("vftPluUvcbgHSg==", 2);
        for (int i = 0; i < bytes9.length; i++) {
            bytes9[i] = (byte) (StringCodec.decodeByte(i + 1, 73, bytes9[i], i) & 0xFF);
        }
        StringCodec.writeName(bytes9, "UTF-8", out);
        fieldNameAdapter.write(out, settings.fieldName);

        byte[] bytes10 = Base64.decode("GrJgAK9OBKlX", 2);
        for (int i = 0; i < bytes10.length; i++) {
            bytes10[i] = (byte) (StringCodec.decodeByte(i + 1, 166, bytes10[i], i) & 0xFF);
        }
        StringCodec.writeName(bytes10, "UTF-8", out);
        dateAdapter.write(out, settings.date);

        byte[] bytes11 = Base64.decode("zMvH2tvYy6zSx83Z", 2);
        for (int i = 0; i < bytes11.length; i++) {
            bytes11[i] = (byte) (bytes11[i] - 102 & 0xFF);
        }
        StringCodec.writeName(bytes11, "UTF-8", out);
        kindAdapter.write(out, settings.kind);

        // Closes the object opened above; beginObject and endObject must stay paired.
        out.endObject();
    }

    /**
     * Builds the description from one rebuilt string and passes it through Check.inspect before
     * returning it.
     */
    @Override
    public final String toString() {
        try {
            // The capacity of 34 only sizes the initial buffer; StringBuilder grows if the
            // appended text is longer.
            StringBuilder sb = new StringBuilder(34);
            byte[] bytes = Base64.decode("1foKCBwSLCQqF0dKUCpUWG55cYVCc42cpbGpjsHHxtDVng==", 2);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] - 142 - i * 7 & 0xFF);
            }
            String s1 = sb.append(new String(bytes, "UTF-8")).toString();

            byte[] bytes2 = Base64.decode("BAbxGR4cKCjw/QQLDQ==", 2);
            for (int i = 0; i < bytes2.length; i++) {
                bytes2[i] = (byte) (bytes2[i] - 144 - i * 7 & 0xFF);
            }
            Check.inspect(s1, new String(bytes2, "UTF-8"));

            return s1;
        } catch (Throwable thrown) {
            // The same unchecked rethrow as in read, here covering the UTF-8 decoding and
            // Check.inspect.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so at runtime the original object is rethrown as
        // it is. Because T is inferred as RuntimeException at each call site, callers need not
        // declare checked exceptions. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
