package net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Passes the request on unchanged.
 */
public final class DefaultInterceptor implements Interceptor {
    public final int kind;

    public DefaultInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
