/*
 * Copies three TextViews out of the inflated layout into CallDialerActivity's fields and later
 * nulls them, dropping its own target reference so the pairing is single-use.
 */
package com.syrara.autodialer.dashboard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrara.autodialer.R;

/**
 * Binds CallDialerActivity's three text fields from the inflated layout; unbind() clears them and
 * may be called only once.
 */
public class CallDialerActivity_ViewBinding implements Unbinder {
    public CallDialerActivity target;

    public CallDialerActivity_ViewBinding(CallDialerActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws when the id is absent or the view is not a
        // TextView, naming the field in the message.
        target.userNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'userNumber'", TextView.class);
        target.timerText = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerText'", TextView.class);
        target.callCount = Utils.findRequiredViewAsType(source, R.id.tv_call_count, "field 'callCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CallDialerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above.
        this.target = null;

        target.userNumber = null;
        target.timerText = null;
        target.callCount = null;
    }
}
