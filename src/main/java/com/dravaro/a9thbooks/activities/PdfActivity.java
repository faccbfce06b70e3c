/*
 * Shows a PDF given by the "pdfName" and "pdfUrl" extras and keeps a copy in app-private file
 * storage. onCreate names the local file after the MD5 hex of the URL; if a non-empty file with
 * that name exists, displayPdf opens it. Otherwise it calls downloadPdf when LocalCache.isOnline
 * reports a connection, or shows a toast and closes. downloadPdf shows the loader, tints the seek
 * bar, attaches a SeekBarListener and starts a BackgroundTask on a new single-thread executor.
 * displayPdf swaps the loading layout for the PDF view and renders the file, using MainActivity's
 * night mode flag.
 */
package com.dravaro.a9thbooks.activities;

import B1.OnClickAction;

import C.LoadingIndicator;

import C1.BackgroundTask;
import C1.SeekBarListener;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.dravaro.a9thbooks.MainActivity;
import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.utility.LocalCache;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;
import java.util.concurrent.Executors;

public class PdfActivity extends AppCompatActivity {
    public String pdfName;
    public String pdfUrl;
    public PDFView pdfView;
    public Button actionButton;
    public TextView statusText;
    public TextView pageText;
    public SeekBar seekBar;
    public ConstraintLayout loadingLayout;
    public LoadingIndicator loader;

    /**
     * Chooses the unit by 1024 thresholds: below 1024 as whole bytes, below 1,048,576 as KB,
     * otherwise MB, with two decimals in the default locale. For example, 1536 gives 1.50 KB and
     * 3,145,728 gives 3.00 MB.
     */
    public static String formatFileSize(long size) {
      if (size < 1024L) {
        return String.format("%d B", size);
      } else {
        if (size < 1024 * 1024L) {
          return String.format("%.2f KB", (float) size / 1024);
        } else {
          return String.format("%.2f MB", (float) size / (1024 * 1024));
        }
      }
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);

        Bundle extras = getIntent().getExtras();
        // Used first as the toolbar title, then overwritten below with the cache file name.
        pdfName = extras.getString("pdfName");
        pdfUrl = extras.getString("pdfUrl");

        loadingLayout = findViewById(R.id.loading_ui);
        seekBar = findViewById(R.id.seek_bar);
        pageText = findViewById(R.id.page_text);
        statusText = findViewById(R.id.status_text);
        actionButton = findViewById(R.id.action_button);
        pdfView = findViewById(R.id.pdf_view);

        Toolbar toolbar = findViewById(R.id.pdf_toolbar);	
        // use the toolbar as action bar, show the up button and the title
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(pdfName);

        loader = new LoadingIndicator(this);

        // the cached file is named after the MD5 hex of the URL
        String fileName = pdfUrl;
        try {
          // If MD5 is unavailable, the exception is only printed and fileName stays the raw URL,
          // so the cache file is named after the URL plus ".pdf".
          MessageDigest md = MessageDigest.getInstance("MD5");
          md.update(fileName.getBytes());
          byte[] digest = md.digest();
          StringBuilder hexString = new StringBuilder();
          for (byte octet : digest) {
            // %02x pads each byte to two hex digits, including negative bytes, so the 16-byte MD5
            // digest always yields 32 characters.
            hexString.append(String.format("%02x", octet));
          }
          fileName = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
        }
        // From here on, pdfName holds the cache file name, not the title.
        pdfName = fileName + ".pdf";
        File file = getFileStreamPath(pdfName);

        // A zero-length file counts as missing, so an empty leftover file leads to a new download
        // instead of an attempt to render it.
        if (file.exists() && file.length() > 0) {
          displayPdf(pdfName);
        } else {
          if (LocalCache.isOnline(this)) {
            downloadPdf();
          } else {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            // With no cached copy and no connection there is nothing to show, so the screen closes
            // after the toast.
            finish();
          }
        }

        actionButton.setOnClickListener(new OnClickAction(4, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem option) {
        if(option.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(option);
    }

    public final void downloadPdf() {
        loader.show();
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.steel_blue), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.steel_blue), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // A new executor is created on each call; BackgroundTask with argument 0 runs on its
        // thread, so downloadPdf returns at once.
        Executors.newSingleThreadExecutor().execute(new BackgroundTask(0, this));
    }

    public final void displayPdf(final String fileName) {
        // The loading layout is hidden before rendering starts, whether this call comes from
        // onCreate or from a finished background task.
        loadingLayout.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        try {
          File file = getFileStreamPath(fileName);
          // document source backed by the cached file
          PDFView.Configurator configurator = pdfView.fromFile(file);
          configurator.enableAnnotationRendering(true);
          configurator.scrollHandle(new DefaultScrollHandle(this));
          configurator.enableAntialiasing(true);
          configurator.pageFitPolicy(FitPolicy.WIDTH);
          configurator.nightMode(MainActivity.nightMode);
          // The loader is hidden as soon as load() returns; any exception from opening the file is
          // only printed, which leaves the PDF view visible and empty.
          configurator.load();
          loader.hide();
        } catch (Exception e) {
          e.printStackTrace();
        }
    }
}
