/*
 * Shows one of the user's own SMS gharars: snippet, Persian date and 24-hour time, one partner's
 * name and phone, a delivery status icon and a map of the location. initViews binds views, loads
 * the record from the gharar_id extra and asks PartnerDao for the partners of that record other
 * than the one on its own address; only the first of them is displayed. The delete and toggle
 * buttons get listeners built with this activity, and the map is placed in the container returned
 * by getContainerId.
 */
package ir.syvovel.ren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;

import ir.syvovel.ren.R;

import unnamed.AddressRecord;
import unnamed.GhararRepository;
import unnamed.MineSmsClickListener;
import unnamed.MineSmsSendListener;
import unnamed.PartnerDao;
import unnamed.PersianCalendar;

public class SMSMineActivity extends GhararMineActivity {

    private TextView dayText, timeText, addressText2, descriptionText, titleText;
    private ImageView statusImage;
    private Button toggleButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void initViews() {

        setContentView(R.layout.activity_gharar_mine_sms);
        addressText = (TextView)findViewById(R.id.mineAddressText);
        titleText = (TextView)findViewById(R.id.mineTitleText);
        deleteButton = (Button)findViewById(R.id.mineDeleteButton);
        dayText = (TextView)findViewById(R.id.mineStatusText);
        timeText = (TextView)findViewById(R.id.mineTimeText);
        addressText2 = (TextView)findViewById(R.id.mineNameText);
        descriptionText = (TextView)findViewById(R.id.mineDateText);
        statusImage = (ImageView)findViewById(R.id.mineActionButton);
        progressBar = (ProgressBar)findViewById(R.id.mineProgressBar);
        toggleButton = (Button)findViewById(R.id.mineToggleButton);

        Intent intent = getIntent();
        // A missing extra becomes -1; the record is dereferenced right after, so the id must name
        // an existing gharar.
        long ghararId = intent.getLongExtra("gharar_id", -1);
        gharar = GhararRepository.getById(this, ghararId);

        titleText.setText(gharar.snippet);
        PersianCalendar persianCalendar = new PersianCalendar();
        persianCalendar.setTimeInMillis(gharar.createdAt.getTime());
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        dayText.setText(String.valueOf(persianCalendar.getPersianDateString()));
        timeText.setText(formatter.format(gharar.createdAt.getTime()).toString());

        // The partner on the gharar's own address is excluded, so the list holds the other
        // parties; it must not be empty, as get(0) would throw IndexOutOfBoundsException.
        List<AddressRecord> partners =
            PartnerDao.getPartnersByGhararIdExcluding(this, gharar.id, gharar.address.partnerId);
        addressText2.setText(partners.get(0).name);
        descriptionText.setText(partners.get(0).phoneNumber);
        // The positive icon appears only when PartnerDao reports every message to that first
        // partner as delivered; otherwise the negative icon is shown.
        statusImage.setImageResource(
            (PartnerDao.isAllMessagesDelivered(this, gharar, partners.get(0).partnerId))?
            R.drawable.icon_positive : R.drawable.icon_negative);

        deleteButton.setOnClickListener(new MineSmsClickListener(this));
        toggleButton.setOnClickListener(new MineSmsSendListener(this));
        initMap(gharar.location.toLatLng(), gharar.location.accuracy, false, false, true);
    }

    @Override
    protected final boolean shouldSaveOnExit() {
        return false;
    }

    @Override
    public final int getContainerId() {
        return R.id.mineAddressContainer;
    }
}
