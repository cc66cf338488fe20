/*
 * Shows an overlay window with call and hang-up buttons, a remaining-calls label and a countdown.
 * onCreate inflates the layout and adds it to the WindowManager once. Each start command makes it
 * visible, moves it to the stored placement, shows the calls left from the stored count and
 * counter, and restarts a CallCountDownTimer built from the stored timeout. The call button dials
 * with settings read from AccountProvider. The hang-up button zeroes the stored count and counter,
 * stops the timer and hides the layout, which stays attached until onDestroy removes it.
 */
package com.syrara.autodialer.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;
import app.dialer.core.timer.CallCountDownTimer;

import java.util.List;

public class FloatingViewService extends Service implements View.OnClickListener {

    public View floatingView;
    public ImageView callButton, cutButton;
    public TextView timeText, remainCallText;

    /**
     * Static, so it points to the layout inflated by the latest onCreate and can be reached
     * without the service instance.
     */
    public static RelativeLayout rootLayout;

    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public int layoutType;

    /**
     * Null until the first start; cancelled by both buttons, by each new start and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; returning null refuses binding.
        return null;
    }

    /**
     * Reads the number, SIM index and extension from stored preferences. On API 23+ the account
     * extra is added only when more than one account can place calls; with one or none no index
     * is used.
     */
    public void makeCall() {

        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= Build.VERSION_CODES.M) {
            if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // Without READ_PHONE_STATE the account list cannot be read, so the method returns
                // and no call is placed.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

                // The stored SIM index, default 0, selects among the call-capable accounts.
                int phoneType = MyApplication.accountProvider.getSimType();
                String cmdString = "tel:" + MyApplication.accountProvider.getPhoneNumber();

                Intent intent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launch Phone call app
                if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setPackage("com.android.server.telecom");
                } else {
                    intent.setPackage("com.android.phone");
                }

                // A non-empty extension follows a comma pause after the number, as in
                // "tel:5551234,42".
                if (MyApplication.accountProvider.getExtension().equals("")){
                    intent.setData(Uri.parse(cmdString));
                } else {
                    intent.setData(Uri.parse(cmdString + "," + MyApplication.accountProvider.getExtension()));
                }
                if (apiLevel >= Build.VERSION_CODES.M) {
                    // With two accounts and a stored index of 1, the second account places the
                    // call.
                    if (phoneAccountHandleList.size() > 1){
                        intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(phoneType));
                    }
                }
                startActivity(intent);
            }

        } else {
            String cmdString = "tel:" + MyApplication.accountProvider.getPhoneNumber();

            Intent intent = new Intent("android.intent.action.CALL").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (MyApplication.accountProvider.getExtension().equals("")){
                intent.setData(Uri.parse(cmdString));
            } else {
                intent.setData(Uri.parse(cmdString + "," + MyApplication.accountProvider.getExtension()));
            }
            startActivity(intent);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_call:
                // Stops the countdown before dialing, so it does not keep ticking while the manual
                // call is placed.
                if (countDownTimer != null){
                    countDownTimer.cancel();
                }
                makeCall();
                break;
            case R.id.iv_call_cut:
                // Zeroing both stored values makes the next start show 0 remaining calls.
                MyApplication.accountProvider.setCallCount(0);
                MyApplication.accountProvider.countIncrement(0);
                if (countDownTimer != null){
                    countDownTimer.cancel();
                }
                // Hides the overlay but leaves it attached to the window manager; the next
                // onStartCommand makes it visible again.
                rootLayout.setVisibility(View.GONE);
                break;
        }
    }

    public FloatingViewService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_layout, null);

        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutType = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Sized to its content. FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and
        // TRANSLUCENT allows transparent pixels.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                layoutType,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Added once per service instance; onStartCommand only moves it, and onDestroy removes it.
        windowManager.addView(floatingView, layoutParams);

        callButton = floatingView.findViewById(R.id.iv_call);
        cutButton = floatingView.findViewById(R.id.iv_call_cut);
        timeText = floatingView.findViewById(R.id.tv_time);
        remainCallText = floatingView.findViewById(R.id.tv_remain_call);
        rootLayout = floatingView.findViewById(R.id.rl_layout);

        cutButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Shows the layout again in case the hang-up button hid it on an earlier run.
        rootLayout.setVisibility(View.VISIBLE);

        // A placement value other than the three checked below leaves x and y as they were.
        String type = MyApplication.accountProvider.getFloatingType();

        if (type.equals("center")) {
            layoutParams.x = 0;
            layoutParams.y = 0;
        }

        // With a stored height of 2000, "top" sets y to -1000 and "bottom" sets it to 2000, while
        // "center" sets both offsets to 0.
        if (type.equals("top")) {
            layoutParams.x = 0;
            layoutParams.y = -MyApplication.accountProvider.getDeviceHeight() / 2;
        }

        if (type.equals("bottom")) {
            layoutParams.x = 0;
            layoutParams.y = MyApplication.accountProvider.getDeviceHeight();
        }

        // Applies the new offsets to the view that is already attached.
        windowManager.updateViewLayout(floatingView, layoutParams);

        int callCount = MyApplication.accountProvider.getCallCount();
        int callIncre = MyApplication.accountProvider.getCountIncrement();
        // A count of 10 and a counter of 3 show "Remain Call :7".
        int remainCall = callCount - callIncre;

        remainCallText.setText("Remain Call :" + remainCall);

        // Converts seconds to milliseconds: a stored 30 gives 30000, and a stored 0 gives a
        // countdown of zero length.
        long timeInMillis = MyApplication.accountProvider.getTimeoutInterval() * 1000;


        // Ticks once per second; the timer receives this service as its context. A countdown still
        // running from an earlier start is replaced.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CallCountDownTimer(this, timeInMillis, 1000L).start();

        // START_STICKY asks the system to recreate the service after it is killed. The intent
        // argument is never read, so a restart with a null intent takes the same path.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Removes the overlay so it does not stay on screen after the service ends.
        windowManager.removeView(floatingView);
    }


}
