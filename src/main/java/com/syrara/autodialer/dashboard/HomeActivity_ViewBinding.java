/*
 * Connects a HomeActivity to the views of a given layout tree and later disconnects it. The
 * constructor looks up each view by id and stores typed references in the activity's fields. Views
 * that have a click handler get a listener that calls the matching activity method, and this
 * object keeps those views in its own fields. unbind() clears the activity's fields and removes
 * every listener. unbind() may run only once; the target field doubles as the "still bound" flag.
 */
package com.syrara.autodialer.dashboard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
     */
    public HomeActivity target;
    /**
     * Each clickable view is kept here so unbind() can later remove its listener.
     */
    public View menuButtonView, customBannerView;
    /**
     * The activity has no fields for these views, so these references are the only way to reach
     * them again.
     */
    public View sim1View, sim2View, startView, getNumberView, addView, historyView;
    public View leftCallView, rightCallView, leftIntervalView, rightIntervalView;

    /**
     * source is the root of the inflated layout; every id looked up below must exist under it. The
     * quoted description is the text the lookup reports if a view is missing or has the wrong
     * type, so a layout change without a matching change here fails right away at bind time.
     */
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.sim1Image = Utils.findRequiredViewAsType(source, R.id.iv_sim1, "field 'sim1Image'", ImageView.class);
        target.sim2Image = Utils.findRequiredViewAsType(source, R.id.iv_sim2, "field 'sim2Image'", ImageView.class);
        target.numberOfCallSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_number_of_call, "field 'numberOfCallSeekBar'", SeekBar.class);
        target.intervalCallSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_interval_call, "field 'intervalCallSeekBar'", SeekBar.class);
        target.numberOfCall = Utils.findRequiredViewAsType(source, R.id.tv_number_of_call, "field 'numberOfCall'", TextView.class);
        target.intervalText = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'intervalText'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumber'", EditText.class);
        target.extensionLayout = Utils.findRequiredViewAsType(source, R.id.ll_extension_layout, "field 'extensionLayout'", LinearLayout.class);
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switchCompat, "field 'switchCompat'", SwitchCompat.class);
        target.extensionText = Utils.findRequiredViewAsType(source, R.id.et_extension, "field 'extensionText'", EditText.class);
        target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
        target.facebookBannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'facebookBannerView'", LinearLayout.class);
        target.simLayout = Utils.findRequiredViewAsType(source, R.id.ll_sim_layout, "field 'simLayout'", LinearLayout.class);
        // One local variable is reused for each clickable view in turn; its value is copied into a
        // field before the next lookup overwrites it.
        View view;
        // This view has both a field and a click method, so it is found once as a plain View and
        // then cast. The same object is used for the listener and for the activity field.
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'menuButton' and method 'onClickMore'");
        target.menuButton = Utils.castView(view, R.id.rl_more, "field 'menuButton'", RelativeLayout.class);
        menuButtonView = view;
        // The debouncing listener drops a rapid second tap, so onClickMore is not called twice for
        // one double tap. The same holds for every listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_banner, "field 'customAdsBanner' and method 'customBannerClick'");
        target.customAdsBanner = Utils.castView(view, R.id.custom_banner, "field 'customAdsBanner'", RelativeLayout.class);
        customBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.customBannerClick();
            }
        });
        // From here on, the views only have click methods and no activity field, so they are not
        // cast.
        view = Utils.findRequiredView(source, R.id.rl_sim1, "method 'onClickSim1'");
        sim1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSim1();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sim2, "method 'onClickSim2'");
        sim2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSim2();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_start, "method 'onClickStart'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_get_number, "method 'onClickGetNumber'");
        getNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickGetNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClickAdd'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClickHistory'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickHistory();
            }
        });
        // The four step buttons forward straight to the activity. The left/right call and interval
        // handlers decide how the counts change; none of that happens here.
        view = Utils.findRequiredView(source, R.id.left_call, "method 'onClickLeftCall'");
        leftCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLeftCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_call, "method 'onClickRightCall'");
        rightCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRightCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_interval, "method 'onClickLeftInterval'");
        leftIntervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickLeftInterval();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_interval, "method 'onClickRightInterval'");
        rightIntervalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRightInterval();
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is nulled, so the rest of the method can
        // still clear the activity's fields. Nulling first makes a second call fail at the check
        // below.
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding on to views of a layout that
        // is being torn down.
        target.sim1Image = null;
        target.sim2Image = null;
        target.numberOfCallSeekBar = null;
        target.intervalCallSeekBar = null;
        target.numberOfCall = null;
        target.intervalText = null;
        target.phoneNumber = null;
        target.extensionLayout = null;
        target.switchCompat = null;
        target.extensionText = null;
        target.bannerAdView = null;
        target.facebookBannerView = null;
        target.simLayout = null;
        target.menuButton = null;
        target.customAdsBanner = null;

        // Each anonymous listener captures the activity, so it is removed before the view
        // reference is dropped. Otherwise a view that outlives this binding would keep the
        // activity reachable.
        menuButtonView.setOnClickListener(null);
        menuButtonView = null;
        customBannerView.setOnClickListener(null);
        customBannerView = null;
        sim1View.setOnClickListener(null);
        sim1View = null;
        sim2View.setOnClickListener(null);
        sim2View = null;
        startView.setOnClickListener(null);
        startView = null;
        getNumberView.setOnClickListener(null);
        getNumberView = null;
        addView.setOnClickListener(null);
        addView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        leftCallView.setOnClickListener(null);
        leftCallView = null;
        rightCallView.setOnClickListener(null);
        rightCallView = null;
        leftIntervalView.setOnClickListener(null);
        leftIntervalView = null;
        rightIntervalView.setOnClickListener(null);
        rightIntervalView = null;
    }
}
