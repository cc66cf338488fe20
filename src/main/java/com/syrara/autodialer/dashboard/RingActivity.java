/*
 * Shows the alarm screen for a stored alarm whose id arrives as an intent extra. onCreate loads
 * and deserializes the alarm, then either schedules its next ring or deletes it. It then wakes the
 * screen over the lock screen and starts a looping alarm sound plus vibration. The call, cut and
 * recurring-card handlers each stop the ringing and restore the ringer mode saved in onCreate. The
 * call handler also dials the stored number through placeCall, on the SIM chosen by simType.
 * onDestroy repeats that cleanup and releases the player.
 */
package com.syrara.autodialer.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;
import com.syrara.autodialer.receiver.AlarmBroadcastReceiver;

import app.dashboard.listeners.AdHostActivity;
import app.dialer.core.alarm.AlarmHelper;

import java.util.List;

public class RingActivity extends AdHostActivity {

    /**
     * -1 means the ringer mode was never saved; every restore path checks it so audioManager is
     * not used before onCreate reached the audio setup.
     */
    public int originalRingerMode = -1;
    public MediaPlayer player;
    public Vibrator vibrator;
    public AudioManager audioManager;
    /**
     * Holds -1 when the intent carries no id; onClickCall treats -1 as "no alarm".
     */
    public Integer ringAlarmId;

    @BindView(R.id.av_banner)
    public AdView bannerAdView;
    @BindView(R.id.banner_container)
    public LinearLayout facebookBannerView;
    @BindView(R.id.tv_user_name)
    public TextView userName;
    @BindView(R.id.tv_number)
    public TextView userNumber;
    @BindView(R.id.custom_banner)
    public RelativeLayout customAdsBanner;
    @BindView(R.id.cv_recurring)
    public CardView recurringCard;

