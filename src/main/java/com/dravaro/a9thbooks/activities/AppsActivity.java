/*
 * Shows a vertical list of apps fetched from the network. onCreate sets up the toolbar and views
 * and creates the loading indicator, then calls fetchApps. fetchApps shows the indicator and
 * queues a string request to Urls.APPS through VolleyQueue, with AppsCallback instances attached.
 * showApps binds a given list to a new adapter, hides the indicator and removes the action button.
 */
package com.dravaro.a9thbooks.activities;

import B1.OnClickAction;

import C.LoadingIndicator;

import C1.AppsCallback;

import D1.ItemAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.utility.Urls;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import com.android.volley.toolbox.StringRequest;

import o1.VolleyQueue;

public class AppsActivity extends AppCompatActivity {	
    public RecyclerView recyclerView;
    public LoadingIndicator loader;
    public Button actionButton;
    public ArrayList items;
    public ItemAdapter adapter;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        final Toolbar toolbar = findViewById(R.id.apps_toolbar);
        toolbar.setTitle("Apps");
        // use the toolbar as action bar and show the up button
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar; setSupportActionBar just above installs
        // one, so these two lines must stay in this order.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.apps_view);
        actionButton = findViewById(R.id.action_button);

        items = new ArrayList<>();
        loader = new LoadingIndicator(this);
        // Must come after the loader is created, because fetchApps calls loader.show() straight
        // away.
        fetchApps();

        actionButton.setOnClickListener(new OnClickAction(1, this));
    }
	
    @Override
    public final boolean onOptionsItemSelected(MenuItem option) {
        // The up button reports android.R.id.home; after finish() the call still falls through to
        // the superclass, whose result is returned.
        if(option.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(option);
    }

	public final void fetchApps() {
        loader.show();
        // The three-argument StringRequest is a GET; one AppsCallback serves as the success
        // listener and a separate one as the error listener.
        StringRequest request = new StringRequest(
            Urls.APPS,
            new AppsCallback(this),
            new AppsCallback(this)	
		);
        // The reply arrives later on the callbacks, not in this method.
        VolleyQueue.getInstance(this).add(request);
    }

    public final void showApps(ArrayList apps) {
        // A new layout manager and adapter are built on every call, so calling showApps again
        // replaces the list rather than appending to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ItemAdapter(0);
        adapter.context = this;
        adapter.entries = apps;
        recyclerView.setAdapter(adapter);
        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        loader.hide();
        actionButton.setVisibility(View.GONE);
    }
}
