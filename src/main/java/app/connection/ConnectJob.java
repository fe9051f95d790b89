/*
 * Applies a settings result to a connection. When the result carries ClientSettings, drx stores
 * them on the ConnectionController, sends the request for this id, pushes a LocationInfo into the
 * controller's EventSink, schedules a SessionHandler, starts the session and marks the state
 * machine SUCCESS. It then posts a SessionEvent and reports the finishConnect outcome through the
 * Trio held in the callback's state, releasing its latch. A failure inside those steps marks
 * FAILURE and calls callback.fail instead. A result with no settings only calls callback.fail, and
 * any throwable leaves drx unchecked through sneakyThrow.
 */
package app.connection;

import android.util.Base64;
import android.util.Log;

import callbacks.ConnectCallback;

import codec.StringCodec;

import app.config.ClientSettings;

import crypto.Crypto;

import events.Dispatcher;

import flow.StateMachine;

import java.util.concurrent.CountDownLatch;

import logging.Logger;

import pcq.fmk;

import qx.clq;

import qzm.bvr;

import report.LocationInfo;
import app.report.MapConfig;
import report.SinkHandle;

import session.SessionEvent;

import tracking.EventSink;

import util.Trio;

public final class ConnectJob extends clq implements bvr {
    public final ConnectCallback callback;
    public final ConnectionController controller;
    public final String id;

    public ConnectJob(ConnectCallback callback, ConnectionController controller, String id) {
        super(1);
        this.callback = callback;
        this.controller = controller;
        this.id = id;
    }

