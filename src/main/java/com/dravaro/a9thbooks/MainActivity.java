/*
 * The launcher screen: its click handlers open either the apps list or a language's subject list,
 * and a switch sets a static night-mode flag.
 */
package com.dravaro.a9thbooks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dravaro.a9thbooks.activities.AppsActivity;
import com.dravaro.a9thbooks.activities.SubjectActivity;

/** The start: a language's subjects, the apps, and the night mode that the PDF screen reads. */
public class MainActivity extends AppCompatActivity {
    public static boolean nightMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void open(View button) {
        if (button.getId() == R.id.apps_button) {
            startActivity(new Intent(this, AppsActivity.class));
        } else {
            // Any button other than apps or English counts as Hindi; the extra carries the string
            // resource's text, not its id.
            final int language = button.getId() == R.id.english_button ? R.string.english : R.string.hindi;
            startActivity(new Intent(this, SubjectActivity.class).putExtra("sender", getString(language)));
        }
    }

    public void night(View button) {
        // Static, so the flag lasts only as long as the process and is shared by every screen.
        nightMode = ((CompoundButton) button).isChecked();
    }
}
