/*
 * Shows the stored alarm ids in a list, reloading them on each resume and swapping the list for a
 * not-found message when there are none; the banner area and back button are wired once in
 * onCreate.
 */
package com.syrara.autodialer.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.syrara.autodialer.R;
import com.syrara.autodialer.adapter.HistoryAdapter;

import app.dashboard.listeners.AdHostActivity;
import app.dialer.core.alarm.AlarmHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the scheduled calls stored in "allAlarms". A row deletes its alarm or opens it for
 * editing; with none stored, the not-found view shows instead of the list.
 */
public class HistoryActivity extends AdHostActivity {

    public RecyclerView recyclerView;
    public TextView notFound;
    public HistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        applyStatusBarColor();

        recyclerView = findViewById(R.id.rv_history);
        notFound = findViewById(R.id.tv_not_found);
        // A vertical list; the adapter is attached later, in onResume.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.rl_back).setOnClickListener(view -> finish());
        RelativeLayout customAdsBanner = findViewById(R.id.custom_banner);
        customAdsBanner.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.speechtotext"))));
        loadBannerAd((LinearLayout) findViewById(R.id.banner_container), (AdView) findViewById(R.id.av_banner), customAdsBanner);
    }

    /**
     * Reads the list again on every return, so an edited or fired alarm shows as it is now.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<String> ids = new ArrayList<>();
        String allAlarms = AlarmHelper.getString(this, "allAlarms");
        if (allAlarms != null) {
            // The split pattern eats spaces around commas, so "3, 7" yields "3" and "7".
            for (String id : Arrays.asList(allAlarms.split("\\s*,\\s*"))) {
                // Empty pieces are dropped: an empty stored string splits into one empty piece and
                // ",5" into "" and "5", so only non-empty ids reach the adapter and an empty
                // string counts as no alarms.
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        // A new adapter is built on every resume, so rows removed elsewhere do not linger from the
        // last visit.
        adapter = new HistoryAdapter(this);
        adapter.alarmIds = ids;
        recyclerView.setAdapter(adapter);
        // Exactly one of the list and the not-found text is visible.
        recyclerView.setVisibility(ids.isEmpty() ? View.GONE : View.VISIBLE);
        notFound.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
