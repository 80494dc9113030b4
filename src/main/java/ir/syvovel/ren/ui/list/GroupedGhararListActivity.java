/*
 * Shows the partner list from GhararRepository with an empty-state label; onCreate loads it, and
 * later resumes build a fresh adapter from a new query.
 */
package ir.syvovel.ren.ui.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.GroupedGhararAdapter;
import unnamed.GhararRepository;
import unnamed.SharedPoint;

public class GroupedGhararListActivity extends BaseActivity {

    /**
     * Static, so shared by all instances for the life of the process: only the first onResume in
     * the process skips the reload, and any later instance reloads on its first resume right after
     * onCreate.
     */
    private static boolean firstResume = true;
    private GroupedGhararAdapter adapter;
    private TextView emptyView;
    private ListView ghararList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_list);
        List<SharedPoint> data = GhararRepository.getPartnerList(this, 0);
        this.adapter = new GroupedGhararAdapter(this, data);
        this.emptyView = (TextView) findViewById(R.id.partnerEmptyList);
        this.ghararList = (ListView) findViewById(R.id.partnerList);
        this.ghararList.setAdapter(this.adapter);
        // The empty label is visible only when the query returns no items.
        if (data.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        if (!firstResume) {
            List<SharedPoint> data = GhararRepository.getPartnerList(this, 0);
            // A new adapter replaces the old one on each reload rather than updating it.
            this.adapter = new GroupedGhararAdapter(this, data);
            this.ghararList.setAdapter(this.adapter);
            if (data.isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                this.emptyView.setVisibility(View.GONE);
            }
        }
        firstResume = false;
        super.onResume();
    }

}
