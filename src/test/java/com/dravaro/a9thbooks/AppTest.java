/*
 * Robolectric tests that drive the app from the launcher through real clicks, against a local HTTP
 * server started before each test and stopped after it. The helpers build activities, pick up the
 * intent each click started, and poll with waitFor while draining the main looper. Polling is
 * needed because Volley and the download thread answer off the main thread and post back. Several
 * tests stop the server partway to show that lists then come from LocalCache. One test serves a
 * truncated body instead.
 */
package com.dravaro.a9thbooks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import C.LoadingIndicator;

import com.dravaro.a9thbooks.activities.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** The app's jobs from their starts, against the stand-in of stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected row texts in the form rows returns, each name followed by a bar; they must match
     * the server's data.
     */
    static final String ENGLISH = "Maths|Science|History|", MATHS = "Maths Textbook|Exemplar|";
    /**
     * A PdfActivity intent with only pdfUrl, for building the PDF screen without going through the
     * lists.
     */
    static final Intent ONE = new Intent().putExtra("pdfUrl", "http://localhost:8089/pdf/one.pdf");

    @Before
    public void up() throws IOException {
        ContentServer.start();
    }

    @After
    public void down() {
        ContentServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, about 10 seconds in all. Each round idles the main
        // looper so posted callbacks run, and the final assert fails the test on a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views can be
        // laid out and clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent started(Activity from, Class<?> type) {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        // Each call consumes the oldest recorded start, and the class check fails if a different
        // screen opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a button of the launcher, or a row of a list, and builds the screen that it starts. */
    static <T extends Activity> T tap(Activity screen, View view, int row, Class<T> type) throws InterruptedException {
        // For a list, waits for its rows first; row indexes laid-out children, so the row must be
        // on screen.
        if (view instanceof RecyclerView) {
            rows((RecyclerView) view);
            view = ((RecyclerView) view).getChildAt(row);
        }
        view.performClick();
        // Robolectric only records startActivity, so the next screen is built here from the
        // recorded intent.
        return build(type, started(screen, type));
    }

    static <T extends Activity> T start(int button, Class<T> type) throws InterruptedException {
        final MainActivity main = build(MainActivity.class, new Intent());
        return tap(main, main.findViewById(button), 0, type);
    }

    // the rows' texts once they are there, each followed by "|"
    static String rows(RecyclerView list) throws InterruptedException {
        // Waiting for an adapter and then idling once more lets the screen's load post its result
        // and the RecyclerView lay out its children before they are read.
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        String text = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            text += ((TextView) list.getChildAt(i)).getText() + "|";
        }
        return text;
    }

    @Test
    public void launcherOpensTheLanguagesAndSetsNightMode() {
        final MainActivity main = build(MainActivity.class, new Intent());
        main.findViewById(R.id.english_button).performClick();
        assertEquals("English", started(main, SubjectActivity.class).getStringExtra("sender"));
        main.findViewById(R.id.hindi_button).performClick();
        assertEquals("Hindi", started(main, SubjectActivity.class).getStringExtra("sender"));
        main.findViewById(R.id.night_switch).performClick();
        assertTrue(MainActivity.nightMode);
    }

    @Test
    public void subjectsComeFromTheServerThenTheCache() throws Exception {
        assertEquals(ENGLISH, rows(start(R.id.english_button, SubjectActivity.class).recyclerView));
        assertEquals("गणित|विज्ञान|इतिहास|", rows(start(R.id.hindi_button, SubjectActivity.class).recyclerView));
        // With the server stopped, this English start can only be filled from what the first load
        // stored; tapping row 1 checks that cached rows still open books with the right subject.
        down();
        final SubjectActivity cached = start(R.id.english_button, SubjectActivity.class);
        assertEquals("Science", tap(cached, cached.recyclerView, 1, BooksActivity.class).subject);
    }

    @Test
    public void booksComeFromTheServerThenTheCache() throws Exception {
        final SubjectActivity english = start(R.id.english_button, SubjectActivity.class);
        assertEquals(MATHS, rows(tap(english, english.recyclerView, 0, BooksActivity.class).recyclerView));
        final SubjectActivity hindi = start(R.id.hindi_button, SubjectActivity.class);
        assertEquals("गणित 1|गणित 2|", rows(tap(hindi, hindi.recyclerView, 0, BooksActivity.class).recyclerView));
        down();
        final SubjectActivity again = start(R.id.english_button, SubjectActivity.class);
        final BooksActivity cached = tap(again, again.recyclerView, 0, BooksActivity.class);
        assertEquals("Exemplar", tap(cached, cached.recyclerView, 1, ChaptersActivity.class).bookName);
    }

    @Test
    public void chaptersComeFromTheServerThenTheCache() throws Exception {
        final SubjectActivity english = start(R.id.english_button, SubjectActivity.class);
        final BooksActivity maths = tap(english, english.recyclerView, 0, BooksActivity.class);
        assertEquals("Numbers|Polynomials|Geometry|", rows(tap(maths, maths.recyclerView, 0, ChaptersActivity.class).recyclerView));
        down();
        // Reuses the maths screen after the server stops, so the chapters come from the cache; the
        // PDF screen must take the tapped chapter's name as its title.
        final ChaptersActivity cached = tap(maths, maths.recyclerView, 0, ChaptersActivity.class);
        assertEquals("Polynomials", tap(cached, cached.recyclerView, 1, PdfActivity.class).getSupportActionBar().getTitle());
    }

    @Test
    public void appsComeFromTheServerAndOpenTheirLinks() throws Exception {
        final AppsActivity apps = start(R.id.apps_button, AppsActivity.class);
        assertEquals("Notes|Quiz|Class 10|", rows(apps.recyclerView));
        // Child 2 is the third app; its click fires a bare ACTION_VIEW intent with the entry's
        // url, which the shadow records instead of opening.
        apps.recyclerView.getChildAt(2).performClick();
        final Intent link = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/ten", link.getDataString());
    }

    // with the server down a list screen says so; its button loads the list once the server is up
    void failsThenRetries(LoadingIndicator loader, Button button, RecyclerView list, String rows) throws Exception {
        // The spinner disappearing marks the end of the failed request, by which time the error
        // toast must have been shown.
        waitFor(() -> loader.spinner.getVisibility() == View.GONE);
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        // The server is restarted only for the retry and stopped again afterwards, so the caller's
        // next screen also begins by failing.
        up();
        button.performClick();
        assertEquals(rows, rows(list));
        down();
    }

    @Test
    public void listScreensShowTheFailureAndRetry() throws Exception {
        down();
        final SubjectActivity subjects = start(R.id.english_button, SubjectActivity.class);
        failsThenRetries(subjects.loader, subjects.actionButton, subjects.recyclerView, ENGLISH);
        final BooksActivity books = build(BooksActivity.class, new Intent().putExtra("id", "1"));
        failsThenRetries(books.loader, books.actionButton, books.recyclerView, MATHS);
        final ChaptersActivity chapters = build(ChaptersActivity.class, new Intent().putExtra("bookID", "101"));
        failsThenRetries(chapters.loader, chapters.actionButton, chapters.recyclerView, "Numbers|Polynomials|Geometry|");
        final AppsActivity apps = start(R.id.apps_button, AppsActivity.class);
        failsThenRetries(apps.loader, apps.actionButton, apps.recyclerView, "Notes|Quiz|Class 10|");
    }

    @Test
    public void aChapterIsDownloadedWithProgressKeptAndShown() throws Exception {
        final SubjectActivity subjects = start(R.id.english_button, SubjectActivity.class);
        final BooksActivity books = tap(subjects, subjects.recyclerView, 0, BooksActivity.class);
        final ChaptersActivity chapters = tap(books, books.recyclerView, 0, ChaptersActivity.class);
        final PdfActivity pdf = tap(chapters, chapters.recyclerView, 0, PdfActivity.class);
        // The download runs on its own thread; the test polls until the PDF view is visible.
        waitFor(() -> pdf.pdfView.getVisibility() == View.VISIBLE);
        // named by the MD5 of the chapter's address
        final File file = pdf.getFileStreamPath("209c0ba524df98c53cd564a89eac9183.pdf");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/pdf/one.pdf")), Files.readAllBytes(file.toPath()));
        // The last chunk sets progress 100, which SeekBarListener writes as 100%.
        assertEquals("100%", pdf.pageText.getText().toString());
        assertTrue(pdf.statusText.getText().toString().endsWith(PdfActivity.formatFileSize(file.length())));
        assertEquals(View.GONE, pdf.loadingLayout.getVisibility());
        down();
        // A fresh screen built from the same intent, with the server down, must still show the PDF
        // from the kept file.
        assertEquals(View.VISIBLE, build(PdfActivity.class, pdf.getIntent()).pdfView.getVisibility());
    }

    @Test
    public void offlineWithNoCopyThePdfScreenSaysSoAndCloses() {
        // A null active network is what LocalCache.isOnline reads as offline; with no saved copy
        // the screen must toast and be finishing right after setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(build(PdfActivity.class, ONE).isFinishing());
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCutDownloadLeavesNoFileAndTheButtonDownloadsAgain() throws Exception {
        down();
        final HttpServer cut = HttpServer.create(new InetSocketAddress(8089), 0);
        cut.createContext("/", exchange -> {
            // Declares a 1000-byte body but writes only 10 before closing, so the client reads
            // fewer bytes than the content length.
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.close();
        });
        cut.start();
        final PdfActivity pdf = build(PdfActivity.class, ONE);
        waitFor(() -> pdf.loader.spinner.getVisibility() == View.GONE);
        cut.stop(0);
        final File file = pdf.getFileStreamPath(pdf.pdfName);
        assertFalse(file.exists());
        up();
        // With the normal server back, the retry button must fetch the whole file under the same
        // name.
        pdf.actionButton.performClick();
        waitFor(() -> pdf.pdfView.getVisibility() == View.VISIBLE);
        assertEquals(Files.size(Paths.get("stubs/pdf/one.pdf")), file.length());
    }

    @Test
    public void fileSizesAreInBytesKilobytesOrMegabytes() {
        // Fixing the locale makes the decimal separator a dot: 1536 bytes gives 1.50 KB, 1048576
        // gives 1.00 MB, and 1023 stays in bytes.
        Locale.setDefault(Locale.US);
        assertEquals("1023 B", PdfActivity.formatFileSize(1023));
        assertEquals("1.50 KB", PdfActivity.formatFileSize(1536));
        assertEquals("1.00 MB", PdfActivity.formatFileSize(1024 * 1024));
    }
}
