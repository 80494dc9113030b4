/*
 * Maps SharedPoint objects to and from rows of the gharar table in the database from
 * DatabaseHelper2. An insert first stores the partner through PartnerDao and the place through
 * AddressDao, puts both new ids into the row, and then writes the new row id back into the partner
 * through updatePartnerGharar, so these calls must run in that order. The readers query with the
 * columns array, or with partnerJoinColumns when they join partner, and rebuild each SharedPoint
 * field by field; only some of them fill kind and syncInfo. The summary readers fold the joined
 * rows into one SharedPoint per phone key. getUpgradeStatements lists the ALTER statements that
 * add the later columns.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Static data access for the "gharar" table. Each row points at one address row (address_id) and
 * one partner row (owner_partner_id), and the readers load both through AddressDao and
 * PartnerDao, so every row read costs two extra lookups.
 */
public final class GhararRepository {

    /**
     * Projection for the single-table readers, and also for the two phone readers that join
     * partner. Each reader finds a column by name through getColumnIndex, so the order here does
     * not matter. A column that a reader reads must still be listed, because getColumnIndex
     * returns -1 for a name that is not in the projection. The last thirteen names are the columns
     * that getUpgradeStatements adds.
     */
    private static final String[] columns = new String[]{"gharar_id", "owner_type", "canceled", "owner_partner_id", "gharar_name", "time", "description", "address_id", "update_version", "is_readed", "create_time", "marker_icon_type", "order_column", "creation_type", "reminder_area_radius", "change_ring", "ring_type", "repeat", "change_gprs", "gprs_type", "ask_befor_execute", "sending_sms", "phone_number", "sms_text", "point_id"};
    /**
     * Projection for the joined summary queries. It adds partner_id from the partner table and
     * leaves out all settings columns, so SharedPoints built from these rows carry no syncInfo.
     */
    private static final String[] partnerJoinColumns = new String[]{"gharar_id", "owner_type", "canceled", "owner_partner_id", "gharar_name", "time", "description", "address_id", "update_version", "is_readed", "create_time", "creation_type", "marker_icon_type", "order_column", "point_id", "partner_id"};

    /**
     * Returns the new gharar row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     * reminder.address and reminder.location are used without a null check, so both must be set.
     */
    public static long insert2(Context context, SharedPoint reminder) {
        // With no createdAt, the time column gets an empty string, which readers later pass to
        // UiHelper.parseTime.
        String strTime = "";
        if (reminder.createdAt != null) {
            strTime = UiHelper.formatTime(reminder.createdAt);
        }
        AddressRecord participant = reminder.address;
        // The partner is stored before the gharar row because its id goes into owner_partner_id.
        // The address is stored for the same reason, since its id goes into address_id.
        long selectedPartnerId = PartnerDao.insertPartner(context, participant);
        long locationId = AddressDao.insertAddress(context, reminder.location);
        // create_time is not taken from createdAt. toContentValues stamps it with the current
        // clock in milliseconds.
        long res = DatabaseHelper2.getDatabase(context).insert("gharar", null, toContentValues(reminder, strTime, selectedPartnerId, locationId));
        // The new gharar row id goes into the partner's partnerGhararId field, which is what
        // updatePartnerGharar persists as the link.
        participant.partnerGhararId = res;
        // Gives the in-memory partner the id it was stored under, so the update that follows can
        // address that same partner.
        participant.partnerId= selectedPartnerId;
        PartnerDao.updatePartnerGharar(context,participant);
        return res;
    }

    /**
     * Builds the insert values. Booleans are stored as 1 or 0, and every reader turns them back
     * with == 1. role and kind must be non-null because toString is called on them. When syncInfo
     * is null, the ten settings columns are not written at all. When iconType is null,
     * marker_icon_type is not written either.
     */
    private static ContentValues toContentValues(SharedPoint reminder, String strTime, long selectedPartnerId, long locationId) {
        ContentValues values = new ContentValues();
        values.put("owner_type", reminder.role.toString());
        // pending is stored in the canceled column, and fromCursor reads canceled == 1 back into
        // pending.
        values.put("canceled", reminder.pending ? 1 : 0);
        values.put("owner_partner_id", selectedPartnerId);
        values.put("gharar_name", reminder.title);
        values.put("time", strTime);
        values.put("create_time", System.currentTimeMillis());
        values.put("description", reminder.snippet);
        values.put("address_id", locationId);
        // A new row starts at version 0. Each call to update adds one to it.
        values.put("update_version", 0);
        values.put("creation_type", reminder.kind.toString());
        values.put("is_readed", reminder.shared ? 1 : 0);
        // version is stored in order_column, which getByCreationTypeAndMarkers and
        // getCanceledReminders use to order their results.
        values.put("order_column", reminder.version);
        values.put("point_id", reminder.extra);
        if (reminder.syncInfo != null) {
            values.put("reminder_area_radius", reminder.syncInfo.type);
            values.put("change_ring", reminder.syncInfo.enabled ? 1 : 0);
            // A null filter is stored as an empty string rather than NULL. gprs_type below follows
            // the same rule for a null sort.
            values.put("ring_type", reminder.syncInfo.filter != null ? reminder.syncInfo.filter.toString() : "");
            values.put("repeat", reminder.syncInfo.sortAscending ? 1 : 0);
            values.put("change_gprs", reminder.syncInfo.showDetails ? 1 : 0);
            values.put("gprs_type", reminder.syncInfo.sort != null ? reminder.syncInfo.sort.toString() : "");
            values.put("ask_befor_execute", reminder.syncInfo.hidden ? 1 : 0);
            values.put("sending_sms", reminder.syncInfo.locked ? 1 : 0);
            values.put("phone_number", reminder.syncInfo.title);
            values.put("sms_text", reminder.syncInfo.text);
        }
        if(reminder.iconType!=null) {
            values.put("marker_icon_type", reminder.iconType.toString());
        }
        return values;
    }

