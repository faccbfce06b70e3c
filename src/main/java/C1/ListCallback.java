/*
 * Base of the list screens' Volley listeners: each subclass supplies onResponse, and this shared
 * error path hides the screen's spinner and toasts the network-unavailable string, leaving the
 * list as it was.
 */
package C1;

import android.app.Activity;
import android.widget.Toast;

import C.LoadingIndicator;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dravaro.a9thbooks.R;

/** A list screen's Volley listener; after an error the button stays for a retry. */
public abstract class ListCallback implements Response.Listener<String>, Response.ErrorListener {
    private final Activity screen;
    private final LoadingIndicator loader;

    ListCallback(Activity screen, LoadingIndicator loader) {
        this.screen = screen;
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loader.hide();
        Toast.makeText(screen, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }
}
