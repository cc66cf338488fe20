/*
 * Counts down in the dialer activity's timerText, then places the call and closes the activity
 * when time runs out.
 */
package app.dashboard.listeners;

import android.os.CountDownTimer;

import com.syrara.autodialer.dashboard.CallDialerActivity;

public class CallTimer extends CountDownTimer {

    public final CallDialerActivity activity;

    public CallTimer(CallDialerActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 4999 ms remaining shows "4".
        long seconds = millisUntilFinished / 1000;

        activity.timerText.setText(String.valueOf(seconds));
    }

    @Override
    public void onFinish() {
        activity.placeCall();
        activity.finish();
    }
}
