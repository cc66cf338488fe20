/*
 * Connects a RingActivity to its layout views, as the home screen's binder does. Four views
 * forward taps to the activity's banner, recurring-card, call and cut-call handlers. unbind()
 * clears the activity's view fields and detaches those four listeners, and a second call throws.
 */
package com.syrara.autodialer.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;

public class RingActivity_ViewBinding implements Unbinder {
    public RingActivity target;
    /**
     * These are the four tappable views, kept so unbind() can remove their listeners. The call and
     * cut-call buttons have no activity field.
     */
    public View customBannerView, recurringCardView, callView, cutCallView;

    public RingActivity_ViewBinding(RingActivity target, View source) {
        this.target = target;

        target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerAdView'", AdView.class);
        target.facebookBannerView = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'facebookBannerView'", LinearLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'userNumber'", TextView.class);
        View view;
        // The banner and recurring card each back both a field and a click method. Each is found
        // once and then cast to its type.
        view = Utils.findRequiredView(source, R.id.custom_banner, "field 'customAdsBanner' and method 'customBannerClick'");
        target.customAdsBanner = Utils.castView(view, R.id.custom_banner, "field 'customAdsBanner'", RelativeLayout.class);
        customBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.customBannerClick();
            }
        });
        // A missing cv_recurring view or a non-CardView view fails the binding here, before any
        // later listener is attached.
        view = Utils.findRequiredView(source, R.id.cv_recurring, "field 'recurringCard' and method 'onClickRecurringCardView'");
        target.recurringCard = Utils.castView(view, R.id.cv_recurring, "field 'recurringCard'", CardView.class);
        recurringCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRecurringCardView();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClickCall'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cut_call, "method 'onClickCutCall'");
        cutCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCutCall();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as released.
        RingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerAdView = null;
        target.facebookBannerView = null;
        target.userName = null;
        target.userNumber = null;
        target.customAdsBanner = null;
        target.recurringCard = null;

        // Removing the listeners drops the captured activity reference from views that may outlive
        // this binding.
        customBannerView.setOnClickListener(null);
        customBannerView = null;
        recurringCardView.setOnClickListener(null);
        recurringCardView = null;
        callView.setOnClickListener(null);
        callView = null;
        cutCallView.setOnClickListener(null);
        cutCallView = null;
    }
}
