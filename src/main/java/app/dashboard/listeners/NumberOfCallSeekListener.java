/*
 * Writes the number-of-calls seek bar's progress into numberOfCall on each change, whether the
 * change came from the user or from code, since fromUser is ignored.
 */
package app.dashboard.listeners;

import android.widget.SeekBar;

import com.syrara.autodialer.dashboard.HomeActivity;

public class NumberOfCallSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeActivity activity;

    public NumberOfCallSeekListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.numberOfCall.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
