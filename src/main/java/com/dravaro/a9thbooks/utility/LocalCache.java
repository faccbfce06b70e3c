/*
 * Keeps each list reply as raw JSON text in the private SharedPreferences file cache, keyed by
 * kind, id and language. Reads parse that text back into a list of JSONObject. Callbacks store the
 * text after a successful response. A getter returns null for a key never stored, which is
 * distinct from a stored empty list.
 */
package com.dravaro.a9thbooks.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The lists as the server sent them, by kind, id and language (null when none is stored). */
public class LocalCache {

    public static List getCachedSubjects(Context context, String language) {
        return read(context, key("subjects", "", language));
    }

    public static List getCachedBooks(Context context, String id, String language) {
        return read(context, key("books", id, language));
    }

    public static List getCachedChapters(Context context, String id, String language) {
        return read(context, key("chapters", id, language));
    }

    public static void store(Context context, String kind, String id, String language, String response) {
        // apply writes in the background; storing again under the same key replaces the old reply.
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key(kind, id, language), response).apply();
    }

    public static ArrayList parse(String response) {
        final ArrayList entries = new ArrayList<>();
        try {
            final JSONArray array = new JSONArray(response);
            // A bad element stops the loop: entries already added are kept and the error is only
            // printed, so text that cannot be parsed gives an empty list, never null.
            for (int i = 0; i < array.length(); i++) {
                entries.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entries;
    }

    public static boolean isOnline(Context context) {
        final NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static String key(String kind, String id, String language) {
        // For example, kind books, id 1 and language English give books/1/English; subjects pass
        // an empty id, giving subjects//English.
        return kind + "/" + id + "/" + language;
    }

    private static List read(Context context, String key) {
        final String response = context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, null);
        return response == null ? null : parse(response);
    }
}
