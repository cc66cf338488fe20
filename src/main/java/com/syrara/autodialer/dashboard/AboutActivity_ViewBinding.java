/*
 * Connects AboutActivity's annotated fields to views under a given root and wires two click
 * handlers, then undoes this in unbind. The constructor finds each view by id, assigns it to the
 * activity's field, and keeps the two clickable views so their listeners can be removed later.
 * Clicking the custom banner fires a view intent for a web URI, and clicking back finishes the
 * activity. unbind clears the fields and listeners, and it may run only once.
 */
package com.syrara.autodialer.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public View customBannerView;

  public View backView;

  /**
   * Utils.findRequiredView fails with an error naming the quoted field or method when an id is
   * missing from source, so the layout must hold all five ids used here.
   */
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
    target.facebookBannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'facebookBannerView'", LinearLayout.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'versionName'", TextView.class);
    // The custom banner is found once as a plain view, then cast for the field and kept for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.custom_banner, "field 'customAdsBanner' and method 'customBannerClick'");
    target.customAdsBanner = Utils.castView(view, R.id.custom_banner, "field 'customAdsBanner'", RelativeLayout.class);
    customBannerView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Opens the advertised app's store page
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"));
        target.startActivity(intent);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onclickBackIcon'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerAdView = null;
    target.facebookBannerView = null;
    target.versionName = null;
    target.customAdsBanner = null;

    // The listeners are detached so the views no longer hold references back to the activity.
    customBannerView.setOnClickListener(null);
    customBannerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
