/*
 * On success, appends the parsed subjects to the screen's items and stores the raw reply with an
 * empty id, the key getCachedSubjects reads for that language; it then shows the list.
 */
package C1;

import com.dravaro.a9thbooks.activities.SubjectActivity;
import com.dravaro.a9thbooks.utility.LocalCache;

/** Fills, stores and shows the subjects. */
public class SubjectsCallback extends ListCallback {
    private final SubjectActivity screen;

    public SubjectsCallback(SubjectActivity screen) {
        super(screen, screen.loader);
        this.screen = screen;
    }

    @Override
    public void onResponse(String response) {
        screen.items.addAll(LocalCache.parse(response));
        LocalCache.store(screen, "subjects", "", SubjectActivity.sender, response);
        screen.showSubjects(screen.items);
    }
}
