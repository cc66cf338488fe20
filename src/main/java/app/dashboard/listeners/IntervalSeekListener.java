/*
 * Writes the interval seek bar's progress into intervalText on each change, whether the change
 * came from the user or from code, since fromUser is ignored.
 */
package app.dashboard.listeners;

import android.widget.SeekBar;

import com.syrara.autodialer.dashboard.HomeActivity;

public class IntervalSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeActivity activity;

    public IntervalSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.intervalText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
