/*
 * Runs one key-existence check as a coroutine body. It builds a KeyRequest from the repository and
 * scope, asks the repository's KeyStore to find the key, and passes true to the write callback
 * unless the lookup returns an EmptyValue. Any Exception from the lookup is logged and turns into
 * false, so the callback gets an answer either way. invoke makes a fresh instance through create,
 * which reuses the captured repository, scope, key and callback with the new continuation, and
 * then runs the body.
 */
package app.report;

import android.util.Base64;

import com.google.android.gms.internal.measurement.lvw;

import core.EmptyValue;
import core.Unit;

import coroutines.Continuation;

import data.Repository;

import functions.Function1;
import functions.Function2;

import intrinsics.SuspendState;

import lambdas.SuspendLambda;

import logging.Logger;

import request.KeyRequest;

import runtime.Lambda;

import scope.CoroutineScope;

import storage.KeyStore;

public final class ExistenceCheckCoroutine
extends SuspendLambda
implements Function2 {
    public final String $key;
    public final Repository $repository;
    public final RectValue $scope;
    public final Lambda $write;

    public ExistenceCheckCoroutine(Repository repository, RectValue scope, String key, Function1 write, Continuation continuation) {
        this.$repository = repository;
        this.$scope = scope;
        this.$key = key;
        this.$write = (Lambda) write;
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The incoming result is discarded; the body always starts from Unit.
        return ((ExistenceCheckCoroutine) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ExistenceCheckCoroutine(this.$repository, this.$scope, this.$key, (Function1) this.$write, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            Lambda write = this.$write;
            Repository repository = this.$repository;
            SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
            lvw.oa(object);
            try {
                // The request depends on both the repository and the captured scope, so each check
                // uses the current scope state.
                KeyRequest keyRequest = Repository.buildRequest(repository, this.$scope);
                // reports whether the lookup did not end in an empty result
                ((Function1) write).invoke(!(((KeyStore) repository.store).find(this.$key, keyRequest) instanceof EmptyValue));
            } catch (Exception e) {
                // The log tag and message are built only on failure, by Base64-decoding and then
                // shifting each byte down by 19 + 7j (byte 2 loses 33).
                byte[] headBytes = Base64.decode("Z3+NjZybsbbE", 2);
                int i = 0;
                for (int j = 0; j < headBytes.length; j++) {
                    headBytes[j] = (byte) (headBytes[j] - 19 - j * 7 & 0xff);
                }
                String head = new String(headBytes, "UTF-8");
                byte[] textBytes = Base64.decode("IDxFSUNDAFVRA1dKVEsIXU9XUVpTY2JqEmBZaGlYX14=", 2);
                for (; i < textBytes.length; i++) {
                    // Here byte i is shifted up by 38 − i, so byte 10 gains 28.
                    textBytes[i] = (byte) (textBytes[i] + 38 - i & 0xff);
                }
                // After logging, the callback still receives false, so a failed lookup looks the
                // same to the caller as a missing key.
                Logger.logError(head, new String(textBytes, "UTF-8"), e);
                ((Function1) write).invoke(Boolean.FALSE);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions such as UnsupportedEncodingException from new String are thrown
            // on unchanged rather than wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable be thrown without a throws
     * clause; the method never returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
