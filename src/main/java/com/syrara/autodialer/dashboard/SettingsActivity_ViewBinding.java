/*
 * Binds the views of the settings screen to a SettingsActivity and attaches their click handlers.
 * The constructor looks up each required view in source and writes some of them into fields on the
 * activity. It wires clicks that open store or web pages, finish the screen, share, request an
 * interstitial, or build a theme dialog or a floating-position dialog. Each clickable view is also
 * kept in a field here, so that unbind() can detach its listener. unbind() may run only once: it
 * clears the activity's bound fields and drops its own reference to the activity.
 */
package com.syrara.autodialer.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.MyApplication;
import com.syrara.autodialer.R;

import app.dashboard.listeners.AdHostActivity;
import app.dashboard.ui.listeners.BottomTypeListener;
import app.dashboard.ui.listeners.CenterTypeListener;
import app.dashboard.listeners.DarkThemeListener;
import app.dashboard.ui.listeners.FloatingCancelListener;
import app.dashboard.listeners.LightThemeListener;
import app.dashboard.ui.listeners.ThemeCancelListener;
import app.dashboard.ui.listeners.TopTypeListener;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); unbind() uses null here to detect a second call.
   */
  public SettingsActivity target;

  /**
   * This and the views below are kept only so that unbind() can remove their listeners.
   */
  public View customBannerView;

  public View rateView;

  public View themeView;

  public View backView;

  public View floatingTypeView;

  public View aboutView;

  public View privacyPolicyView;

  public View shareView;

  public View moreView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // These writes go straight into fields of SettingsActivity, so those fields must be visible
    // from this class's package. The quoted description names the field and method in the error
    // raised when an id is missing from source.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
    target.facebookBannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'facebookBannerView'", LinearLayout.class);
    LinearLayout mainType = Utils.findRequiredViewAsType(source, R.id.ll_main_type, "field 'mainType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_banner, "field 'customAdsBanner' and method 'customBannerClick'");
    // Reuses the view found just above and casts it to RelativeLayout, so one lookup supplies both
    // the field and the click target.
    target.customAdsBanner = Utils.castView(view, R.id.custom_banner, "field 'customAdsBanner'", RelativeLayout.class);
    customBannerView = view;
    // Unlike the other entries, this opens the store page without the debounceClick check.
    // DebouncingOnClickListener also ignores further clicks on any of these views until the main
    // thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"));
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onClickRateApp'");
    rateView = view;
    // The store page opens only when debounceClick() returns true; otherwise the click does
    // nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.debounceClick()) {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.autodialer"));
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_theme, "method 'onClickTheme'");
    themeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each click builds a new dialog and stores it on the activity, replacing any earlier
        // reference; the row listeners below receive the activity, not the dialog.
        target.themeDialog = new Dialog(target);
        // Window features must be requested before setContentView, so this order cannot be
        // swapped.
        target.themeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        target.themeDialog.setContentView(R.layout.dialog_theme);
        // With cancelable false, back presses and taps outside leave the dialog open, so closing
        // depends on the listeners attached below.
        target.themeDialog.setCancelable(false);
        LinearLayout darkLayout = target.themeDialog.findViewById(R.id.rl_dark);
        RelativeLayout innerDark = target.themeDialog.findViewById(R.id.rl_inner_dark);
        LinearLayout lightLayout = target.themeDialog.findViewById(R.id.rl_light);
        RelativeLayout innerLight = target.themeDialog.findViewById(R.id.rl_inner_light);
        RelativeLayout cancelLayout = target.themeDialog.findViewById(R.id.rl_cancel);
        // Mark the currently selected theme
        if (MyApplication.accountProvider.getTheme()) {
          innerLight.setVisibility(View.GONE);
          innerDark.setVisibility(View.VISIBLE);
        } else {
          innerLight.setVisibility(View.VISIBLE);
          innerDark.setVisibility(View.GONE);
        }
        darkLayout.setOnClickListener(new DarkThemeListener(target));
        lightLayout.setOnClickListener(new LightThemeListener(target));
        cancelLayout.setOnClickListener(new ThemeCancelListener(target));
        target.themeDialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClickBackIcon'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Closes the settings screen with no confirmation and no debounceClick check.
        target.finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_floating_type, "method 'onClickFloatingType'");
    floatingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When the switch is off, the click does nothing at all and no dialog is created.
        if (target.switchCompat.isChecked()) {
          target.floatingTypeDialog = new Dialog(target);
          target.floatingTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          target.floatingTypeDialog.setContentView(R.layout.dialog_floting_view_type);
          target.floatingTypeDialog.setCancelable(false);
          LinearLayout topLayout = target.floatingTypeDialog.findViewById(R.id.rl_top);
          RelativeLayout innerTop = target.floatingTypeDialog.findViewById(R.id.rl_inner_top);
          LinearLayout centerLayout = target.floatingTypeDialog.findViewById(R.id.rl_center);
          RelativeLayout innerCenter = target.floatingTypeDialog.findViewById(R.id.rl_inner_center);
          LinearLayout bottomLayout = target.floatingTypeDialog.findViewById(R.id.rl_bottom);
          RelativeLayout innerBottom = target.floatingTypeDialog.findViewById(R.id.rl_inner_bottom);
          RelativeLayout cancelLayout = target.floatingTypeDialog.findViewById(R.id.rl_cancel);
          // Mark the currently selected floating view position
          String floatingType = MyApplication.accountProvider.getFloatingType();
          // The three checks are independent. A value matching none of them, such as "left",
          // leaves all three markers as the layout defines them. A null value throws
          // NullPointerException at equals.
          if (floatingType.equals("center")) {
            innerTop.setVisibility(View.GONE);
            innerCenter.setVisibility(View.VISIBLE);
            innerBottom.setVisibility(View.GONE);
          }
          if (floatingType.equals("top")) {
            innerTop.setVisibility(View.VISIBLE);
            innerCenter.setVisibility(View.GONE);
            innerBottom.setVisibility(View.GONE);
          }
          if (floatingType.equals("bottom")) {
            innerTop.setVisibility(View.GONE);
            innerCenter.setVisibility(View.GONE);
            innerBottom.setVisibility(View.VISIBLE);
          }
          topLayout.setOnClickListener(new TopTypeListener(target));
          centerLayout.setOnClickListener(new CenterTypeListener(target));
          bottomLayout.setOnClickListener(new BottomTypeListener(target));
          cancelLayout.setOnClickListener(new FloatingCancelListener(target));
          target.floatingTypeDialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This assignment compiles only because SettingsActivity is an AdHostActivity.
        AdHostActivity activity = target;
        if (activity.debounceClick()) {
          // The destination is set first because showInterstitial() takes no argument.
          activity.state = AdHostActivity.AdState.ABOUT_SCREEN;
          activity.showInterstitial();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClickPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.debounceClick()) {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse("http://privacy-policy.example/"));
          target.startActivity(intent);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShareApp'");
    shareView = view;
    // Sharing itself is done by the activity's shareApp(), behind the same debounceClick gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.debounceClick()) {
          target.shareApp();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.debounceClick()) {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
          target.startActivity(intent);
        }
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before the rest of the work, so a second unbind() fails with
    // IllegalStateException rather than touching cleared views.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four activity fields this constructor assigned are reset.
    target.switchCompat = null;
    target.bannerAdView = null;
    target.facebookBannerView = null;
    target.customAdsBanner = null;

    // Removing each listener drops the anonymous handler, which holds a reference to the activity.
    customBannerView.setOnClickListener(null);
    customBannerView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    themeView.setOnClickListener(null);
    themeView = null;
    backView.setOnClickListener(null);
    backView = null;
    floatingTypeView.setOnClickListener(null);
    floatingTypeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
