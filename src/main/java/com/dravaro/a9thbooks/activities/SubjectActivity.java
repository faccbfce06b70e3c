/*
 * Lists the subjects for the language given in the "sender" extra and stores that language in a
 * static field. The book and chapter screens read that field for their URLs and cache keys.
 * onCreate stores sender, picks a primary and a mirror subjects URL, sets up the toolbar and
 * views, then calls loadSubjects. loadSubjects shows a list from LocalCache when one exists;
 * otherwise it shows the loader and queues a ContentRequest to primaryUrl with SubjectsCallback
 * listeners. showSubjects binds a list to a new ItemAdapter, hides the loader and removes the
 * button.
 */
package com.dravaro.a9thbooks.activities;

import B1.OnClickAction;

import C.LoadingIndicator;

import C1.ContentRequest;
import C1.SubjectsCallback;

import D1.ItemAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.utility.LocalCache;
import com.dravaro.a9thbooks.utility.Urls;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o1.VolleyQueue;

public class SubjectActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public Button actionButton;
    public ArrayList items;
    public ItemAdapter adapter;
    public LoadingIndicator loader;
    public String primaryUrl;
    public String secondaryUrl;
    // "sender" extra that opened this screen, also read by the book and chapter screens
    public static String sender;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        // Reassigned on every creation, so the value from the most recently created instance is
        // what later screens see, even after this one finishes.
        sender = getIntent().getStringExtra("sender");

        // sender is compared with localized strings, so it must match the current resources; with
        // no match, both URLs stay null. This must run before loadSubjects, which sends
        // primaryUrl.
        if (sender != null && sender.equals(getString(R.string.english))) {
            primaryUrl = Urls.ENGLISH_SUBJECTS;
            secondaryUrl = Urls.ENGLISH_SUBJECTS_MIRROR;
        } else if (sender != null && sender.equals(getString(R.string.hindi))) {
            primaryUrl = Urls.HINDI_SUBJECTS;
            secondaryUrl = Urls.HINDI_SUBJECTS_MIRROR;
        }

        final Toolbar toolbar = findViewById(R.id.subjects_toolbar);
        toolbar.setTitle("Books");
        // use the toolbar as action bar and show the up button
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.subjects_view);
        actionButton = findViewById(R.id.subjects_button);

        items = new ArrayList<>();
        loader = new LoadingIndicator(this);
        // The loader and the URLs are ready by this point, and the value passed equals the static
        // field just set.
        loadSubjects(sender);

        actionButton.setOnClickListener(
            new OnClickAction(5, this)
        );
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem option) {
        if (option.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(option);
    }

    /**
     * The parameter feeds the request, while the static field keys the cache lookup; both hold the
     * same value when called from onCreate.
     */
    public final void loadSubjects(final String sender) {
        // cached list first, otherwise request it
        final List subjects = LocalCache.getCachedSubjects(this, SubjectActivity.sender);
        if (subjects != null) {
            showSubjects(subjects);
        } else {
            loader.show();
            // Sends primaryUrl, one SubjectsCallback for each listener slot, the language string
            // and the constant 2.
            ContentRequest request = new ContentRequest(
                primaryUrl,
                new SubjectsCallback(this),
                new SubjectsCallback(this),
                sender,
                2
            );
            VolleyQueue.getInstance(this).add(request);
        }
    }

    public final void showSubjects(final List subjects) {
        // Each call builds a new adapter, so a later call replaces the bound subjects instead of
        // appending to them.
        adapter = new ItemAdapter(3);
        adapter.context = this;
        adapter.entries = subjects;
        recyclerView.setAdapter(adapter);
        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        loader.hide();
        // The button is removed only after a list is bound, on the cached path and on the callback
        // path alike.
        actionButton.setVisibility(View.GONE);
    }
}
