/*
 * Runs off the main thread and streams the PDF at the screen's pdfUrl into the app-private file
 * pdfName in 8 KB chunks. After each chunk it posts the progress to the seek bar and status text
 * through runOnUiThread. A complete body hands the name to displayPdf. Any IOException, including
 * a body shorter than the declared length, deletes the partial file, hides the loader and toasts.
 */
package C1;

import android.widget.Toast;

import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.activities.PdfActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/** Task 0, the only one, downloads pdfUrl into the file pdfName with progress and shows it. */
public class BackgroundTask implements Runnable {
    private final PdfActivity screen;

    public BackgroundTask(int number, PdfActivity screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        final File file = screen.getFileStreamPath(screen.pdfName);
        try {
            final URLConnection connection = new URL(screen.pdfUrl).openConnection();
            final long size = connection.getContentLength();
            long total = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                    // done is a final copy of the running total, so the lambda, which runs later
                    // on the UI thread, sees this chunk's value; for example, 24576 of 49152 bytes
                    // sets 50.
                    final long done = total += count;
                    screen.runOnUiThread(() -> {
                        screen.seekBar.setProgress((int) (100 * done / size));
                        screen.statusText.setText(PdfActivity.formatFileSize(done) + " / " + PdfActivity.formatFileSize(size));
                    });
                }
            }
            // A stream can end early without throwing; checking against the declared length sends
            // that case down the IOException path, so no truncated file is kept.
            if (total < size) {
                throw new IOException("The download was cut short");
            }
            screen.runOnUiThread(() -> screen.displayPdf(screen.pdfName));
        } catch (IOException e) {
            file.delete();
            screen.runOnUiThread(() -> {
                screen.loader.hide();
                Toast.makeText(screen, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            });
        }
    }
}
