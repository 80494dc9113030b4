/*
 * Holds the partner dialog plus a static helper that records and sends a location point. The
 * dialog takes an AddressRecord from its "partner" argument and exposes partner and optionGroup to
 * its confirm listener. sendLocation builds a shared point owned by a record with an empty phone.
 * It stores the point and a copy of the partner, sends the reminder SMS, and can show a toast
 * naming the partner.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import ir.syvovel.ren.R;

/**
 * Dialog showing a partner's name and phone number. Its options are acted on
 * by ConfirmPartnerClickListener.
 */
public final class PartnerFragment extends BaseDialogFragment2 {
    private TextView nameView;
    private TextView addressView;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Package-visible and read by ConfirmPartnerClickListener and the location actions; set in
     * onCreate before the view is built.
     */
    AddressRecord partner;
    RadioGroup optionGroup;

    public static PartnerFragment newInstance(AddressRecord addressRecord) {
        Bundle args = new Bundle(1);
        args.putSerializable("partner", addressRecord);
        PartnerFragment m = new PartnerFragment();
        m.setArguments(args);
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so onCreateView can read its name and phone number.
        this.partner = (AddressRecord) this.getArguments().getSerializable("partner");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.partner_fragment, container);

        this.nameView = (TextView) v.findViewById(R.id.tv_partner_name);
        this.addressView = (TextView) v.findViewById(R.id.tv_partner_address);
        this.optionGroup = (RadioGroup) v.findViewById(R.id.rb_group_branch_wb_list);
        this.confirmButton = (Button) v.findViewById(R.id.button_confirm_category);
        this.cancelButton = (Button) v.findViewById(R.id.button_cancel_category);

        this.nameView.setText(this.partner.name);
        this.addressView.setText(this.partner.phoneNumber);

        this.cancelButton.setOnClickListener(new CancelPartnerClickListener(this));
        this.confirmButton.setOnClickListener(new ConfirmPartnerClickListener(this));

        return v;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Order matters: the point's id comes from insert2 before the partner copy is inserted and
     * before the SMS is sent, so both see the linked id.
     */
    public static void sendLocation(Context context, CreationType type, AddressRecord address, LatLng l, Boolean showToast) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        // The point is stamped with the current time and a Place at l with 15.01F, and its owner
        // record has an empty phone.
        SharedPoint ghararTemp = new SharedPoint(MemberRole.OWNER, owner, new Place(l, 15.01F), new Date(System.currentTimeMillis()));
        ghararTemp.kind = type;
        ghararTemp.shared = true;
        // Only the contact id, name and phone number are copied, so the copy starts without ids.
        AddressRecord partner = new AddressRecord();
        partner.contactId = address.contactId;
        partner.name = address.name;
        partner.phoneNumber = address.phoneNumber;
        // A single insert result becomes both the point's id and the partner copy's
        // partnerGhararId, linking the two records.
        ghararTemp.id = partner.partnerGhararId = GhararRepository.insert2(context, ghararTemp);
        partner.partnerId = PartnerDao.insertPartner(context, partner);
        SmsSender.sendReminder(ghararTemp, partner, SaveMode.CREATE, context);
        // Falls back to the phone number when the name is null or empty.
        String partnerName = (partner.name != null && !partner.name.equals("")) ? partner.name : partner.phoneNumber;
        // Types other than the three below leave the message empty, so the toast then shows blank
        // text.
        String message = "";
        if (type.equals(CreationType.DARKHASTE_RASAD)) {
            // Example: for a partner with no name, the phone number is used, giving message_frame,
            // the number and message_sent_request joined by single spaces.
            message = context.getString(R.string.message_frame) + " " + partnerName + " " + context.getString(R.string.message_sent_request);
        } else if (type.equals(CreationType.JAVAB_RASAD)) {
            message = context.getString(R.string.message_wait_frame) + " " + partnerName + " " + context.getString(R.string.message_sent_request);
        } else if (type.equals(CreationType.ALAKI)) {
            message = context.getString(R.string.message_frame_love) + " " + partnerName + " " + context.getString(R.string.message_sent_request);
        }
        // A null showToast would fail when unboxed, so callers pass a value.
        if (showToast) MapHelper.makeToast(context, message, Toast.LENGTH_SHORT).show();
    }
}
