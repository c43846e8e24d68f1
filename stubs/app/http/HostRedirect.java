// Stands in for a hosts file: points the hosts the code hard-codes at the local stand-in server.
package app.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HostRedirect {
    // Remote hosts named in the code; every "*.example" host is redirected too.
    static final String[] HOSTS = {"www.youtube.com", "youtube.com", "api.themoviedb.org", "image.tmdb.org"};

    private static OkHttpClient client;

    // The base URL of the stand-in server (system property melvenor.standin), or null when unset.
    static HttpUrl base() {
        String value = System.getProperty("melvenor.standin");
        if (value == null || value.isEmpty()) {
            return null;
        }
        return HttpUrl.parse(value);
    }

    static boolean redirected(String host) {
        if (host.endsWith(".example")) {
            return true;
        }
        for (String h : HOSTS) {
            if (h.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    // The same URL on the stand-in server, keeping path and query; null when it stays as it is.
    static HttpUrl rewrite(HttpUrl url) {
        HttpUrl base = base();
        if (base == null || !redirected(url.host())) {
            return null;
        }
        // Unlike a hosts file, which changes only the address a name resolves to and affects every
        // program, this swaps scheme and port as well, adds X-Original-Host, and reaches only
        // requests made through client().
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl target = rewrite(request.url());
                    if (target == null) {
                        return chain.proceed(request);
                    }
                    return chain.proceed(request.newBuilder()
                            .url(target)
                            .header("X-Original-Host", request.url().host())
                            .build());
                }
            }).build();
        }
        return client;
    }
}
