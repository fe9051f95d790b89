package plugin;

import android.net.TrafficStats;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import traffic.Platform;

/**
 * Passes the request on with the thread's traffic tagged, and clears the tag afterwards.
 */
public final class TaggedInterceptor implements Interceptor {
    public final int tag;

    public TaggedInterceptor(int tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The tag is set before proceeding, so sockets opened for this request are counted under
        // it.
        Platform.applyThreadTag(tag);
        try {
            return chain.proceed(chain.request());
        } finally {
            // It is cleared in finally, so a thrown IOException does not leave the tag on the
            // thread.
            TrafficStats.clearThreadStatsTag();
        }
    }
}
