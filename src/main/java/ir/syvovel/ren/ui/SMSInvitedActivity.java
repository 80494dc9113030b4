/*
 * Shows one received SMS gharar: its snippet, Persian date and time, the owner's name and phone,
 * and its location on a map. initViews binds the layout's views into fields inherited from
 * GhararInvitedActivity, loads the record named by the gharar_id extra, marks it read and fills
 * the views. The delete and action buttons get listeners built with this activity, and the map
 * goes into the container returned by getContainerId.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import ir.syvovel.ren.R;

import unnamed.GhararRepository;
import unnamed.InvitedSmsClickListener;
import unnamed.InvitedSmsSendListener;
import unnamed.MapHelper;
import unnamed.PersianCalendar;

public class SMSInvitedActivity extends GhararInvitedActivity {

    private TextView dayText, timeText;
    private Button actionButton2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews() {

        setContentView(R.layout.activity_gharar_invited_sms);
        addressText = (TextView)findViewById(R.id.invitedAddressText);
        titleText = (TextView)findViewById(R.id.invitedTitleText);
        deleteButton = (Button)findViewById(R.id.invitedDeleteButton);
        dayText = (TextView)findViewById(R.id.invitedStatusText);
        timeText = (TextView)findViewById(R.id.invitedTimeText);

        subjectText = (TextView)findViewById(R.id.invitedSubjectText);
        detailText = (TextView)findViewById(R.id.invitedDetailText);
        progressBar = (ProgressBar)findViewById(R.id.invitedProgressBar);
        actionButton2 = (Button)findViewById(R.id.invitedActionButton);

        Intent intent = getIntent();
        // A missing extra yields -1, which is passed to the repository unchanged; gharar is
        // dereferenced below without a null check, so the id must name an existing record.
        long ghararId = intent.getLongExtra("gharar_id", -1);
        gharar = GhararRepository.getById(this, ghararId);

        // Marking read happens as soon as the record is loaded, before any view is filled.
        GhararRepository.markRead(this, gharar);

        MapHelper.getKeyFilePathWithPrefix(this, gharar.id);
        titleText.setText(gharar.snippet);

        // The date is PersianCalendar's string for the creation time; the time is the same instant
        // formatted as 24-hour HH:mm, e.g. 14:05.
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(gharar.createdAt.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        dayText.setText(String.valueOf(persianCalendar.getPersianDateString()));
        timeText.setText(formatter.format(gharar.createdAt.getTime()).toString());

        // Subject and detail show the owner's name and phone, not fields of the gharar itself.
        subjectText.setText(gharar.address.name);
        detailText.setText(gharar.address.phoneNumber);

        deleteButton.setOnClickListener(new InvitedSmsClickListener(this));
        actionButton2.setOnClickListener(new InvitedSmsSendListener(this));
        // The map is centred on the stored location and given its accuracy.
        initMap(gharar.location.toLatLng(), gharar.location.accuracy, false, false, true);
    }

    @Override
    protected final boolean shouldSaveOnExit() {
        return false;
    }

    @Override
    public final int getContainerId() {
        return R.id.invitedMapContainer;
    }
}
