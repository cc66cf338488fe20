package app.dialer.core.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.dashboard.CallDialerActivity;
import com.syrara.autodialer.provider.AccountProvider;
import com.syrara.autodialer.service.FloatingViewService;

/**
 * Follows the phone state. When a call that went off-hook ends, it counts the call and, while
 * calls of the auto-dial run remain, starts the next countdown: in the floating view when it is
 * enabled, else on the dial screen.
 */
public class BaseCallReceiver extends BroadcastReceiver {

    /**
     * A receiver object lives for one broadcast, so the call's progress is kept per process.
     */
    public static boolean wentOffHook = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            wentOffHook = true;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) && wentOffHook) {
            wentOffHook = false;
            onCallEnded(context);
        }
    }

    public void onCallEnded(Context context) {
        AccountProvider provider = MyApplication.accountProvider;
        int made = provider.getCountIncrement();
        if (made >= provider.getCallCount()) {
            return;
        }
        made++;
        provider.countIncrement(made);
        if (made < provider.getCallCount()) {
            if (provider.getFloatingViewEnable()) {
                context.startService(new Intent(context, FloatingViewService.class));
            } else {
                context.startActivity(new Intent(context, CallDialerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
