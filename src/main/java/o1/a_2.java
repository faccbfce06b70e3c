package o1;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue. */
public class a_2 {
    private static a_2 instance;
    private final RequestQueue queue;

    private a_2(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized a_2 j(Context context) {
        if (instance == null) {
            instance = new a_2(context);
        }
        return instance;
    }

    public final void a(Request request) {
        queue.add(request);
    }
}
