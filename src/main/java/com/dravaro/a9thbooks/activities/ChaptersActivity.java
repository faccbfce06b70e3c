/*
 * Lists the chapters of one book, named by the "bookID" and "bookName" extras, for the language
 * held in SubjectActivity.sender. onCreate sets up the toolbar, views and loader, picks a primary
 * and a mirror chapter URL, then calls loadChapters. loadChapters shows chapters from LocalCache
 * when present; otherwise it shows the loader and queues a ContentRequest to primaryUrl with
 * ChaptersCallback listeners. showChapters sets a vertical layout manager, binds the list to a new
 * ItemAdapter, hides the loader and removes the action button.
 */
package com.dravaro.a9thbooks.activities;

import B1.OnClickAction;

import C.LoadingIndicator;

import C1.ChaptersCallback;
import C1.ContentRequest;

import D1.ItemAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.utility.LocalCache;
import com.dravaro.a9thbooks.utility.Urls;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o1.VolleyQueue;

public class ChaptersActivity extends AppCompatActivity {	
    public RecyclerView recyclerView;
    public ArrayList items;
    public ItemAdapter adapter;
    public LoadingIndicator loader;
    public Button actionButton;
    public String primaryUrl;
    public String secondaryUrl;
    public String bookName;
    public String bookId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapters);

        final Bundle extras = getIntent().getExtras();
        // The keys are "bookID" and "bookName" exactly, unlike the "id" key read by the book list;
        // the launching intent must carry extras, or getExtras returns null and this line throws.
        bookId = extras.getString("bookID");
        bookName = extras.getString("bookName");

        final Toolbar toolbar = findViewById(R.id.chapters_toolbar);
        toolbar.setTitle(bookName);
        // use the toolbar as action bar and show the up button
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.chapters_view);
        actionButton = findViewById(R.id.action_button);
        loader = new LoadingIndicator(this);

        // Chapter URLs depend on the language kept in SubjectActivity.sender; if it is null or
        // matches neither string, both URLs stay null. This must run before loadChapters, which
        // sends primaryUrl.
        if (SubjectActivity.sender != null && SubjectActivity.sender.equals(getString(R.string.english))) {
            primaryUrl = Urls.ENGLISH_CHAPTERS;
            secondaryUrl = Urls.ENGLISH_CHAPTERS_MIRROR;
        } else if (SubjectActivity.sender != null && SubjectActivity.sender.equals(getString(R.string.hindi))) {
            primaryUrl = Urls.HINDI_CHAPTERS;
            secondaryUrl = Urls.HINDI_CHAPTERS_MIRROR;
        }
        loadChapters(bookId);

        actionButton.setOnClickListener(new OnClickAction(3, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem option) {
        if(option.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(option);
    }

    /**
     * The request uses the id parameter, while the cache lookup uses the bookId field; onCreate
     * passes bookId, so the two agree on that path.
     */
    public final void loadChapters(final String id) {
        // cached list first, otherwise request it
        final List chapters = LocalCache.getCachedChapters(this, bookId, SubjectActivity.sender);
        if (chapters != null) {
            showChapters(chapters);
        } else {
            loader.show();
            // Sends primaryUrl, one ChaptersCallback for each listener slot, the book id and the
            // constant 1.
            ContentRequest request = new ContentRequest(
                primaryUrl,
                new ChaptersCallback(this),
                new ChaptersCallback(this),
                id,
                1
            );
            VolleyQueue.getInstance(this).add(request);
        }
    }

    public final void showChapters(final List chapters) {
        // A new layout manager and adapter are set on each call, so a second call replaces the
        // bound list instead of adding to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemAdapter(2);
        adapter.context = this;
        adapter.entries = chapters;
        recyclerView.setAdapter(adapter);
        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        // The loader is hidden and the action button removed only once the list is bound, on the
        // cached path and on a later callback alike.
        loader.hide();
        actionButton.setVisibility(View.GONE);
    }
}
