/*
 * On success, fills the screen's items with the parsed chapters and keeps the unparsed text in
 * LocalCache, keyed by chapters, the book's id and the current language. It then shows the
 * chapters, and a later offline visit reads that entry.
 */
package C1;

import com.dravaro.a9thbooks.activities.ChaptersActivity;
import com.dravaro.a9thbooks.activities.SubjectActivity;
import com.dravaro.a9thbooks.utility.LocalCache;

/** Fills, stores and shows the chapters. */
public class ChaptersCallback extends ListCallback {
    private final ChaptersActivity screen;

    public ChaptersCallback(ChaptersActivity screen) {
        super(screen, screen.loader);
        this.screen = screen;
    }

    @Override
    public void onResponse(String response) {
        screen.items.addAll(LocalCache.parse(response));
        LocalCache.store(screen, "chapters", screen.bookId, SubjectActivity.sender, response);
        screen.showChapters(screen.items);
    }
}
