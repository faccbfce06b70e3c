/*
 * On a successful reply, appends the parsed JSON entries to the screen's items and has the screen
 * show them; unlike the other list callbacks it saves nothing to LocalCache.
 */
package C1;

import com.dravaro.a9thbooks.activities.AppsActivity;
import com.dravaro.a9thbooks.utility.LocalCache;

/** Fills and shows the apps. */
public class AppsCallback extends ListCallback {
    private final AppsActivity screen;

    public AppsCallback(AppsActivity screen) {
        super(screen, screen.loader);
        this.screen = screen;
    }

    @Override
    public void onResponse(String response) {
        screen.items.addAll(LocalCache.parse(response));
        screen.showApps(screen.items);
    }
}
