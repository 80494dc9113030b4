/*
 * Shows one meeting record the user was invited to, reusing the GhararMineActivity screen with its
 * own layout. initViews loads the record named by the "gharar_id" extra through GhararRepository,
 * marks it read, and fills the views with its snippet, its creation and update times as a Persian
 * date plus HH:mm time, and its address fields. It then wires the two buttons and centres the map
 * on the record's location. Saving on exit is switched off, and results from started activities
 * are ignored.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import ir.syvovel.ren.R;
import unnamed.MapHelper;
import unnamed.GhararRepository;
import unnamed.InvitedMineClickListener;
import unnamed.InvitedShareClickListener;
import unnamed.PersianCalendar;

public class GhararInvitedActivity extends GhararMineActivity {

    protected TextView titleText;
    protected TextView subjectText;
    protected TextView detailText;

    private Button actionButton;
    private TextView startDayText;
    private TextView startTimeText;
    private TextView endTimeText;
    private TextView endDayText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the layout and assigns the inherited addressText, deleteButton, progressBar and gharar
     * fields along with this class's own views.
     */
    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_gharar_invited);
        addressText = (TextView) findViewById(R.id.gharar_title1);
        titleText = (TextView) findViewById(R.id.gharar_title);
        deleteButton = (Button) findViewById(R.id.gharar_delete);
        startDayText = (TextView) findViewById(R.id.gharar_start1);
        startTimeText = (TextView) findViewById(R.id.gharar_start2);
        endTimeText = (TextView) findViewById(R.id.gharar_end1);
        endDayText = (TextView) findViewById(R.id.gharar_end2);
        subjectText = (TextView) findViewById(R.id.gharar_about);
        detailText = (TextView) findViewById(R.id.gharar_info);
        progressBar = (ProgressBar) findViewById(R.id.gharar_progress);
        actionButton = (Button) findViewById(R.id.gharar_active);


        // Everything below dereferences gharar, so the id must resolve to a record; it is marked
        // read as soon as the screen opens.
        gharar = GhararRepository.getById(this, getIntent().getLongExtra("gharar_id", -1));
        GhararRepository.markRead(this, gharar);
        titleText.setText(gharar.snippet);

        // One calendar is reused, set first to createdAt for the start views and then to updatedAt
        // for the end views.
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(gharar.createdAt.getTime());
        // 24-hour time, for example 14:05.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

        startDayText.setText(String.valueOf(persianCalendar.getPersianDateString()));
        startTimeText.setText(timeFormat.format(gharar.createdAt).toString());

        persianCalendar.setTimeInMillis(gharar.updatedAt.getTime());
        // endTimeText gets the date string and endDayText the HH:mm time.
        endTimeText.setText(String.valueOf(persianCalendar.getPersianDateString()));
        endDayText.setText(timeFormat.format(gharar.updatedAt).toString());

        // The subject line shows the address's phoneNumber and the detail line its name.
        subjectText.setText(gharar.address.phoneNumber);
        detailText.setText(gharar.address.name);

        deleteButton.setOnClickListener(new InvitedMineClickListener(this));
        actionButton.setOnClickListener(new InvitedShareClickListener(this));

        // Centres the map on the record's location with its accuracy.
        initMap(gharar.location.toLatLng(), gharar.location.accuracy, false, false, true);

        MapHelper.getKeyFilePathWithPrefix(this, gharar.id);
    }

    @Override
    protected boolean shouldSaveOnExit() {
        return false;
    }

    @Override
    public int getContainerId() {
        return R.id.gharar_marker_info_container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Opens the meeting's location on the map, read-only when viewMode is set. */
    public static void showInvitation(GhararInvitedActivity activity, long ghararId, long ownerPartnerId, boolean viewMode) {
        // Reloads the record by id and passes its kind, its location and viewMode to launchMap.
        unnamed.SharedPoint gharar = GhararRepository.getById(activity, ghararId);
        launchMap(activity, gharar.kind, gharar.location, viewMode);
    }
}