    @Override
    public final Object drx(Object p1) {
        // The outer try catches the checked UnsupportedEncodingException from the string
        // constructors and any ClassCastException from the casts below, and rethrows them
        // unchanged.
        try {
            // A failed result carries no settings
            Object value = ((pcq.amv) p1).dck;
            // A pcq.ot value becomes null and takes the else branch; any other non-null value must
            // be a ClientSettings or the cast throws.
            ClientSettings prof = (ClientSettings) (value instanceof pcq.ot ? null : value);
            if (prof != null) {
                ConnectionController controller = this.controller;
                StateMachine machine = controller.machine;
                EventSink sink = controller.sink;
                try {
                    // Settings are stored first because every later step reads
                    // controller.settings; if a later step throws, the new settings stay assigned.
                    controller.settings = prof;
                    controller.sendRequest(this.id);

                    LocationInfo location = new LocationInfo(
                            controller.settings.region,
                            controller.settings.label
                    );
                    // The sink's own monitor guards the location write, and the scheduler below is
                    // handed that same LocationInfo instance.
                    synchronized (sink) {
                        sink.location = location;
                    }

                    controller.setupScheduler((SinkHandle) sink.handle, location);
                    // The SessionHandler is registered under this job's id with the controller's
                    // oneHourMillis interval.
                    controller.connector.schedule(
                            this.id,
                            ConnectionController.oneHourMillis,
                            new SessionHandler(controller, 0)
                    );

                    controller.startSession(controller.settings);

                    if (controller.settings.flags.enabled) {
                        // Only when settings.flags.enabled is set is a MapConfig built from a
                        // decoded constant and sent through the sink with a second decoded key and
                        // FIRST_ACTION.
                        byte[] mapBytes = Base64.decode("K05TTlhNSkkFTlNOWQ==", 2);
                        for (int i = 0; i < mapBytes.length; i++) {
                            byte b = mapBytes[i];
                            mapBytes[i] = (byte) (b - 229 & 0xff);
                        }

                        MapConfig map = new MapConfig(new String(mapBytes, "UTF-8"));
                        byte[] keyBytes = Base64.decode("vK62", 2);
                        for (int i = 0; i < keyBytes.length; i++) {
                            byte b = keyBytes[i];
                            keyBytes[i] = (byte) (b + 183 - i & 0xff);
                        }
                        sink.send(map, new String(keyBytes, "UTF-8"), LogAction.FIRST_ACTION);
                    }

                    // SUCCESS is registered only after every step above has returned without
                    // throwing.
                    machine.register(Mode.SUCCESS);
                } catch (Exception ex) {
                    // Any exception from the steps above lands here. A warning is logged with the
                    // exception's message appended, FAILURE is registered and the callback fails,
                    // and drx returns without posting a SessionEvent or touching the latch.
                    byte[] tagBytes = Base64.decode("PmtvYw==", 2);
                    for (int i = 0; i < tagBytes.length; i++) {
                        byte b = tagBytes[i];
                        tagBytes[i] = (byte) (b + 5 - i & 0xff);
                    }
                    String tag = new String(tagBytes, "UTF-8");

                    byte[] prefixBytes = Base64.decode("rtDf6envsg0PxxcjJTfqFEdMU1xiG3B4dHxYRQ==", 2);
                    for (int i = 0; i < prefixBytes.length; i++) {
                        byte b = prefixBytes[i];
                        prefixBytes[i] = (byte) (b - 104 - i * 7 & 0xff);
                    }
                    String message = new StringBuilder(new String(prefixBytes, "UTF-8")).append(ex.getMessage()).toString();
                    byte[] seedBytes = Base64.decode("/PD9", 2);
                    for (int i = 0; i < seedBytes.length; i++) {
                        byte b = seedBytes[i];
                        seedBytes[i] = (byte) (b - 136 - i * 7 & 0xff);
                    }
                    byte[] keyBytes = StringCodec.decodeKeyed(2, "UTF-8", "SVZR", seedBytes);
                    for (int i = 0; i < keyBytes.length; i++) {
                        keyBytes[i] = (byte) (keyBytes[i] - 220 - i * 7 & 0xff);
                    }
                    byte[] logTagBytes = Crypto.mix(keyBytes, "UTF-8", message, "S1JW", 2);
                    for (int i = 0; i < logTagBytes.length; i++) {
                        logTagBytes[i] = (byte) (logTagBytes[i] + 2 - i & 0xff);
                    }
                    Log.w(new String(logTagBytes, "UTF-8"), "[" + tag + "] " + message);

                    machine.register(Mode.FAILURE);

                    byte[] failureBytes = Base64.decode("ECw1OTMz8EVB8z1DP0v4HElISUxM/y5QRkg=", 2);
                    for (int i = 0; i < failureBytes.length; i++) {
                        byte b = failureBytes[i];
                        failureBytes[i] = (byte) (b + 54 - i & 0xff);
                    }
                    this.callback.fail(new String(failureBytes, "UTF-8"));
                    return fmk.drx;
                }

                Dispatcher.post(new SessionEvent(this.id, null));
                // Report the outcome to the caller waiting on the latch
                try {
                    // The callback state is read as a Trio of the controller to finish, a boolean
                    // array whose slot 0 receives the outcome, and a CountDownLatch. Because
                    // result[0] is written before countDown, a thread returning from await sees
                    // the outcome.
                    Trio state = (Trio) this.callback.state;
                    boolean[] result = (boolean[]) state.second;
                    try {
                        ((ConnectionController) state.first).finishConnect();
                        result[0] = true;
                    } catch (Exception e) {
                        result[0] = false;
                    }
                    ((CountDownLatch) state.third).countDown();
                } catch (Exception e) {
                    // If the state does not have that shape, the resulting exception is only
                    // logged here and drx still returns normally.
                    byte[] errorBytes = Base64.decode("TXNveyh8f25vcoGCMHlzgXiBe4k4f3uEiIKCWUA=", 2);
                    for (int i = 0; i < errorBytes.length; i++) {
                        byte b = errorBytes[i];
                        errorBytes[i] = (byte) (b + 252 - i & 0xff);
                    }
                    Logger.error(new StringBuilder(new String(errorBytes, "UTF-8")).append(e).toString());
                }
                return fmk.drx;
            } else {
                // When there are no settings, the callback fails with a decoded message and no
                // controller state changes.
                byte[] missingBytes = Base64.decode("DTM8KDQyLutAPDk0PvFBRfQ3SEZDPkj7P0xMTUVEVkxTUw==", 2);
                for (int i = 0; i < missingBytes.length; i++) {
                    byte b = missingBytes[i];
                    missingBytes[i] = (byte) (b + 60 - i & 0xff);
                }
                String message = new String(missingBytes, "UTF-8");

                this.callback.fail(message);
                return fmk.drx;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write throw, since the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
