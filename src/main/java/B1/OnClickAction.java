/*
 * Reruns the failed load of the screen it belongs to when the retry button is tapped. It casts the
 * held activity to the screen type that its number picks. List screens reload with their own
 * bookId or with the shared SubjectActivity.sender, and the PDF screen downloads again.
 */
package B1;

import android.app.Activity;
import android.view.View;

import com.dravaro.a9thbooks.activities.AppsActivity;
import com.dravaro.a9thbooks.activities.BooksActivity;
import com.dravaro.a9thbooks.activities.ChaptersActivity;
import com.dravaro.a9thbooks.activities.PdfActivity;
import com.dravaro.a9thbooks.activities.SubjectActivity;

/** The retry button: its number names what the screen does again. */
public class OnClickAction implements View.OnClickListener {
    private final int number;
    private final Activity screen;

    public OnClickAction(int number, Activity screen) {
        this.number = number;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The number must match the activity's real class or the cast throws ClassCastException; a
        // number outside 1 to 5 makes the tap do nothing.
        if (number == 1) {
            ((AppsActivity) screen).fetchApps();
        } else if (number == 2) {
            ((BooksActivity) screen).loadBooks(((BooksActivity) screen).bookId);
        } else if (number == 3) {
            ((ChaptersActivity) screen).loadChapters(((ChaptersActivity) screen).bookId);
        } else if (number == 4) {
            ((PdfActivity) screen).downloadPdf();
        } else if (number == 5) {
            ((SubjectActivity) screen).loadSubjects(SubjectActivity.sender);
        }
    }
}
