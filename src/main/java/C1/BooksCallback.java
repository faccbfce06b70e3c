/*
 * On success, appends the parsed books to the screen's items and saves the raw reply under kind
 * books, the screen's bookId and the language in SubjectActivity.sender. It then shows the list,
 * so the same key can feed it later without a network.
 */
package C1;

import com.dravaro.a9thbooks.activities.BooksActivity;
import com.dravaro.a9thbooks.activities.SubjectActivity;
import com.dravaro.a9thbooks.utility.LocalCache;

/** Fills, stores and shows the books. */
public class BooksCallback extends ListCallback {
    private final BooksActivity screen;

    public BooksCallback(BooksActivity screen) {
        super(screen, screen.loader);
        this.screen = screen;
    }

    @Override
    public void onResponse(String response) {
        screen.items.addAll(LocalCache.parse(response));
        LocalCache.store(screen, "books", screen.bookId, SubjectActivity.sender, response);
        screen.showBooks(screen.items);
    }
}
