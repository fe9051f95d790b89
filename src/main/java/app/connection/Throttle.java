/*
 * Limits permits with two counters kept under the instance lock. issued counts every grant against
 * config.current.limit, and inFlight counts unreleased grants against config.current.capacity.
 * acquire checks both, increments both and returns a Permit wrapping a kind-0 PermitRelease that
 * decrements inFlight.
 */
package app.connection;

import android.util.Base64;

import app.config.ConfigHolder;

import flow.Permit;

import java.io.UnsupportedEncodingException;

import util.Buffer;

public final class Throttle {
    public final Buffer buffer = new Buffer((char) 0, 9);
    public volatile ConfigHolder config = new ConfigHolder(null, 1, null);
    public int inFlight;
    public int issued;

    public final Permit acquire() throws UnsupportedEncodingException {
        synchronized (this) {
            // The limit is checked before capacity. With limit 3 and capacity 2, two acquires give
            // inFlight 2, so a third throws on capacity. After one release the third succeeds
            // (issued 3), and a fourth throws on the limit until issued is reset.
            if (this.issued >= this.config.current.limit) {
                byte[] limitBytes = Base64.decode("psHf1+Lx8Kr6BhMLHyocLukzRkxTUVZuand9iT2WkJOcqKyy", 2);
                for (int i = 0; i < limitBytes.length; i++) {
                    byte b = limitBytes[i];
                    limitBytes[i] = (byte) (b - 89 - i * 7 & 0xff);
                }
                throw new IllegalStateException(new String(limitBytes, "UTF-8"));
            }
            if (this.inFlight >= this.config.current.capacity) {
                byte[] capacityBytes = Base64.decode("JDlRQ0hRSv5PQVNDT1BKUgdLWFhZUVBiWF9fZRNmWldaYF5e", 2);
                for (int i = 0; i < capacityBytes.length; i++) {
                    byte b = capacityBytes[i];
                    capacityBytes[i] = (byte) (b + 41 - i & 0xff);
                }
                throw new IllegalStateException(new String(capacityBytes, "UTF-8"));
            }
            this.issued++;
            this.inFlight++;
        }
        // The Permit is built outside the lock, after both counters have already been taken.
        return new Permit(new PermitRelease(this, 0));
    }
}
