/*
 * Lists the books for one subject, using the "id" and "subject" extras and the language held in
 * SubjectActivity.sender. onCreate picks a primary and a mirror URL for that language and then
 * calls loadBooks. loadBooks shows a list from LocalCache if one exists; otherwise it shows the
 * loader and queues a ContentRequest to primaryUrl with BooksCallback listeners. showBooks binds a
 * list to a new ItemAdapter, hides the loader and removes the action button. The extras and the
 * language must be set before loadBooks runs, because both the cache key and the request depend on
 * them.
 */
package com.dravaro.a9thbooks.activities;

import B1.OnClickAction;

import C.LoadingIndicator;

import C1.BooksCallback;
import C1.ContentRequest;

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

public class BooksActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public LoadingIndicator loader;
    public Button actionButton;
    public String primaryUrl;
    public String secondaryUrl;
    public String bookId;
    public String subject;
    public ArrayList items;
    public ItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_books);

        final Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras: getExtras returns null when there are none, and
        // this line would then throw.
        bookId = extras.getString("id");
        subject = extras.getString("subject");

        final Toolbar toolbar = findViewById(R.id.books_toolbar);	
        toolbar.setTitle(subject);
        // use the toolbar as action bar and show the up button
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.books_view);
        actionButton = findViewById(R.id.action_button);

        items = new ArrayList<>();
        loader = new LoadingIndicator(this);	
        // Picks the request URLs from the language stored by SubjectActivity. If sender is null
        // or matches neither string, both URLs stay null. This must run before loadBooks, which
        // sends primaryUrl.
        if (SubjectActivity.sender != null && SubjectActivity.sender.equals(getString(R.string.english))) {
            primaryUrl = Urls.ENGLISH_BOOKS;
            secondaryUrl = Urls.ENGLISH_BOOKS_MIRROR;
        } else if (SubjectActivity.sender != null && SubjectActivity.sender.equals(getString(R.string.hindi))) {
            primaryUrl = Urls.HINDI_BOOKS;
            secondaryUrl = Urls.HINDI_BOOKS_MIRROR;
        }
        loadBooks(bookId);

        actionButton.setOnClickListener(new OnClickAction(2, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem option) {
        if(option.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(option);
    }
	
    /**
     * The id parameter goes into the request, while the cache lookup uses the bookId field;
     * onCreate passes bookId, so the two match on that path.
     */
    public final void loadBooks(final String id) {
        // cached list first, otherwise request it
        final List books = LocalCache.getCachedBooks(this, bookId, SubjectActivity.sender);
        if (books != null) {
            showBooks(books);
        } else {
            loader.show();
            // Sends primaryUrl, one BooksCallback for each listener slot, the book id and the
            // constant 0.
            ContentRequest request = new ContentRequest(
                primaryUrl,
                new BooksCallback(this),
                new BooksCallback(this),
                id,
                0
            );
            VolleyQueue.getInstance(this).add(request);
        }
    }

    public final void showBooks(final List books) {
        // Each call builds a new adapter, replacing whatever list was bound before; the loader is
        // hidden only after binding.
        adapter = new ItemAdapter(1);
        adapter.context = this;
        adapter.entries = books;
        recyclerView.setAdapter(adapter);
        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        loader.hide();
        actionButton.setVisibility(View.GONE);
    }
}
