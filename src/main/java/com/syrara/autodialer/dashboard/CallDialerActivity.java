/*
 * Shows the number to dial and how many calls remain, then runs a CallTimer countdown tied to this
 * activity. placeCall dials the number stored on the shared accountProvider through ACTION_CALL,
 * adds any extension after a pause, and where the platform allows, picks the phone account by SIM
 * type. Cancelling the timer in onDestroy ties the countdown to the screen's lifetime.
 */
package com.syrara.autodialer.dashboard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dashboard.listeners.CallTimer;

import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;

import java.util.List;

public class CallDialerActivity extends AppCompatActivity {
  public CountDownTimer countDownTimer;
  @BindView(R.id.tv_number)
  public TextView userNumber;
  @BindView(R.id.tv_timer)
  public TextView timerText;
  @BindView(R.id.tv_call_count)
  public TextView callCount;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_dialer);
    ButterKnife.bind(this);

    userNumber.setText(MyApplication.accountProvider.getPhoneNumber() + "");
    // Example: a call count of 5 with an increment of 2 shows "Remain Call :3".
    callCount.setText("Remain Call :" + (MyApplication.accountProvider.getCallCount() - MyApplication.accountProvider.getCountIncrement()));
    // The interval is in seconds, so 10 gives a 10000 ms countdown that ticks every 1000 ms.
    final long START_TIME_IN_MILLIS = MyApplication.accountProvider.getTimeoutInterval() * 1000;
    // start returns the same timer, which is kept so that onDestroy can cancel it.
    this.countDownTimer = new CallTimer(this,START_TIME_IN_MILLIS,1000L).start();
  }

  /**
   * A screen closed before its countdown ends places no call.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    countDownTimer.cancel();
  }

  public void placeCall() {
    String dialPhone;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        // Without the phone state permission no call is placed
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
          return;
        }
        // getCallCapablePhoneAccounts needs READ_PHONE_STATE, which is why the check above comes
        // first.
        List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

        // The SIM type is used as a list index: 0 picks the first account and 1 the second.
        int SIMId = MyApplication.accountProvider.getSimType();

        try {
          dialPhone = "tel:" + MyApplication.accountProvider.getPhoneNumber();
          Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setPackage("com.android.server.telecom");
          } else {
            intent.setPackage("com.android.phone");
          }
          // A comma in a tel URI is a pause, so number 12345 with extension 67 dials
          // "tel:12345,67" and sends 67 after the call connects.
          intent.setData(!MyApplication.accountProvider.getExtension().equals("") ? Uri.parse(dialPhone + "," + MyApplication.accountProvider.getExtension()) :
              Uri.parse(dialPhone));
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With exactly one account, no handle is set and the system uses that account;
            // otherwise an empty list or an index past the end throws and falls through to the
            // catch.
            if (phoneAccountHandleList.size() != 1) {
              intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(SIMId));
            }
          }
          startActivity(intent);
        } catch (Exception ex) {
          // Retry without choosing a phone account
          dialPhone = "tel:" + MyApplication.accountProvider.getPhoneNumber();
          // An exception thrown by this second startActivity is not caught here.
          Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setPackage("com.android.server.telecom");
          } else {
            intent.setPackage("com.android.phone");
          }
          intent.setData(Uri.parse(!MyApplication.accountProvider.getExtension().equals("") ? dialPhone + "," + MyApplication.accountProvider.getExtension() :
              dialPhone));
          startActivity(intent);
        }
      }
    } else {
      // Before Android M there are no runtime permissions, so the intent is sent with no
      // permission check, no package and no account choice.
      dialPhone = "tel:" + MyApplication.accountProvider.getPhoneNumber();
      Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse(!MyApplication.accountProvider.getExtension().equals("") ? dialPhone + "," + MyApplication.accountProvider.getExtension() :
          dialPhone));
      startActivity(intent);
    }
  }
}
