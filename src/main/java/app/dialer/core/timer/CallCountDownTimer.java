package app.dialer.core.timer;

import android.os.CountDownTimer;

import com.syrara.autodialer.service.FloatingViewService;

/**
 * Counts down in the floating overlay, then places the call through the service.
 */
public class CallCountDownTimer extends CountDownTimer {

    public final FloatingViewService service;

    public CallCountDownTimer(FloatingViewService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, truncated, as on the dial screen.
        service.timeText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        service.makeCall();
    }
}
