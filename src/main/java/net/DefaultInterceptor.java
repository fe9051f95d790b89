package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes the request on unchanged.
 */
public final class DefaultInterceptor implements Interceptor {
    /**
     * kind is not kept; every instance behaves the same.
     */
    public DefaultInterceptor(int kind) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Forwards the request as given, adding no headers or tags.
        return chain.proceed(chain.request());
    }
}
