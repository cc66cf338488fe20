/*
 * Butter Knife binding for a history row holder. The constructor looks up each required view in
 * the row by id and assigns it to the holder's matching field. unbind clears those fields again so
 * the views are no longer referenced.
 */
package com.syrara.autodialer.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrara.autodialer.R;

public class HistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public HistoryAdapter.MyViewHolder target;

    public HistoryAdapter$MyViewHolder_ViewBinding(HistoryAdapter.MyViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mobileNumber'", TextView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'eventName'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeText'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'delete'", RelativeLayout.class);
        target.editCardView = Utils.findRequiredViewAsType(source, R.id.cv_edit, "field 'editCardView'", CardView.class);
    }

    @Override
    public void unbind() {
        HistoryAdapter.MyViewHolder target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mobileNumber = null;
        target.eventName = null;
        target.timeText = null;
        target.delete = null;
        target.editCardView = null;
    }
}