    /**
     * Runs the same three inserts as insert2, but also writes every generated id back into the
     * passed object and returns that object. reminder.location must be non-null here, because its
     * id field is assigned.
     */
    public static SharedPoint insertWithId(Context context, SharedPoint reminder) {
        String strTime = "";
        if (reminder.createdAt != null) {
            strTime = UiHelper.formatTime(reminder.createdAt);
        }
        AddressRecord participant = reminder.address;
        long selectedPartnerId = PartnerDao.insertPartner(context, participant);
        long locationId = AddressDao.insertAddress(context, reminder.location);
        // The ids are set on the objects before the row insert, and toContentValues then reads
        // them back from those fields.
        reminder.location.id = locationId;
        reminder.address.partnerId = selectedPartnerId;
        long res = DatabaseHelper2.getDatabase(context).insert("gharar", null, toContentValues(reminder, strTime, reminder.address.partnerId, reminder.location.id));
        // participant and reminder.address are the same object, so the partnerId assigned a few
        // lines up is already in place here.
        participant.partnerGhararId = res;
        participant.partnerId = selectedPartnerId;
        PartnerDao.updatePartnerGharar(context,participant);
        // With id set, the returned object can go straight to update or delete, since both match
        // the row by gharar_id.
        reminder.id = res;
        return reminder;
    }

    /**
     * Every invited partner found for this owner's phone and invitedPartnerGhararId gets that id
     * negated before the reminder is inserted again as a new row. For example, 42 becomes -42, and
     * a second negation restores it.
     */
    public static long reinsert(Context context, SharedPoint reminder) {
        // The lookup uses the phone number and invitedPartnerGhararId of the reminder's own
        // partner. An empty result skips the loop, and the insert still happens.
        List<AddressRecord> participants = PartnerDao.getInvitedPartnersByPhone(context, reminder.address.phoneNumber, reminder.address.invitedPartnerGhararId);
        for (AddressRecord p : participants) {
            p.invitedPartnerGhararId = (-p.invitedPartnerGhararId);
            PartnerDao.updatePartnerGharar(context,p);
        }
        // Clearing shared makes the new row start with is_readed 0.
        reminder.shared = false;
        // Goes through insert2, so PartnerDao.insertPartner and AddressDao.insertAddress run again
        // and a new gharar row id comes back. This method neither deletes nor changes the earlier
        // gharar row.
        return insert2(context, reminder);
    }

