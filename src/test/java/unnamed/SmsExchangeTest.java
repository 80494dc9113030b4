package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsExchangeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPoint meeting(String title) {
        AddressRecord owner = new AddressRecord();
        owner.phoneNumber = "";
        SharedPoint gharar = new SharedPoint(MemberRole.OWNER, owner, new Place(35.7, 51.4, 15f), new Date());
        gharar.kind = CreationType.VAGHEII;
        gharar.title = title;
        gharar.snippet = "bring the map\nand water";
        return GhararRepository.insertWithId(app, gharar);
    }

    private AddressRecord member(SharedPoint gharar, String name, String phone) {
        AddressRecord partner = new AddressRecord();
        partner.name = name;
        partner.phoneNumber = phone;
        partner.partnerGhararId = gharar.id;
        partner.partnerId = PartnerDao.insertPartner(app, partner);
        return partner;
    }

    /** An invitation goes out through SmsManager; the sent and delivered reports mark its log rows. */
    @Test
    public void invitationIsSentAndItsReportsAreLogged() throws Exception {
        SharedPoint gharar = meeting("Lunch");
        AddressRecord ali = member(gharar, "Ali", "09121234567");

        SmsSender.sendReminder(gharar, ali, SaveMode.CREATE, app);

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("09121234567", sent.getDestinationAddress());
        assertTrue(sent.getText().startsWith("RV:" + gharar.id + ":"));
        List<ScheduleRecord> logs = MessageLogDao.getMessageLogsByPartnerId(app, ali.partnerId);
        assertEquals(logs.get(0).smsCount, logs.size());
        assertFalse(PartnerDao.isAllMessagesDelivered(app, gharar, ali.partnerId));
        assertEquals(null, MapHelper.getSyncAction(app, gharar, ali));

        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Ali"));
        long lastPart = logs.get(logs.size() - 1).id;
        assertTrue(MessageLogDao.getMessageLogById(app, lastPart).sent);

        sent.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(MessageLogDao.getMessageLogById(app, lastPart).delivered);
    }

    /** The packets of an invitation, received by SMS, become an invited meeting of the sender. */
    @Test
    public void receivedInvitationBecomesAnInvitedMeeting() throws Exception {
        SharedPoint gharar = meeting("Park: at 5");
        assertTrue(SmsSender.buildPackets(gharar, new AddressRecord(), SaveMode.CREATE).size() > 1);
        receive(app, "989121234567", gharar);

        List<SharedPoint> invited = GhararRepository.getByOwnerAndCreationType(app, MemberRole.INVITED.toString(), CreationType.VAGHEII.toString());
        assertEquals(1, invited.size());
        SharedPoint got = invited.get(0);
        assertEquals("Park: at 5", got.title);
        assertEquals("bring the map\nand water", got.snippet);
        assertEquals(35.7, got.location.latitude, 1e-9);
        assertTrue(got.address.phoneNumber.endsWith("9121234567"));
        assertEquals(gharar.id, got.address.invitedPartnerGhararId);
    }

    /** The row as the packets of SmsSender bring it from the phone, one SMS-received broadcast each. */
    public static void receive(Application app, String internationalNumber, SharedPoint gharar) {
        for (String packet : SmsSender.buildPackets(gharar, new AddressRecord(), SaveMode.CREATE)) {
            Intent received = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            received.putExtra("pdus", new Object[]{deliverPdu(internationalNumber, packet)});
            received.putExtra("format", "3gpp");
            app.sendBroadcast(received);
            ShadowLooper.idleMainLooper();
        }
    }

    /** An SMS-DELIVER PDU in UCS-2, as a phone hands it to the SMS-received broadcast. */
    static byte[] deliverPdu(String internationalNumber, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(internationalNumber.length());
        pdu.write(0x91);
        String digits = internationalNumber.length() % 2 == 0 ? internationalNumber : internationalNumber + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        byte[] time = {0x62, 0x21, 0x61, 0x51, 0x00, 0x00, 0x00};
        pdu.write(time, 0, time.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
