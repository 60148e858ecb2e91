package app.imageloader;

import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class OkHttpDownloader implements Downloader {

    public final OkHttpClient client;

    /**
     * If the cache cannot be set up, the client is still used without a disk cache.
     */
    public OkHttpDownloader(final File cacheDir, final long maxSize) {
        client = createClient();

        try {
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (IOException ignored) {
        }
    }

    @Override
    public Result load(Uri uri, int networkPolicy) throws IOException {

        CacheControl cacheControl = null;
        // A policy of 0 adds no Cache-Control, so ordinary HTTP caching rules apply.
        if (networkPolicy != 0) {
            if (CachePolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE never uses the network. A response that is not in the cache comes
                // back as 504, which the status check below turns into a ResponseException.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if ((CachePolicy.NO_CACHE.mask & networkPolicy) != 0) {
                    builder.noCache();
                }
                if ((CachePolicy.NO_STORE.mask & networkPolicy) != 0) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // The body is closed before throwing so the connection is released.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // A response revalidated against the cache also counts as fromCache.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // contentLength is -1 when the length is unknown. The caller owns the stream and must
        // close it.
        return new Result(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        // Timeouts: 15 s to connect, 20 s for reads and for writes.
        client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000L, TimeUnit.MILLISECONDS);
        return client;
    }

}
