/*
 * Static helpers. addRequest adds a Volley request to the queue that RequestQueueHolder keeps for
 * the context. The two string helpers join a prefix and a value.
 */
package common.net.request.util;

import android.content.Context;

import com.android.volley.Request;

import app.core.RequestQueueHolder;

/**
 * Small helpers for building and sending requests through the one queue.
 */
public class RequestHelper {

    public static void addRequest(Context context, Request<?> request) {
        RequestQueueHolder.getInstance(context).getRequestQueue().add(request);
    }

    public static String buildUrl(String prefix, String value) {
        return prefix + value;
    }

    public static String formatWithPrefix(String prefix, int value) {
        return prefix + value;
    }
}
