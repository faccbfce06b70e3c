/*
 * On construction, adds one hidden progress bar to the activity's content frame; show and hide
 * only switch its visibility, and callers read spinner directly to see whether a load is still
 * running.
 */
package C;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner in the middle of a screen while its content is on the way. */
public class LoadingIndicator {
    public final ProgressBar spinner;

    public LoadingIndicator(Activity activity) {
        spinner = new ProgressBar(activity);
        spinner.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void show() {
        spinner.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        spinner.setVisibility(View.GONE);
    }
}
