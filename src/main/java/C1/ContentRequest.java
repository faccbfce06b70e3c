/*
 * A Volley string request sent as a POST whose form body carries one field: the id, under the name
 * that number selects.
 */
package C1;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.Map;

/** Posts an id under the name that its number gives: 0 a subject, 1 a book, 2 a language. */
public class ContentRequest extends StringRequest {
    private final String id;
    private final int number;

    public ContentRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
            String id, int number) {
        super(Method.POST, url, listener, errorListener);
        this.id = id;
        this.number = number;
    }

    @Override
    protected Map<String, String> getParams() {
        // The number indexes the array directly, so only 0, 1 and 2 work; any other value throws
        // ArrayIndexOutOfBoundsException when Volley asks for the body.
        return Collections.singletonMap(new String[] {"subject", "book", "language"}[number], id);
    }
}
