/*
 * Writes every progress value of the PDF screen's seek bar into pageText as a percent, including
 * values set by code, since fromUser is ignored; a finished download shows 100%.
 */
package C1;

import android.widget.SeekBar;

import com.dravaro.a9thbooks.activities.PdfActivity;

/** Shows the seek bar's progress, the download's percent, in pageText. */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final PdfActivity screen;

    public SeekBarListener(PdfActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        screen.pageText.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
