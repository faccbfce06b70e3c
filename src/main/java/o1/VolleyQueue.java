/*
 * Lazily created singleton around one Volley RequestQueue; getInstance is synchronized so
 * concurrent first calls create only one queue, and later calls ignore their context.
 */
package o1;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public class VolleyQueue {
    private static VolleyQueue instance;
    private final RequestQueue queue;

    private VolleyQueue(Context context) {
        // The application context keeps this long-lived queue from holding the activity that first
        // asked for it.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    public final void add(Request request) {
        queue.add(request);
    }
}