    /**
     * Filled in by onCreate from the stored alarm. These stay null or zero if the alarm could not
     * be loaded.
     */
    public String phoneNumber;
    public String extension;
    public AlarmBroadcastReceiver alarmReceiver;
    public String contactName;
    public boolean recurring;
    /**
     * Index into the list of call-capable phone accounts used by placeCall.
     */
    public int simType;
    /**
     * Milliseconds from this ring to the next one of a recurring alarm.
     */
    public long repeatAlarmTime;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ring);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        alarmReceiver = new AlarmBroadcastReceiver();

        ringAlarmId = getIntent().getIntExtra("ring_alarm_id", -1);
        // Alarms are stored under the decimal string of their id, for example id 7 under key "7".
        // The same key is used for removal below.
        String alarmString = AlarmHelper.getString(getApplicationContext(), String.valueOf(ringAlarmId));
        AlarmObject alarmObject = AlarmObject.deSerialize(alarmString);

        if (alarmObject == null) {
            Toast.makeText(getApplicationContext(), R.string.error_storing_alarm, Toast.LENGTH_LONG).show();
            return;
        }

        phoneNumber = alarmObject.getPhoneNumber();
        contactName = alarmObject.getContactName();
        // simType is stored as text. A non-numeric value makes parseInt throw and onCreate fail
        // here.
        simType = Integer.parseInt(alarmObject.getSimType());
        extension = alarmObject.getExtension();
        recurring = alarmObject.isRecurring();
        repeatAlarmTime = alarmObject.getRepeatAlarmTime();

        if (recurring) {
            // schedule the next ring of a recurring alarm
            long time = System.currentTimeMillis() + repeatAlarmTime;
            // The next ring is measured from now, not from the planned time. With repeatAlarmTime
            // 3,600,000 and the screen opened at 09:00:05, the next ring is set for 10:00:05. Each
            // ring schedules only the one after it, so the chain keeps going through these calls.
            alarmReceiver.scheduleOneTimeAlarm(this, ringAlarmId, time);
            recurringCard.setVisibility(View.VISIBLE);
        } else {
            // A one-time alarm has fired once it rings.
            AlarmHelper.removeAlarm(getApplicationContext(), String.valueOf(ringAlarmId));
        }

        // The header shows the alarm's own name. The line below shows the contact name when one
        // was saved, otherwise the raw number.
        userName.setText(alarmObject.getAlarmName());
        if (contactName == null) {
            userNumber.setText(getResources().getString(R.string.call) + " " + phoneNumber);
        } else {
            userNumber.setText(getResources().getString(R.string.call) + " " + contactName);
        }

        // These window flags turn the screen on, keep it on, and show this activity above the lock
        // screen, dismissing the keyguard where the system allows it.
        int flags = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        getWindow().addFlags(flags);

        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

            // The current mode is saved before it is changed, so the exit paths can put it back.
            originalRingerMode = audioManager.getRingerMode();
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            // The alarm stream is raised to its maximum. The flag suppresses the click or buzz
            // that a volume change would otherwise make.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, max, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            player = MediaPlayer.create(getBaseContext(), alarmSound);
            // MediaPlayer.create returns null when the sound can't be opened; the alarm then only
            // vibrates.
            if (player != null) {
                player.setVolume(100, 100);
                player.setLooping(true);
                player.start();
            } else {
                Toast.makeText(getApplicationContext(), R.string.error_playing_music, Toast.LENGTH_LONG).show();
            }
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 500 ms and then vibrates for 500 ms. Repeat index 0 loops the
            // whole pattern until cancel() is called.
            vibrator.vibrate(new long[]{500, 500}, 0);

        } catch (Exception e) {
            // By then the ringer mode may already be changed, with no sound playing.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error_playing_music, Toast.LENGTH_LONG).show();
        }

        // The three banner views go to the ad loader inherited from AdHostActivity.
        loadBannerAd(facebookBannerView, bannerAdView, customAdsBanner);
    }

    @OnClick(R.id.custom_banner)
    void customBannerClick() {
        // Opens a store listing in whichever app handles ACTION_VIEW for that URI.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"));
        startActivity(intent);
    }

    @OnClick(R.id.cv_recurring)
    void onClickRecurringCardView() {
        // Deletes the stored alarm under the same key that onCreate read, then stops the ringing
        // as the other handlers do.
        AlarmHelper.removeAlarm(RingActivity.this, String.valueOf(ringAlarmId));

        if (originalRingerMode != -1) {
            audioManager.setRingerMode(originalRingerMode);
        }

        if (player != null) {
            player.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }

        // finishAndRemoveTask exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }

    }

    @OnClick(R.id.iv_call)
    void onClickCall() {

        // -1 means the intent had no alarm id. A null number means onCreate returned before
        // copying the alarm's fields.
        if (ringAlarmId == -1 || phoneNumber == null) {
            Toast.makeText(getApplicationContext(), R.string.error_receiving_alarm, Toast.LENGTH_LONG).show();
            return;
        }


        try {
            if (originalRingerMode != -1) {
                audioManager.setRingerMode(originalRingerMode);
            }
            if (player != null) {
                player.stop();
            }

            if (vibrator != null) {
                vibrator.cancel();
            }

            // finish() only asks for the activity to close, so placeCall can still start the call
            // intent from this context.
            finish();
            placeCall();
        } catch (Exception e) {
            // Any exception from stopping the ringing or from starting the call ends up here, and
            // its message is appended to the error text.
            Toast.makeText(getApplicationContext(), getString(R.string.error_calling) + (e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Dials phoneNumber, adding extension after a comma, which dialers treat as a pause. Number
     * 100 with extension 25 gives "tel:100,25", and an empty extension gives "tel:100".
     */
    public void placeCall() {

        int version = Build.VERSION.SDK_INT;

        // Only API 23 and up go through TelecomManager to choose a SIM; older versions dial with
        // the system's default account. The inner Lollipop check is always true inside this
        // branch.
        if (version >= Build.VERSION_CODES.M) {

            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                final TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);

                // Listing call-capable accounts requires READ_PHONE_STATE. Without it the method
                // returns and no call is made.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();

                String uri = "tel:" + phoneNumber;
                // NEW_TASK lets the call screen start as its own task, since this activity has
                // already finished.
                final Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (extension.equals("")) intent.setData(Uri.parse(uri));
                else intent.setData(Uri.parse(uri + "," + extension));

                // choose the SIM account only when more than one can place calls; simType is a
                // direct index into the call-capable accounts: 0 picks the first, 1 the second.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (phoneAccountHandleList.size() > 1)
                        intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(simType));

                // ACTION_CALL needs the CALL_PHONE permission. A SecurityException raised here
                // reaches the catch in onClickCall.
                startActivity(intent);

            }
        } else {
            final String uri = "tel:" + phoneNumber;
            final Intent intent = new Intent(Intent.ACTION_CALL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extension.equals("")) intent.setData(Uri.parse(uri));
            else intent.setData(Uri.parse(uri + "," + extension));
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_cut_call)
    void onClickCutCall() {
        // Stops the ringing and closes the screen without calling. A recurring alarm keeps the
        // next ring scheduled in onCreate.
        if (originalRingerMode != -1) {
            audioManager.setRingerMode(originalRingerMode);
        }

        if (player != null) {
            player.stop();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }

        finish();
    }

    /**
     * However the screen closes (a button, or back), the ringing ends and the player is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ringer is restored again even if a button handler already did it; resetting the same
        // saved mode changes nothing.
        if (originalRingerMode != -1) {
            audioManager.setRingerMode(originalRingerMode);
        }

        if (player != null) {
            // release() frees the player's resources, while the earlier stop() calls only halt
            // playback.
            player.release();
        }

        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
