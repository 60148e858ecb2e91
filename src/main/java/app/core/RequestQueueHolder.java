package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.LruCache;

import network.http.CacheWorker;
import network.http.HttpQueue;
import network.http.NetworkWorker;
import network.http.impl.DiskCache;
import network.http.impl.HttpNetwork;
import network.http.impl.UrlConnectionStack;

import java.io.File;
import java.util.HashMap;

/**
 * Holds one HTTP queue for the whole process; getInstance creates the holder at most once.
 */
public class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public static Context appContext;

    public HttpQueue requestQueue;

    public RequestQueueHolder(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
        HttpQueue queue = requestQueue;

        new LruCache<>(20);
        new HashMap<>();
        new HashMap<>();

        new android.os.Handler(Looper.getMainLooper());
    }

    /**
     * Builds the queue on the first call and returns the same queue afterwards. This method is not
     * synchronized, so first use should go through getInstance.
     */
    public HttpQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context keeps a passed-in Activity from being held by the cache and
            // the worker threads.
            Context context = appContext.getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;
            HttpNetwork network = new HttpNetwork(new UrlConnectionStack());
            // Responses are cached on disk under the app cache directory, which the system may
            // clear.
            File cacheDir = new File(context.getCacheDir(), "volley");
            HttpQueue newRequestQueue = new HttpQueue(
                    new DiskCache(
                            cacheDir),
                    network);

            // stop running workers, then start the cache worker and a fresh set of network workers
            CacheWorker cacheWorker = newRequestQueue.cacheWorker;
            if (cacheWorker != null) {
                cacheWorker.quit();
            }
            for (NetworkWorker worker : newRequestQueue.networkWorkers) {
                if (worker != null) {
                    worker.quit = true;
                    worker.interrupt();
                }
            }
            newRequestQueue.cacheWorker = new CacheWorker(newRequestQueue.cacheQueue, newRequestQueue.networkQueue,
                    newRequestQueue.cache, newRequestQueue.delivery);
            newRequestQueue.cacheWorker.start();
            // One network worker per slot of networkWorkers, so the length of that array sets how
            // many requests run at once.
            for (int i = 0; i < newRequestQueue.networkWorkers.length; i++) {
                NetworkWorker worker = new NetworkWorker(newRequestQueue.networkQueue, newRequestQueue.network,
                        newRequestQueue.cache, newRequestQueue.delivery);
                newRequestQueue.networkWorkers[i] = worker;
                worker.start();
            }

            requestQueue = newRequestQueue;
        }
        return requestQueue;
    }

    /**
     * Synchronized so that concurrent first calls cannot create two holders and two sets of
     * threads.
     */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

}
