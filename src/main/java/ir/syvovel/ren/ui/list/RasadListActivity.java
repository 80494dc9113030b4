/*
 * Lists the partner summaries from the repository and shows an empty view when there are none.
 * onCreate loads the list once, and onResume loads it again on every resume except the first.
 */
package ir.syvovel.ren.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.RasadListAdapter;
import unnamed.GhararRepository;
import unnamed.SharedPoint;

/**
 * This Activity shows the partner summaries and reloads them when resumed.
 */
public class RasadListActivity extends BaseActivity {

    private ListView listView;

    private RasadListAdapter adapter;

    private TextView emptyView;

    /**
     * Static, so it is shared by every instance in the process: only the first onResume after the
     * class loads is skipped, and later instances reload even on their own first resume.
     */
    private static boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rasad_list);

        // set up the adapter and list view
        List<SharedPoint> partners = GhararRepository.getPartnerSummaries(this);
        adapter = new RasadListAdapter(this, partners);
        emptyView = (TextView) findViewById(R.id.rasad_empty_view);
        listView = (ListView) findViewById(R.id.rasad_list_view);
        listView.setAdapter(adapter);

        if (partners.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Skipping the first resume avoids querying again right after onCreate has just loaded the
        // same data.
        if (!firstResume) {
            List<SharedPoint> partners = GhararRepository.getPartnerSummaries(this);
            adapter = new RasadListAdapter(this, partners);
            listView.setAdapter(adapter);
            if (partners.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        // Cleared before super.onResume, so every later resume rebuilds the adapter and the empty
        // view.
        firstResume = false;
        super.onResume();

    }
}
