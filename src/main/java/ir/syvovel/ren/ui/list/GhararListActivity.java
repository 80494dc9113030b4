/*
 * Base screen for lists of shared points of one creation type, split into two lists by member
 * role. Subclasses supply the title, hint, creation type, item label and target activity class.
 * onCreate loads both lists through GhararRepository and builds one adapter for each; updateList
 * picks which adapter the list view shows from the owner radio state, and onResume reloads that
 * list on later visits.
 */
package ir.syvovel.ren.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.BaseActivity;

import java.util.List;

import unnamed.SelectableListAdapter;
import unnamed.GhararRepository;
import unnamed.CreationType;
import unnamed.SharedPoint;
import unnamed.MemberRole;
import unnamed.OwnerGhararAdapter;
import unnamed.InvitedGhararAdapter;
import unnamed.GhararSelectAllListener;
import unnamed.GhararEditClickListener;
import unnamed.GhararOwnerCheckListener;
import unnamed.GhararInvitedCheckListener;

public abstract class GhararListActivity extends BaseActivity {
    private Button nextButton;
    private Button cancelButton;
    private RadioButton ownerRadio;
    private RadioButton invitedRadio;
    private TextView emptyView;
    private ListView ghararList;
    private SelectableListAdapter currentAdapter;
    private SelectableListAdapter ownerAdapter;
    private SelectableListAdapter invitedAdapter;
    private boolean showingInvited;

    public static boolean isShowingInvited(GhararListActivity activity) {
        return activity.showingInvited;
    }

    public static boolean setShowingInvited(GhararListActivity activity, boolean showingInvited) {
        activity.showingInvited = showingInvited;
        return showingInvited;
    }

    public static SelectableListAdapter getCurrentAdapter(GhararListActivity activity) {
        return activity.currentAdapter;
    }

    /**
     * Public route to the private updateList.
     */
    public static void refreshList(GhararListActivity activity) {
        activity.updateList();
    }

    public abstract int getTitleResId();

    public abstract int getHintResId();

    /**
     * Subclasses return the activity class tied to the given role.
     */
    public abstract Class getListActivityClass(MemberRole userRole);

    public abstract String getItemLabel(SharedPoint sharedPoint, MemberRole userRole);

    public abstract CreationType getGroupType();

    /**
     * Per instance: the first onResume follows onCreate, which already loaded both lists, so only
     * later resumes reload.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaghei_action);

        // Owner and invited lists are both loaded up front, filtered by role string and by
        // getGroupType.
        List<SharedPoint> ownerData = GhararRepository.getByOwnerAndCreationType(this, MemberRole.OWNER.toString(), getGroupType().toString());
        this.ownerAdapter = new OwnerGhararAdapter(this, this, ownerData);

        List<SharedPoint> invitedData = GhararRepository.getByOwnerAndCreationType(this, MemberRole.INVITED.toString(), getGroupType().toString());
        this.invitedAdapter = new InvitedGhararAdapter(this, this, invitedData);

        nextButton = findViewById(R.id.next_button);
        cancelButton = findViewById(R.id.cancel_button_1e7);
        ghararList = (ListView) findViewById(R.id.actionList);

        ownerRadio = (RadioButton) findViewById(R.id.ghararRadio);
        invitedRadio = (RadioButton) findViewById(R.id.invitedRadio);
        emptyView = (TextView) findViewById(R.id.emptyAction);
        // The hint resource becomes the empty-state text.
        emptyView.setText(getHintResId()); //sets hint


        TextView titleHolder = (TextView) findViewById(R.id.vagheiActionTitle);
        titleHolder.setText(getTitleResId());

        // Must run after the view lookups, since it reads the owner radio and sets the empty view
        // and list.
        updateList();

        nextButton.setOnClickListener(new GhararSelectAllListener(this));
        cancelButton.setOnClickListener(new GhararEditClickListener(this));
        ownerRadio.setOnCheckedChangeListener(new GhararOwnerCheckListener(this));
        invitedRadio.setOnCheckedChangeListener(new GhararInvitedCheckListener(this));
    }

    private void updateList() {
        // When the owner radio is checked the invited adapter is shown; otherwise the owner
        // adapter.
        if (ownerRadio.isChecked()) {
            this.currentAdapter = this.invitedAdapter;
        } else {
            this.currentAdapter = this.ownerAdapter;
        }
        // The empty label is visible only if the chosen adapter has no items.
        if (this.currentAdapter.getCount() > 0) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.ghararList.setAdapter(this.currentAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a child activity returns, the adapter on screen is told its data changed; data is
        // not reloaded here.
        this.currentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Later resumes reload only the list matching the radio state as updateList maps it, hand
        // it to that adapter, and pass the same items to currentAdapter, which is normally that
        // same adapter; the empty label is not updated here.
        if (!this.firstResume) {
            List<SharedPoint> items;
            if (ownerRadio.isChecked()) {
                items = GhararRepository.getByOwnerAndCreationType(this, MemberRole.INVITED.toString(), getGroupType().toString());
                this.invitedAdapter.setItems(items);
            } else {
                items = GhararRepository.getByOwnerAndCreationType(this, MemberRole.OWNER.toString(), getGroupType().toString());
                this.ownerAdapter.setItems(items);
            }
            this.currentAdapter.setItems(items);
        }
        // Cleared before super.onResume so the next resume reloads.
        this.firstResume = false;
        super.onResume();
    }
}
