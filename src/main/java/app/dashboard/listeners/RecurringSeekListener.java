/*
 * Copies the recurring seek bar's progress into seekBarProgress and shows it in recurringText. The
 * field changes only when the bar changes, so it keeps its earlier value if the bar never moves.
 */
package app.dashboard.listeners;

import android.widget.SeekBar;

import com.syrara.autodialer.dashboard.AddContactActivity;

public class RecurringSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AddContactActivity activity;

    public RecurringSeekListener(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.seekBarProgress = progress;
        activity.recurringText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
