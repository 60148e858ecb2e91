/*
 * Keeps one process-wide Volley RequestQueue. getInstance lazily creates the holder, whose
 * constructor stores the context and builds a started queue with a disk cache in a volley folder
 * under the app's cache directory. Later getInstance calls return the same holder and ignore their
 * context argument.
 */
package app.core;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public static Context appContext;

    public RequestQueue requestQueue;

    public RequestQueueHolder(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context is used so the queue, which outlives any screen, does not
            // hold on to the Activity that was passed in.
            Context context = appContext.getApplicationContext();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(context.getCacheDir(), "volley");
            RequestQueue newRequestQueue = new RequestQueue(
                    new DiskBasedCache(
                            cacheDir),
                    network);

            // start the cache worker and the network workers
            newRequestQueue.start();

            // Stored only after start, so getRequestQueue always hands out a running queue.
            requestQueue = newRequestQueue;
        }
        return requestQueue;
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

}
