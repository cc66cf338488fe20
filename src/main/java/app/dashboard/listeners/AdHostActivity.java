/*
 * Base activity that shows an interstitial ad before changing screens, and also handles banners,
 * the theme and the status-bar color. A caller sets state, plus editData and alarmId for
 * ADD_CONTACT, then calls showInterstitial. That method shows a loaded AdMob ad, else a loaded
 * Facebook ad, else calls navigate at once; a shown ad's close callback calls navigate and then
 * starts loading a fresh ad. Loading alternates between networks: onCreate starts AdMob, an AdMob
 * failure starts Facebook, and a Facebook error starts AdMob again.
 */
package app.dashboard.listeners;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;
import com.syrara.autodialer.dashboard.AboutActivity;
import com.syrara.autodialer.dashboard.AddContactActivity;
import com.syrara.autodialer.dashboard.HistoryActivity;
import com.syrara.autodialer.dashboard.SettingsActivity;

public class AdHostActivity extends AppCompatActivity {

    public final String tag = AdHostActivity.class.getSimpleName();

    /**
     * Target screens for navigate; NONE has no case there, so navigate does nothing for it.
     */
    public enum AdState {NONE, ADD_CONTACT, HISTORY, SETTING_SCREEN, SHARE_APP, ABOUT_SCREEN}

    /**
     * Read by navigate when it runs, which may be after an ad closes, so it must be set before
     * showInterstitial; it is not reset after navigating.
     */
    public AdState state = AdState.NONE;

    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    public AdView facebookBanner;

    /**
     * Sent with alarmId as the "edit_data" and "alarm_id" extras, only when state is ADD_CONTACT.
     */
    public boolean editData;

    public int alarmId;

    /**
     * Set true by the AdMob onAdLoaded callback and false after that ad closes; showInterstitial
     * checks this flag before showing the AdMob ad.
     */
    public boolean interstitialLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAdMobInterstitial();
    }

    public void showInterstitial() {
        if (adMobInterstitial != null && interstitialLoaded) {
            adMobInterstitial.show();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            navigate();
        }
    }

    public boolean clickLocked = false;

    /**
     * Returns true for the first call and false for any call in the next 1500 ms; for example,
     * calls at 0, 1000 and 1600 ms give true, false, true. The no-argument Handler binds to the
     * calling thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    public boolean debounceClick() {

        if (clickLocked) {
            return false;
        } else {
            clickLocked = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickLocked = false;
                }
            }, 1500);
            return true;
        }
    }

    /**
     * Loads an AdMob banner; on success the banner is shown and both adContainer and
     * relativeLayout are hidden. On failure a Facebook banner is added to adContainer and loaded
     * with BannerFallbackListener, whose onError calls this method again, so the two networks take
     * turns until one loads.
     */
    public void loadBannerAd(LinearLayout adContainer, com.google.android.gms.ads.AdView banner, RelativeLayout relativeLayout) {
        AdRequest adRequest = new AdRequest.Builder().build();

        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                banner.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook banner
                facebookBanner = new AdView(AdHostActivity.this, getString(R.string.FACEBOOK_BANNER_AD_ID), AdSize.BANNER_HEIGHT_50);
                AdSettings.addTestDevice("c668c75d-80ac-40f1-9e4c-3eb4b50bd2b4");
                adContainer.addView(facebookBanner);
                facebookBanner.loadAd();

                BannerFallbackListener adListener = new BannerFallbackListener(AdHostActivity.this, adContainer, banner, relativeLayout);

                facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(adListener).build());
            }
        });

        banner.loadAd(adRequest);
    }

    /**
     * ADD_CONTACT uses startActivityForResult with request code 100 so the result returns to this
     * activity; the other screens use plain startActivity, and SHARE_APP opens a share chooser
     * instead.
     */
    public void navigate() {
        Intent intent;
        switch (state) {
            case ADD_CONTACT:
                intent = new Intent(AdHostActivity.this, AddContactActivity.class);
                intent.putExtra("edit_data", editData);
                intent.putExtra("alarm_id", alarmId);
                startActivityForResult(intent, 100);
                break;

            case HISTORY:
                startActivity(new Intent(AdHostActivity.this, HistoryActivity.class));
                break;

            case SETTING_SCREEN:
                startActivity(new Intent(AdHostActivity.this, SettingsActivity.class));
                break;

            case ABOUT_SCREEN:
                startActivity(new Intent(AdHostActivity.this, AboutActivity.class));
                break;

            case SHARE_APP:
                shareApp();
                break;
        }
    }

    public void shareApp() {

        String storeLink = "https://play.google.com/store/apps/details?id=com.example.autodialer";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

    public void applyStatusBarColor() {
        // API 23 and up use the theme-aware getColor overload and 21–22 the older one; below 21
        // nothing changes, since setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorTheme, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorTheme));
        }
    }

    /**
     * Puts the app in night mode for the dark theme and in day mode for the light one.
     */
    public void applyTheme() {
        // A stored true value selects night mode; setDefaultNightMode applies app-wide, not only
        // to this activity.
        AppCompatDelegate.setDefaultNightMode(MyApplication.accountProvider.getTheme() ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Each call replaces adMobInterstitial with a new instance and starts a fresh request.
     */
    public void loadAdMobInterstitial() {

        adMobInterstitial = new InterstitialAd(AdHostActivity.this);

        adMobInterstitial.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);

        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialLoaded = true;
            }

            @Override
            public void onAdClosed() {
                // navigate runs first so the user reaches the chosen screen at once; the flag is
                // then cleared so the used ad is not shown again while the next one loads.
                navigate();
                interstitialLoaded = false;
                loadAdMobInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadFacebookInterstitial();
            }
        });
    }

    /**
     * Each call creates a new Facebook interstitial that replaces the previous one; dismissing it
     * navigates and loads another, and an error hands loading back to AdMob.
     */
    public void loadFacebookInterstitial() {
        facebookInterstitial = new com.facebook.ads.InterstitialAd(AdHostActivity.this, "YOUR_PLACEMENT_ID");
        AdSettings.addTestDevice("fcb0f444-7eb4-4d1e-a48d-92678b4676ea");

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");

                navigate();

                loadFacebookInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

                loadAdMobInterstitial();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.loadAd(
                facebookInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
