/*
 * A Throwable that carries its own tag and message; since the implicit super() passes Throwable no
 * message, getMessage is overridden to return this field.
 */
package app.analytics2;

public final class TaggedException extends Throwable {
    public final String tag;
    public final String message;

    /**
     * Only the fields are set here; no cause is passed to Throwable.
     */
    public TaggedException(final String tag, final String message) {
        this.tag = tag;
        this.message = message;
    }

    // Decodes an encoded string; not called anywhere.
    private static String decodeString() {
        byte[] encoded = {18, -32, -107, -128, 47, 3, 28, 61, -128, -23, 112, 73, -30, -31, -56, -78, 3, -78, 75, -105, 104,
                -103, -112, 123, 84, -43, -117, -66, -31, 59, -71, -89, -113, -32, -10, -128, -103, 3, -125, 61, -34,
                -23, -90, 73, 12, -31, 55, -78, -125, -78, -63, -105, -44, -103, 75, 123, -79, -43, -79, -66, 80, 59,
                20, -89, -13, -32, 111, -128, -1, 3};
        byte[] decoded = new byte[35];
        for (int i = 0; i < 35; i++) {
            int pairIndex = i * 2;
            decoded[i] = (byte) ((encoded[pairIndex] & 0xff) - (i * 23 + 138 & 0xff) & 0xff ^ encoded[pairIndex + 1] & 0xff);
        }
        return new String(decoded);
    }

    /**
     * Throwable.toString and getLocalizedMessage both go through getMessage, so they show this
     * field instead of null.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
