package traffic;

import okhttp3.HttpUrl;

public final class TrafficTags {
    /** One tag per host, so traffic is counted by the host it goes to. */
    public static int tagFor(HttpUrl url) {
        // HttpUrl keeps hosts in lowercase, so case variants of a host share one tag.
        return url.host().hashCode();
    }
}