    /**
     * Returns a fully hydrated row, or null when no row has this id. If several rows matched, the
     * last one read would be kept.
     */
    public static SharedPoint getById(Context context, long id) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, "gharar_id =?", new String[]{String.valueOf(id)}, null, null, null);
        SharedPoint reminder = null;
        while (cursor.moveToNext()) {
            reminder = fromCursor(context, cursor);
        }
        cursor.close();
        return reminder;
    }

    /**
     * Returns null when no row has this point_id. The query has no ORDER BY, so with duplicate
     * point_ids the row kept depends on the order in which SQLite returns them.
     */
    public static SharedPoint getByPointId(Context context, String pointId) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, "point_id =?", new String[]{pointId}, null, null, null);
        SharedPoint reminder = null;
        while (cursor.moveToNext()) {
            reminder = fromCursor(context, cursor);
        }
        cursor.close();
        return reminder;
    }

    /**
     * Every row of every creation type, fully hydrated, in row id order.
     */
    public static List<SharedPoint> getAll(Context context) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, null, null, null, null, "gharar_id");
        List<SharedPoint> reminders = new ArrayList<>();
        while (cursor.moveToNext()) {
            reminders.add(fromCursor(context, cursor));
        }
        cursor.close();
        return reminders;
    }

    /**
     * The only reader shared by getById, getByPointId and getAll. It fills kind and syncInfo, and
     * the list readers further down copy this mapping inline. A row whose settings columns are
     * NULL, such as one inserted with no syncInfo, reads them through getInt as 0. Its flags
     * therefore come back false and its type comes back 0, while a new ListSettings is still
     * attached.
     */
    private static SharedPoint fromCursor(Context context, Cursor cursor) {
        SharedPoint reminder = new SharedPoint();
        Place address = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
        AddressRecord participant = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
        reminder.location = address;
        reminder.pending = cursor.getInt(cursor.getColumnIndex("canceled")) == 1;
        reminder.kind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("creation_type")));
        reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
        reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
        reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
        reminder.address = participant;
        reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
        // The update_version column becomes sortOrder, and update increments it before writing it
        // back.
        reminder.sortOrder = cursor.getInt(cursor.getColumnIndex("update_version"));
        reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
        reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
        // updatedAt comes from the millisecond create_time. createdAt comes from the formatted
        // time text parsed two lines up.
        reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
        reminder.version = cursor.getLong(cursor.getColumnIndex("order_column"));
        reminder.extra = cursor.getString(cursor.getColumnIndex("point_id"));
        reminder.iconType = IconType.fromCode(cursor.getString(cursor.getColumnIndex("marker_icon_type")));
        ListSettings _reminderSettings = new ListSettings();
        _reminderSettings.type = cursor.getInt(cursor.getColumnIndex("reminder_area_radius"));
        _reminderSettings.hidden = cursor.getInt(cursor.getColumnIndex("ask_befor_execute")) == 1;
        _reminderSettings.showDetails = cursor.getInt(cursor.getColumnIndex("change_gprs")) == 1;
        _reminderSettings.enabled = cursor.getInt(cursor.getColumnIndex("change_ring")) == 1;
        _reminderSettings.sort = GprsType.fromString(cursor.getString(cursor.getColumnIndex("gprs_type")));
        _reminderSettings.title = cursor.getString(cursor.getColumnIndex("phone_number"));
        _reminderSettings.sortAscending = cursor.getInt(cursor.getColumnIndex("repeat")) == 1;
        _reminderSettings.filter = RingType.fromString(cursor.getString(cursor.getColumnIndex("ring_type")));
        _reminderSettings.locked = cursor.getInt(cursor.getColumnIndex("sending_sms")) == 1;
        _reminderSettings.text = cursor.getString(cursor.getColumnIndex("sms_text"));
        reminder.syncInfo = _reminderSettings;
        return reminder;
    }

    /**
     * owner and kind are compared as text with the stored toString values, and the newest
     * create_time comes first. The results leave kind and syncInfo unset, so a SharedPoint from
     * here cannot be passed to a reader of those fields as if it were fully loaded.
     */
    public static List<SharedPoint> getByOwnerAndCreationType(Context context, String owner, String kind){
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, "owner_type =? and creation_type =?", new String[]{String.valueOf(owner), String.valueOf(kind)}, null, null, "create_time DESC");
        ArrayList<SharedPoint> reminders=new ArrayList<>();
        while (cursor.moveToNext()){
            SharedPoint reminder=new SharedPoint();
            Place address = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            AddressRecord participant = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.location = address;
            reminder.pending = cursor.getInt(cursor.getColumnIndex("canceled")) == 1;
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
            reminder.address = participant;
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.sortOrder = cursor.getInt(cursor.getColumnIndex("update_version"));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.version = cursor.getLong(cursor.getColumnIndex("order_column"));
            reminder.iconType = IconType.fromCode(cursor.getString(cursor.getColumnIndex("marker_icon_type")));
            reminder.extra = cursor.getString(cursor.getColumnIndex("point_id"));
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }


    /**
     * length(point_id) > 0 drops rows whose point_id is an empty string. It also drops rows where
     * point_id is NULL, because length(NULL) is NULL and the comparison is not true. Like
     * getByOwnerAndCreationType, it leaves kind and syncInfo unset.
     */
    public static List<SharedPoint> getWithPoint(Context context){
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, "length(point_id)>0", null, null, null, "create_time DESC");
        ArrayList<SharedPoint> reminders=new ArrayList<>();
        while (cursor.moveToNext()){
            SharedPoint reminder=new SharedPoint();
            Place address = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            AddressRecord participant = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.location = address;
            reminder.pending = cursor.getInt(cursor.getColumnIndex("canceled")) == 1;
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
            reminder.address = participant;
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.sortOrder = cursor.getInt(cursor.getColumnIndex("update_version"));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.version = cursor.getLong(cursor.getColumnIndex("order_column"));
            reminder.iconType = IconType.fromCode(cursor.getString(cursor.getColumnIndex("marker_icon_type")));
            reminder.extra = cursor.getString(cursor.getColumnIndex("point_id"));
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }

    /**
     * Passes no marker filter and the given limit. The callee turns zero or less into no LIMIT clause.
     */
    public static List<SharedPoint> getByCreationType(Context context, CreationType creationType,int limit){
        return getByCreationTypeAndMarkers(context,creationType,null,limit);
    }

    /**
     * Returns rows of one creation type ordered by order_column, optionally limited to the given
     * marker icons. A null or empty icon list adds no icon condition. The limit goes to
     * SQLiteDatabase.query as text: a limit of 5 becomes " 5", and zero or less becomes null.
     */
    public static List<SharedPoint> getByCreationTypeAndMarkers(Context context, CreationType creationType, ArrayList<IconType> markerIcons,int limit){
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        // Stays empty when there are no icons, so the selection is just the creation type test.
        String e ="";
        if(markerIcons!=null && markerIcons.size()>0){
            // instr() filter on API 21+, an IN list on older versions
            if (Build.VERSION.SDK_INT >= 21) {
                // The icon names are joined between commas. For icons A and B the clause is
                // instr(',A,B,', ','||marker_icon_type||',')>0, so only whole names match.
                for(IconType icon:markerIcons){
                    e+=icon+"," ;
                }
                // The loop leaves a trailing comma, and the leading comma is added here. A row
                // whose marker_icon_type is NULL makes the concatenation NULL, so instr does not
                // return a value above zero and such rows are left out.
                e=" AND instr(',"+e+"',','||marker_icon_type||',')>0";
            } else {
                for(IconType icon:markerIcons){
                    // Each name is quoted and the quoted names are joined by commas. Icons A and B
                    // give 'A','B', and the clause becomes marker_icon_type IN ('A','B').
                    e+=(e.length()>0? ",'":"'")+icon+"'";
                }
                e=" AND marker_icon_type IN ("+e+")";
            }
        }
        // Only the creation type is bound through the ? argument. The icon names are written into
        // the SQL text itself.
        Cursor cursor = database.query("gharar", columns, "creation_type=? "+e, new String[]{creationType.toString()}, null, null, "order_column", limit>0 ?" "+limit : null);
        ArrayList<SharedPoint> reminders=new ArrayList<>();
        while (cursor.moveToNext()){
            SharedPoint reminder=new SharedPoint();
            Place address = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            AddressRecord participant = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.location = address;
            reminder.pending = cursor.getInt(cursor.getColumnIndex("canceled")) == 1;
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
            reminder.address = participant;
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.sortOrder = cursor.getInt(cursor.getColumnIndex("update_version"));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.version = cursor.getLong(cursor.getColumnIndex("order_column"));
            reminder.iconType = IconType.fromCode(cursor.getString(cursor.getColumnIndex("marker_icon_type")));
            reminder.kind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("creation_type")));
            reminder.extra = cursor.getString(cursor.getColumnIndex("point_id"));
            ListSettings _reminderSettings = new ListSettings();
            _reminderSettings.type = cursor.getInt(cursor.getColumnIndex("reminder_area_radius"));
            _reminderSettings.hidden = cursor.getInt(cursor.getColumnIndex("ask_befor_execute")) == 1;
            _reminderSettings.showDetails = cursor.getInt(cursor.getColumnIndex("change_gprs")) == 1;
            _reminderSettings.enabled = cursor.getInt(cursor.getColumnIndex("change_ring")) == 1;
            _reminderSettings.sort = GprsType.fromString(cursor.getString(cursor.getColumnIndex("gprs_type")));
            _reminderSettings.title = cursor.getString(cursor.getColumnIndex("phone_number"));
            _reminderSettings.sortAscending = cursor.getInt(cursor.getColumnIndex("repeat")) == 1;
            _reminderSettings.filter = RingType.fromString(cursor.getString(cursor.getColumnIndex("ring_type")));
            _reminderSettings.locked = cursor.getInt(cursor.getColumnIndex("sending_sms")) == 1;
            _reminderSettings.text = cursor.getString(cursor.getColumnIndex("sms_text"));
            reminder.syncInfo = _reminderSettings;
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }

    /**
     * Selects rows whose creation type is REMINDER and whose canceled column is 1, ordered by
     * order_column. Every result therefore has pending true, and kind and syncInfo are filled as
     * in fromCursor.
     */
    public static List<SharedPoint> getCanceledReminders(Context context){
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        Cursor cursor = database.query("gharar", columns, "creation_type=? and  canceled=?", new String[]{CreationType.REMINDER.toString(), "1"}, null, null, "order_column");
        ArrayList<SharedPoint> reminders=new ArrayList<>();
        while (cursor.moveToNext()){
            SharedPoint reminder=new SharedPoint();
            Place address = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            AddressRecord participant = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.location = address;
            reminder.pending = cursor.getInt(cursor.getColumnIndex("canceled")) == 1;
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
            reminder.address = participant;
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.sortOrder = cursor.getInt(cursor.getColumnIndex("update_version"));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.version = cursor.getLong(cursor.getColumnIndex("order_column"));
            reminder.iconType = IconType.fromCode(cursor.getString(cursor.getColumnIndex("marker_icon_type")));
            reminder.kind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("creation_type")));
            reminder.extra = cursor.getString(cursor.getColumnIndex("point_id"));
            ListSettings _reminderSettings = new ListSettings();
            _reminderSettings.type = cursor.getInt(cursor.getColumnIndex("reminder_area_radius"));
            _reminderSettings.hidden = cursor.getInt(cursor.getColumnIndex("ask_befor_execute")) == 1;
            _reminderSettings.showDetails = cursor.getInt(cursor.getColumnIndex("change_gprs")) == 1;
            _reminderSettings.enabled = cursor.getInt(cursor.getColumnIndex("change_ring")) == 1;
            _reminderSettings.sort = GprsType.fromString(cursor.getString(cursor.getColumnIndex("gprs_type")));
            _reminderSettings.title = cursor.getString(cursor.getColumnIndex("phone_number"));
            _reminderSettings.sortAscending = cursor.getInt(cursor.getColumnIndex("repeat")) == 1;
            _reminderSettings.filter = RingType.fromString(cursor.getString(cursor.getColumnIndex("ring_type")));
            _reminderSettings.locked = cursor.getInt(cursor.getColumnIndex("sending_sms")) == 1;
            _reminderSettings.text = cursor.getString(cursor.getColumnIndex("sms_text"));
            reminder.syncInfo = _reminderSettings;
            reminders.add(reminder);
        }
        cursor.close();
        return reminders;
    }

    /**
     * First pass reads DARKHASTE_RASAD rows, second pass JAVAB_RASAD rows. Both join partner rows
     * of the same gharar. The condition picks the other party: for OWNER rows a partner that is
     * not the owner, and for INVITED rows the row's own owner partner. Keys are the last ten chars
     * of partner.phoneNumber.
     */
    public static List<SharedPoint> getPartnerSummaries(Context context) {
        // one entry per partner phone number
        HashMap<String, SharedPoint> dictionary = new HashMap<>();
        // The join below has no ON clause, so a gharar row is paired with its partner rows only by
        // the gharar_id = partner_gharar_id test in this WHERE text. The role and creation type
        // values are placed in the text from toString.
        String query = "creation_type = '" + CreationType.DARKHASTE_RASAD.toString() + "' and gharar_id = partner_gharar_id and  ( " + "( owner_type ='" + MemberRole.OWNER.toString() + "' and  owner_partner_id != partner_id )" + "  or  " + "(owner_type ='" + MemberRole.INVITED.toString() + "' and owner_partner_id = partner_id) )";
        SQLiteDatabase database=DatabaseHelper2.getDatabase(context);
        // Rows come newest first, so the first row seen for a phone key is that key's newest
        // DARKHASTE_RASAD row.
        Cursor c = database.query("gharar left join partner", partnerJoinColumns, query, null, null, null, "create_time DESC ");
        while (c.moveToNext()) {
            AddressRecord participant = PartnerDao.getPartnerById(context, c.getLong(c.getColumnIndex("partner_id")));
            // Numbers that end in the same ten characters share one entry, for example one number
            // written with and without a leading country prefix.
            String phone = MapHelper.getLastTenChars(participant.phoneNumber);
            if (!dictionary.containsKey(phone)) {
                SharedPoint r = new SharedPoint();
                // A second fetch of the same partner gives the entry its own address object. The
                // name writes below change that object, not the per-row one.
                AddressRecord participantItem = PartnerDao.getPartnerById(context, c.getLong(c.getColumnIndex("partner_id")));
                // The entry keeps the id, role and point_id of the newest row for this key. Older
                // rows only add their unread state and name.
                r.id = c.getLong(c.getColumnIndex("gharar_id"));
                r.address = participantItem;
                r.shared = c.getInt(c.getColumnIndex("is_readed")) == 1;
                r.role = MemberRole.fromCode(c.getString(c.getColumnIndex("owner_type")));
                r.updatedAt = new Date(c.getLong(c.getColumnIndex("create_time")));
                r.kind = CreationType.fromCode(c.getString(c.getColumnIndex("creation_type")));
                r.extra = c.getString(c.getColumnIndex("point_id"));
                // When the newest row is unread, deleted is set and shared is already false from
                // the line above.
                if (c.getInt(c.getColumnIndex("is_readed")) == 0) {
                    r.deleted = true;
                }
                dictionary.put(phone, r);
             }
             else{
                // Any older unread row for the same key also sets deleted and clears shared. One
                // unread row is enough to mark the whole entry.
                if (c.getInt(c.getColumnIndex("is_readed")) == 0) {
                    dictionary.get(phone).deleted = true;
                    dictionary.get(phone).shared = false;
                }
                // Each later row with a non-blank name overwrites the stored one, so the oldest
                // such row wins.
                if (participant.name != null && !participant.name.trim().equals("")) {
                    dictionary.get(phone).address.name = participant.name;
                }
            }
        }
        c.close();

        // The second pass uses the same pairing condition for JAVAB_RASAD rows, and its entries
        // merge into the same map.
        query = "creation_type = '" + CreationType.JAVAB_RASAD.toString() + "' and gharar_id = partner_gharar_id and  ( " + "( owner_type ='" + MemberRole.OWNER.toString() + "' and  owner_partner_id != partner_id )" + "  or  " + "(owner_type ='" + MemberRole.INVITED.toString() + "' and owner_partner_id = partner_id) )";
        c =  database.query("gharar left join partner", partnerJoinColumns, query, null, null, null, "create_time DESC");
        while (c.moveToNext()) {
            // The object is built before the key lookup and is kept only when the key is new.
            // Otherwise only its updatedAt, read state and name are used.
            SharedPoint r = new SharedPoint();
            AddressRecord participantItem = PartnerDao.getPartnerById(context, c.getLong(c.getColumnIndex("partner_id")));
            String phone = MapHelper.getLastTenChars(participantItem.phoneNumber);
            r.id = c.getLong(c.getColumnIndex("gharar_id"));
            r.title = c.getString(c.getColumnIndex("gharar_name"));
            r.address = participantItem;
            r.role = MemberRole.fromCode(c.getString(c.getColumnIndex("owner_type")));
            r.kind = CreationType.fromCode(c.getString(c.getColumnIndex("creation_type")));
            r.shared = c.getInt(c.getColumnIndex("is_readed")) == 1;
            r.updatedAt = new Date(c.getLong(c.getColumnIndex("create_time")));
            r.extra = c.getString(c.getColumnIndex("point_id"));
            if (!dictionary.containsKey(phone)) {
                // A phone seen only in this pass gets a JAVAB_RASAD entry with a title and with
                // deleted left at its default.
                dictionary.put(phone, r);
              } else {
                // Keeps the later time. If the first pass stored a create_time of 1000 and this
                // row has 2000, the entry moves to 2000, while its id and kind stay those of the
                // first-pass row.
                if (dictionary.get(phone).updatedAt.before(r.updatedAt)) {
                    dictionary.get(phone).updatedAt = r.updatedAt;
                }
                if (c.getInt(c.getColumnIndex("is_readed")) == 0) {
                    dictionary.get(phone).shared = false;
                }
                if (participantItem.name != null && !participantItem.name.trim().equals("")) {
                    // Writes into the address object held by the stored entry. For a first-pass
                    // entry that is its own separate fetch, so the per-row object here is not
                    // changed.
                    dictionary.get(phone).address.name=participantItem.name;
                }
            }
        }
        c.close();

        List<SharedPoint> result = new ArrayList<SharedPoint>();
        // The list comes from HashMap values, so the order of the entries is not defined and
        // callers must sort it if they need an order.
        for (SharedPoint r : dictionary.values())
            result.add(r);
        return result;
    }

    /**
     * Same merge as the first pass of getPartnerSummaries, but across all creation types; as there,
     * an unread location request sets deleted. The list is appended on first sight of a key, so it
     * keeps newest-first order per key.
     */
    public static List<SharedPoint> getPartnerList(Context context,int type){
        HashMap<String, SharedPoint> dictionary = new HashMap<>();
        // This is the first-pass pairing condition without a creation type filter, so rows of
        // every kind count toward one entry per phone.
        String query =  "gharar_id = partner_gharar_id and  ( " + "( owner_type ='" + MemberRole.OWNER.toString() + "' and  owner_partner_id != partner_id )" + "  or  " + "(owner_type ='" + MemberRole.INVITED.toString() + "' and owner_partner_id = partner_id) )";
        SQLiteDatabase database=DatabaseHelper2.getDatabase(context);
        Cursor c = database.query("gharar left join partner", partnerJoinColumns, query, null, null, null, "create_time DESC",null);
        List<SharedPoint> result = new ArrayList<SharedPoint>();
        while (c.moveToNext()) {
            AddressRecord participant = PartnerDao.getPartnerById(context, c.getLong(c.getColumnIndex("partner_id")));
            String phone = MapHelper.getLastTenChars(participant.phoneNumber);

            if (!dictionary.containsKey(phone)) {
                 SharedPoint r = new SharedPoint();
                AddressRecord participantItem = PartnerDao.getPartnerById(context, c.getLong(c.getColumnIndex("partner_id")));
                r.id = c.getLong(c.getColumnIndex("gharar_id"));
                r.address = participantItem;
                r.shared =  c.getInt(c.getColumnIndex("is_readed")) == 1;
                r.role = MemberRole.fromCode(c.getString(c.getColumnIndex("owner_type")));
                r.updatedAt = new Date(c.getLong(c.getColumnIndex("create_time")));
                r.kind = CreationType.fromCode(c.getString(c.getColumnIndex("creation_type")));
                r.extra= c.getString(c.getColumnIndex("point_id"));
                // shared is set in both branches here, although it was already read from is_readed
                // above. deleted is set only when the newest row for the key is an unread
                // DARKHASTE_RASAD row.
                if( c.getInt(c.getColumnIndex("is_readed")) == 0 ){
                    r.shared=false;
                    r.deleted = r.kind == CreationType.DARKHASTE_RASAD;
                }
                else{
                    r.shared=true;
                }
                dictionary.put(phone, r);
                result.add(r);
            } else {
                // An older unread row clears shared whatever its kind. It sets deleted only when
                // that row's own kind is DARKHASTE_RASAD, whatever the kind of the entry's first
                // row.
                if( c.getInt(c.getColumnIndex("is_readed")) == 0 ){
                    dictionary.get(phone).shared=false;
                    if (CreationType.fromCode(c.getString(c.getColumnIndex("creation_type"))) == CreationType.DARKHASTE_RASAD) {
                        dictionary.get(phone).deleted = true;
                    }
                }
                if(participant.name != null && ! participant.name.trim().equals("")) {
                    dictionary.get(phone).address.name = participant.name;
                }
            }
        }
        c.close();
        return result;
    }

    /**
     * All partners of this gharar except the owner partner, whose id is gharar.address.partnerId.
     */
    public static List<AddressRecord> getPartners(Context context, SharedPoint gharar) {
        return PartnerDao.getPartnersByGhararIdExcluding(context,gharar.id, gharar.address.partnerId);
    }

    /**
     * Partner rows for this id go first, then the address when location is set, and then the
     * gharar row. These are separate calls with no transaction around them here.
     */
    public static void delete(Context context, SharedPoint gharar) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        PartnerDao.deletePartnersByGhararId(context, gharar.id);
        if(gharar.location!=null) {
            AddressDao.deleteAddress(context, gharar.location.id);
        }
        database.delete("gharar", "gharar_id = ?", new String[]{String.valueOf(gharar.id)});
    }

    public static void markRead(Context context, SharedPoint gharar) {
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();
        // The Boolean true is bound as 1, which matches the == 1 reads. No other column,
        // update_version included, changes here.
        values.put("is_readed", true);
        database.update("gharar", values, "gharar_id =?", new String[]{Long.toString(gharar.id)});
    }

    /**
     * Writes the object back over the row with the same gharar_id, after updating its partner and
     * address through their DAOs. createdAt, address and location are used without null checks, so
     * all three must be set. owner_partner_id, address_id, creation_type and create_time are not
     * written, so they keep the values from the insert.
     */
    public static void update(Context context, SharedPoint gharar) {
        String strTime = UiHelper.formatTime(gharar.createdAt);
        PartnerDao.updatePartnerGharar(context,gharar.address);
        AddressDao.updateAddress(context,gharar.location.id,gharar.location);
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);
        ContentValues values = new ContentValues();
        values.put("owner_type", gharar.role.toString());
        values.put("canceled", gharar.pending ? 1 : 0);
        values.put("gharar_name", gharar.title);
        values.put("time", strTime);
        values.put("description", gharar.snippet);
        // The in-memory sortOrder is incremented before it is stored, so the object and the row
        // stay equal. An object read with version 3 writes 4 and then holds 4.
        int sort = gharar.sortOrder;
        sort++;
        gharar.sortOrder = sort;
        values.put("update_version", gharar.sortOrder);
        values.put("is_readed", gharar.shared ? 1 : 0);
        values.put("order_column", gharar.version);
        values.put("point_id", gharar.extra);
        // A null iconType leaves the stored marker icon as it was instead of clearing it.
        if(gharar.iconType!=null) {
            values.put("marker_icon_type", gharar.iconType.toString());
        }
        // A null syncInfo likewise leaves all settings columns as they were.
        if (gharar.syncInfo != null) {
            values.put("reminder_area_radius", gharar.syncInfo.type);
            values.put("change_ring", gharar.syncInfo.enabled ? 1 : 0);
            values.put("ring_type", gharar.syncInfo.filter != null ? gharar.syncInfo.filter.toString() : "");
            values.put("repeat", gharar.syncInfo.sortAscending ? 1 : 0);
            values.put("change_gprs", gharar.syncInfo.showDetails ? 1 : 0);
            values.put("gprs_type", gharar.syncInfo.sort != null ? gharar.syncInfo.sort.toString() : "");
            values.put("ask_befor_execute", gharar.syncInfo.hidden ? 1 : 0);
            values.put("sending_sms", gharar.syncInfo.locked ? 1 : 0);
            values.put("phone_number", gharar.syncInfo.title);
            values.put("sms_text", gharar.syncInfo.text);
        }
        database.update("gharar", values, "gharar_id =?", new String[]{Long.toString(gharar.id)});
    }

    /**
     * id must exist, because getById returning null fails on r.role. For an OWNER row the first
     * non-owner partner supplies the phone, and get(0) throws when there is none. Otherwise the
     * row's own partner phone is used.
     */
    public static List<SharedPoint> getByPartnerPhone(Context context, long id) {
        SharedPoint r = getById(context,id);
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        String phone="";
        if(r.role.equals(MemberRole.OWNER)){
            phone = PartnerDao.getPartnersByGhararIdExcluding(context,id, r.address.partnerId).get(0).phoneNumber;
        } else {
            phone = r.address.phoneNumber;
        }

        // Only DARKHASTE_RASAD and JAVAB_RASAD rows qualify, and the phone test is a suffix match.
        // A phone ending in 0123456789 is bound as %0123456789, which matches any phone_num with
        // those last ten characters.
        String query = "gharar_id = partner_gharar_id and  (creation_type ='" + CreationType.DARKHASTE_RASAD.toString() + "' or " + " creation_type ='" + CreationType.JAVAB_RASAD.toString() + "' ) and " +
                "  ( " + "( owner_type ='" + MemberRole.OWNER.toString() + "' and  owner_partner_id != partner_id and phone_num like ? )" + "  or  " +
                "(owner_type ='" + MemberRole.INVITED.toString() + "' and owner_partner_id = partner_id and phone_num like ? ) )";


        // The same pattern is bound twice, once for each role branch of the condition. The
        // projection is the single-table columns array, while the WHERE text also uses the partner
        // columns from the join.
        Cursor cursor = database.query("gharar left JOIN partner", columns, query, new String[]{"%" + MapHelper.getLastTenChars(phone), "%" + MapHelper.getLastTenChars(phone)}, null, null, "create_time DESC ");

        List<SharedPoint> rList = new ArrayList<>();
        while (cursor.moveToNext()) {
            SharedPoint reminder = new SharedPoint();
            // Only JAVAB_RASAD rows load their address. Rows of the other kind come back with
            // location null.
            if (cursor.getString(cursor.getColumnIndex("creation_type")).equals(CreationType.JAVAB_RASAD.toString()))
                reminder.location = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            // address is the row's owner partner, not the partner row that matched the phone.
            reminder.address = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.extra= cursor.getString(cursor.getColumnIndex("point_id"));
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.kind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("creation_type")));
            rList.add(reminder);

        }
        cursor.close();
        return rList;
    }

    /**
     * Works like getByPartnerPhone and has the same preconditions on id and on the owner's
     * partners. It drops the creation type filter, so rows of every kind match, and it also copies
     * gharar_name into title.
     */
    public static List<SharedPoint> getRequestsByPartnerPhone(Context context, long id) {
        SharedPoint r = getById(context,id);
        SQLiteDatabase database = DatabaseHelper2.getDatabase(context);

        String phone="";
        if(r.role.equals(MemberRole.OWNER)){
            phone = PartnerDao.getPartnersByGhararIdExcluding(context,id, r.address.partnerId).get(0).phoneNumber;
        } else {
            phone = r.address.phoneNumber;
        }

        // The same suffix match as in getByPartnerPhone, with no creation type test.
        String query = "gharar_id = partner_gharar_id and  " +
                "( " + "( owner_type ='" + MemberRole.OWNER.toString() + "' and  owner_partner_id != partner_id and phone_num like ? )" + "  or  " +
                "(owner_type ='" + MemberRole.INVITED.toString() + "' and owner_partner_id = partner_id and phone_num like ? ) )";


        Cursor cursor = database.query("gharar left JOIN partner", columns, query, new String[]{"%" + MapHelper.getLastTenChars(phone), "%" + MapHelper.getLastTenChars(phone)}, null, null, "create_time DESC ");

        List<SharedPoint> rList = new ArrayList<>();
        while (cursor.moveToNext()) {
            SharedPoint reminder = new SharedPoint();
            if (cursor.getString(cursor.getColumnIndex("creation_type")).equals(CreationType.JAVAB_RASAD.toString()))
                reminder.location = AddressDao.getAddress(context, cursor.getLong(cursor.getColumnIndex("address_id")));
            reminder.address = PartnerDao.getPartnerById(context, cursor.getLong(cursor.getColumnIndex("owner_partner_id")));
            reminder.title = cursor.getString(cursor.getColumnIndex("gharar_name"));
            reminder.snippet = cursor.getString(cursor.getColumnIndex("description"));
            reminder.id = cursor.getLong(cursor.getColumnIndex("gharar_id"));
            reminder.role = MemberRole.fromCode(cursor.getString(cursor.getColumnIndex("owner_type")));
            reminder.extra= cursor.getString(cursor.getColumnIndex("point_id"));
            reminder.shared = cursor.getInt(cursor.getColumnIndex("is_readed")) == 1;
            reminder.createdAt = UiHelper.parseTime(cursor.getString(cursor.getColumnIndex("time")));
            reminder.updatedAt = new Date(cursor.getLong(cursor.getColumnIndex("create_time")));
            reminder.kind = CreationType.fromCode(cursor.getString(cursor.getColumnIndex("creation_type")));
            rList.add(reminder);

        }
        cursor.close();
        return rList;
    }

    /**
     * Returns thirteen ALTER TABLE statements in order, each adding one column that the columns
     * projection reads. SQLite rejects adding a column that already exists, so the caller must run
     * them only against a table that lacks these columns. Rows that exist before the upgrade hold
     * NULL in each added column, so getWithPoint skips them and fromCursor reads their settings as
     * zero or false.
     */
    public static List<String> getUpgradeStatements() {
        List<String> statements = new ArrayList<>();
        statements.add("ALTER TABLE gharar ADD COLUMN marker_icon_type text ;");
        statements.add("ALTER TABLE gharar ADD COLUMN order_column integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN point_id text ;");
        statements.add("ALTER TABLE gharar ADD COLUMN reminder_area_radius integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN change_ring integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN ring_type text ;");
        statements.add("ALTER TABLE gharar ADD COLUMN repeat integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN change_gprs integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN gprs_type text ;");
        statements.add("ALTER TABLE gharar ADD COLUMN ask_befor_execute integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN sending_sms integer ;");
        statements.add("ALTER TABLE gharar ADD COLUMN phone_number text ;");
        statements.add("ALTER TABLE gharar ADD COLUMN sms_text text ;");
        return statements;
    }
}
