/*
 * Handles failures reported through a coroutine context by writing one log line per throwable.
 * kind chooses among three tag and message pairs: 0, 1, and every other value. Each branch builds
 * its tag and message prefix from Base64 bytes through its own per-byte transform, appends the
 * throwable's string form, and passes both to Logger.logMessage.
 */
package app.report;

import android.util.Base64;

import codec.StringCodec;

import coroutines.ContextElement;
import coroutines.ContextKey;

import java.io.UnsupportedEncodingException;

import logging.Logger;

import scope.ErrorHandler;

public final class LogWriter
extends ContextElement
implements ErrorHandler {
    // selects which message is logged for a failure
    public final int kind;

    public LogWriter(ContextKey key, int n) {
        // kind is stored before the key reaches the ContextElement constructor.
        this.kind = n;
        super(key);
    }

    @Override
    public final void log(Throwable throwable) throws UnsupportedEncodingException {
        switch (this.kind) {
            case 0: {
                byte[] headBytes = Base64.decode("mbO5sw==", 2);
                int i = 0;
                for (int j = 0; j < headBytes.length; j++) {
                    // Byte j loses 73 + j, so byte 3 loses 76.
                    headBytes[j] = (byte) (headBytes[j] - 73 - j & 0xff);
                }
                String head = new String(headBytes, "UTF-8");
                byte[] textBytes = Base64.decode("yOf87/H+q/EF8fQABfsCAs+2", 2);
                for (; i < textBytes.length; i++) {
                    // Byte i gains 123 − i, so byte 5 gains 118.
                    textBytes[i] = (byte) (textBytes[i] + 123 - i & 0xff);
                }
                String text = new String(textBytes, "UTF-8");
                // StringBuilder.append(Object) uses String.valueOf, so a null throwable adds
                // "null" and does not throw.
                Logger.logMessage(head, new StringBuilder(text).append(throwable).toString());
                return;
            }
            case 1: {
                byte[] headBytes = Base64.decode("TVhZTE5ASUFC", 2);
                int i = 0;
                int next;
                for (int j = 0; j < headBytes.length; j = next) {
                    byte b = headBytes[j];
                    next = j + 1;
                    // mixByte receives the next index, the constant 249, the byte and its own
                    // index.
                    headBytes[j] = (byte) (StringCodec.mixByte(next, 249, b, j) & 0xff);
                }
                String head = new String(headBytes, "UTF-8");
                byte[] textBytes = Base64.decode("rzq7GogBGsxMpBOL/F7RPXbJ", 2);
                int following;
                for (; i < textBytes.length; i = following) {
                    byte b = textBytes[i];
                    following = i + 1;
                    // Same scheme as the tag, but with the constant 108.
                    textBytes[i] = (byte) (StringCodec.mixByte(following, 108, b, i) & 0xff);
                }
                String text = new String(textBytes, "UTF-8");
                Logger.logMessage(head, new StringBuilder(text).append(throwable).toString());
                return;
            }
            // Any kind other than 0 or 1, negative values included, reaches this branch.
            default: {
                byte[] headBytes = Base64.decode("RXR2cXd4iYl7kYmSlA==", 2);
                int i = 0;
                int next;
                for (int j = 0; j < headBytes.length; j = next) {
                    byte b = headBytes[j];
                    next = j + 1;
                    // The tag uses mixByte with the constant 2.
                    headBytes[j] = (byte) (StringCodec.mixByte(next, 2, b, j) & 0xff);
                }
                String head = new String(headBytes, "UTF-8");
                byte[] textBytes = Base64.decode("YoCUhoeTP4SXgoSPk4iOjVk/", 2);
                for (; i < textBytes.length; i++) {
                    // Every message byte is shifted down by 31.
                    textBytes[i] = (byte) (textBytes[i] - 31 & 0xff);
                }
                String text = new String(textBytes, "UTF-8");
                Logger.logMessage(head, new StringBuilder(text).append(throwable).toString());
                return;
            }
        }
    }
}
