/*
 * RecyclerView adapter that shows one row per id in alarmIds. Each id is read through
 * AlarmHelper.getString and deserialized into an AlarmObject. Its name, contact or number, and
 * time with optional repeat days fill the row. Callers fill alarmIds, and getItemCount reports its
 * size. Each row gets a delete listener and an edit listener, both given this adapter and the
 * row's id.
 */
package com.syrara.autodialer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrara.autodialer.R;
import com.syrara.autodialer.model.AlarmObject;

import app.dialer.core.alarm.AlarmHelper;
import app.history.listeners.HistoryAddContactListener;
import app.history.listeners.HistoryDeleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Each entry is a key passed to AlarmHelper.getString. The list order is the display order,
     * and the size is the item count.
     */
    public List<String> alarmIds = new ArrayList<>();

    public Context context;

    public HistoryAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return alarmIds.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mobile_number)
        public TextView mobileNumber;
        @BindView(R.id.tv_event)
        public TextView eventName;
        @BindView(R.id.tv_time)
        public TextView timeText;
        @BindView(R.id.rl_delete)
        public RelativeLayout delete;
        @BindView(R.id.cv_edit)
        public CardView editCardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; without this call they
            // stay null and onBindViewHolder would fail on the first setText.
            ButterKnife.bind(this, itemView);

        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but parent is still
        // passed so the layout params are applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        final String alarmId = alarmIds.get(position);
        AlarmObject alarmObject = AlarmObject.deSerialize(AlarmHelper.getString(context, alarmId));
        String title = alarmObject.getAlarmName();
        Long time = alarmObject.getAlarmTimeInMillis();
        String contactName = alarmObject.getContactName();
        String phoneNumber = alarmObject.getPhoneNumber();
        String repeats = alarmObject.getRepeatDays();

        // Appending "" turns a null name into the text "null" instead of passing null.
        holder.eventName.setText(title + "");

        // Name "Ann" shows Ann. A null or empty name with number "555" shows 555. With a null
        // number, an empty name sets "" and a null name sets nothing, so a recycled row keeps its
        // old text.
        if (contactName != null && !contactName.isEmpty() || phoneNumber == null) {
            if (contactName != null)
                holder.mobileNumber.setText(contactName);
        } else {
            holder.mobileNumber.setText(phoneNumber);
        }

        // With no repeat days, the full date and time shows; otherwise it shows the time, two
        // spaces, then the repeat string.
        if (repeats == null || repeats.isEmpty()) {
            holder.timeText.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time)));
        } else {
            holder.timeText.setText(new SimpleDateFormat("HH:mm").format(new Date(time)) + "  " + repeats);
        }

        // The listener captures position at bind time, along with the adapter and the alarm id.
        holder.delete.setOnClickListener(new HistoryDeleteListener(this, alarmId, position));
        holder.editCardView.setOnClickListener(new HistoryAddContactListener(this, alarmId));
    }
}
