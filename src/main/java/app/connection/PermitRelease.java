/*
 * Undoes or resets Throttle counters. zvv with kind 0 gives back one in-flight slot, and any other
 * kind logs a message and sets the issued count to zero. Both branches lock the Throttle instance,
 * the same monitor Throttle.acquire holds, so counter updates never interleave with its checks.
 */
package app.connection;

import android.util.Base64;

import codec.StringCodec;

import logging.Logger;

import pcq.fmk;

import qx.clq;

public final class PermitRelease extends clq implements qzm.mfx {
    // 0 releases one in-flight permit, anything else resets the issued count
    public final int kind;
    public final Throttle throttle;

    public PermitRelease(Throttle throttle, int kind) {
        super(0);
        this.kind = kind;
        this.throttle = throttle;
    }

    @Override
    public final Object zvv() {
        try {
            switch (this.kind) {
                case 0:
                    synchronized (this.throttle) {
                        // The count stops at zero, so releasing more times than acquired cannot
                        // drive it negative.
                        if (this.throttle.inFlight > 0) {
                            this.throttle.inFlight--;
                        }
                    }
                    return fmk.drx;
                default:
                    byte[] tagBytes = Base64.decode("4oUeqj7NVNx4", 2);
                    for (int i = 0; i < tagBytes.length; i++) {
                        byte b = tagBytes[i];
                        tagBytes[i] = (byte) (StringCodec.shift(i + 1, 142, b, i) & 0xff);
                    }
                    String tag = new String(tagBytes, "UTF-8");
                    byte[] messageBytes = Base64.decode("Fio5LDzpPjM+PEJDPDZE8zdES0VMPkxO", 2);
                    for (int i = 0; i < messageBytes.length; i++) {
                        messageBytes[i] = (byte) (messageBytes[i] - 196 - i & 0xff);
                    }
                    Logger.info(tag, new String(messageBytes, "UTF-8"));
                    // Only issued is cleared; in-flight permits keep their slots until each is
                    // released with kind 0.
                    synchronized (this.throttle) {
                        this.throttle.issued = 0;
                    }
                    return fmk.drx;
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked encoding exception, is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
