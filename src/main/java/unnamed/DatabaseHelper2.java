/*
 * Keeps one process-wide SQLiteOpenHelper for the "rendezvous.db" file at schema version 65 and
 * hands out a single cached writable connection. Callers reach it through initialize or
 * getDatabase, which create the helper on first use and record a Context. Opening the connection
 * is what makes SQLite call onCreate for a new file or onUpgrade for an older version. Both
 * callbacks read the static context to seed cities and products and to reach UiHelper settings, so
 * a Context must be stored before the first getWritableDatabase call. onUpgrade runs, in source
 * order, every version block whose bound is above the stored version.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class DatabaseHelper2 extends SQLiteOpenHelper {

	/**
	 * Writable connection opened once and then returned to every caller, whatever Context they
	 * pass.
	 */
	private static SQLiteDatabase database;
	/**
	 * Sole helper instance; the constructor is private, so it is only built inside initialize or
	 * getDatabase.
	 */
	private static DatabaseHelper2 instance;
	/**
	 * Context read by onCreate and onUpgrade for seeding data and for UiHelper calls; each
	 * initialize call replaces it.
	 */
	private static Context context;
	
    /**
     * Creates the helper only if none exists, but always overwrites the stored Context, so a later
     * call with another Context changes what the callbacks will use. It does not open the
     * database.
     */
    public static void initialize(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper2(context);
        }
        DatabaseHelper2.context = context;
    }
	
	/**
	 * Opens the connection lazily. The first call builds the helper if needed and calls
	 * getWritableDatabase, which may run onCreate or onUpgrade. Later calls return the cached
	 * connection and ignore the Context argument.
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		if (database == null) {
            if (instance == null) {
                instance = new DatabaseHelper2(context);
                // Stored before getWritableDatabase so that the callbacks triggered by opening
                // already see a Context.
                DatabaseHelper2.context = context;
            }
			database = instance.getWritableDatabase();
		}
		return database;
	}
	
	private DatabaseHelper2(Context context) {
		// Version 65 is the target of onUpgrade, so a file at any lower version runs the matching
		// blocks there; the null factory selects the default cursor factory.
		super(context, "rendezvous.db", null, 65);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a file with no schema yet; all tables are created first so the seeding
		// calls at the end find the city and product tables.
		db.execSQL("create table  gharar (  gharar_id  integer primary key autoincrement,  owner_type  text  , marker_icon_type text , order_column integer , canceled  integer  , owner_partner_id integer , gharar_name  text  , time  text  , create_time text ,description text , address_id integer , update_version integer , is_readed integer,reminder_area_radius integer,change_ring integer,ring_type text ,repeat integer,change_gprs integer ,gprs_type text ,ask_befor_execute integer ,point_id text ,sending_sms integer ,phone_number text ,sms_text text ,creation_type integer   );");
		db.execSQL("create table  address (  id  integer primary key autoincrement,  country  text  , province  text  , city  text  , region  text  , street  text  , sub_street  text  , alley  text  , sub_alley  text  , plaque  text  , floor  text  , unit  text  , postal_code  text  , zoom text ,reserve_1 text ,reserve_2 text ,reserve_3 text ,latitude real  ,longitude real   );");
		db.execSQL("create table  partner (  partner_id  integer primary key autoincrement,  contact_id  text  , partner_name  text  , partner_gharar_id integer , invited_partner_gharar_id integer ,phone_num  text    );");
		db.execSQL("create table  sms_packet (  id  integer primary key autoincrement,  sender_phone_number  text  , header_id  integer  , header_count  integer  , header_number  integer  , header_c_type  text  , header_receiver_id integer , header_record_type text, body  text   );");
		db.execSQL("create table  message_log (  id  integer primary key autoincrement,  transmite_type  text  , is_send  integer  , is_delivered  integer  , sms_count  integer  , partner_id integer , gharar_update_version integer , sms_number  integer   );");
		db.execSQL("create table  product (  id  integer primary key ,  title  text  , desc  text  , price  integer  , type  integer  , state  integer ,   image  integer ,   product_id  text ,size  text ,city  integer ,downloadid  integer ,isCommited  integer default 0,token  text    );");
		db.execSQL("create table  city (  id  integer primary key ,  title  text  , desc  text  , lat  DOUBLE  , lng  DOUBLE    );");
		db.execSQL("create table  partner_wb_list (  id  integer primary key autoincrement,  contact_id  text  , name  text  , type text ,phone_num  text    );");
		db.execSQL("create table  notification_log (  id  integer primary key autoincrement,  gharar_id integer , watch_id integer , notify_id integer    );");
		db.execSQL("create table  setting (  id  integer primary key ,  title  text  , value  text   );");
		db.execSQL("create table  marker_icon (  marker_icon_id  integer primary key autoincrement,  marker_icon_name  text  , marker_icon_description  text  , type text   );");
		db.execSQL("create table  direction (  id  integer primary key autoincrement,  name  text  , distance  text  , duration  text  , path_ponts  text  , direction_steps  text  , src_address  integer  , des_address  integer    , transport_mode  integer     );");
		db.execSQL("create table  search_result (  id  integer primary key ,  title  text  , results  text      );");
		// Unlike the other tables this one uses IF NOT EXISTS, so repeating the statement on an
		// existing banner table does not fail.
		db.execSQL("create table  IF NOT EXISTS banner (  id  integer primary key,  title text,image_url text,image blob,create_date  real,showOrder  integer,is_image_dirty  integer,link  text);");
		db.execSQL("create table  recent_contact (  id  integer primary key  AUTOINCREMENT NOT NULL ,  title  text  , number  text   );");
		db.execSQL("create table  point (  id  text primary key ,  cat_id  integer ,  type_id  integer ,  update_time  integer  , life_time  integer  , clat  real  , clng  real  , azimuth  real  , speed  integer  , title  blob  , lat  blob  , lng  blob    );");
		db.execSQL("create table  point_cat (  id  integer primary key ,  title  text  , icon  blob  , search_icon  blob  , map_icon  blob  , info_icon  blob  , is_deleted  integer  , type  integer  , visible  integer  DEFAULT 1, quick_priority  integer  , priority  integer     );");
		db.execSQL("create table  message (  id  integer primary key autoincrement,  title  text ,  text  text ,  button  text ,  url  text ,  show_type  integer ,  showed  integer ,  time  integer ,  data  text ,  banner  blob ,  icon  blob ,  fcm_id  text ,  small_icon  integer ,  has_sound  integer ,  target_app  text   );");
        // The unique pair with ON CONFLICT REPLACE means inserting a row with the same lat and lng
        // deletes the older row and stores the new one.
        db.execSQL("create table  recent_location_log (  id  integer primary key autoincrement,  title  text ,  desc  text ,  update_time  integer  , lat  real  , lng  real  , icon_type  text  , icon_data  text   ,UNIQUE (lat, lng) ON CONFLICT REPLACE );");
		db.execSQL("create table  point_type (  id  integer primary key ,  title  text  , map_icon  blob  , info_icon  blob  , is_deleted  integer  , cat_id  integer      );");
		// Seeding depends on the static context set through initialize or getDatabase before the
		// database was opened.
		CityDao.populateCities(db, context);
        ProductDao.populateDatabase(db, context);
	}
	
	@Override  
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are independent threshold tests, not an else chain, so an old file passes
        // through every block above its version. For example, upgrading from 62 runs the blocks
        // for below 64, below 63 and below 65, in that source order. This block also runs before
        // the below-54 block.
        if (oldVersion < 64) {
            for (String sql : ProductDao.getColumnMigrationsV2()) {
                // Each statement is wrapped so that a failure, such as a table or column that
                // already exists, is ignored and the remaining statements still run.
                try { db.execSQL(sql); } catch (Exception e) { }
            }
        }
        if (oldVersion < 54) {
            // The point table is dropped before being recreated so that the new column layout
            // replaces the old one.
            try { db.execSQL(PointDao.dropTableSql()); } catch (Exception e) { }
            try { db.execSQL("create table  point (  id  text primary key ,  cat_id  integer ,  type_id  integer ,  update_time  integer  , life_time  integer  , clat  real  , clng  real  , azimuth  real  , speed  integer  , title  blob  , lat  blob  , lng  blob    );"); } catch (Exception e) { }
            try { db.execSQL("create table  point_cat (  id  integer primary key ,  title  text  , icon  blob  , search_icon  blob  , map_icon  blob  , info_icon  blob  , is_deleted  integer  , type  integer  , visible  integer  DEFAULT 1, quick_priority  integer  , priority  integer     );"); } catch (Exception e) { }
            try { db.execSQL("create table  point (  id  text primary key ,  cat_id  integer ,  type_id  integer ,  update_time  integer  , life_time  integer  , clat  real  , clng  real  , azimuth  real  , speed  integer  , title  blob  , lat  blob  , lng  blob    );"); } catch (Exception e) { }
            try { db.execSQL("create table  recent_contact (  id  integer primary key  AUTOINCREMENT NOT NULL ,  title  text  , number  text   );"); } catch (Exception e) { }
            try { db.execSQL("create table  IF NOT EXISTS banner (  id  integer primary key,  title text,image_url text,image blob,create_date  real,showOrder  integer,is_image_dirty  integer,link  text);"); } catch (Exception e) { }
            try { db.execSQL("create table  search_result (  id  integer primary key ,  title  text  , results  text      );"); } catch (Exception e) { }
            try { db.execSQL("create table  marker_icon (  marker_icon_id  integer primary key autoincrement,  marker_icon_name  text  , marker_icon_description  text  , type text   );"); } catch (Exception e) { }
            for (String sql : PointCatDao.visibleColumnMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            for (String sql : GhararRepository.getUpgradeStatements()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            for (String sql : AddressDao.getSchemaUpgrades()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            try { db.execSQL("create table  city (  id  integer primary key ,  title  text  , desc  text  , lat  DOUBLE  , lng  DOUBLE    );"); } catch (Exception e) {}
            try {
                // Seeding runs after the city table creation, and its failure is ignored like that
                // of the SQL statements.
                CityDao.populateCities(db, context);
            } catch (Exception e) { }
            try { db.execSQL("create table  direction (  id  integer primary key autoincrement,  name  text  , distance  text  , duration  text  , path_ponts  text  , direction_steps  text  , src_address  integer  , des_address  integer    , transport_mode  integer     );"); } catch (Exception e) { }
            for (String sql : DirectionDao.getUpgradeStatements()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            for (String sql : ProductDao.getColumnMigrationsV1()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            // These product reads and migrateProducts are not wrapped in try/catch, so an
            // exception here propagates out of onUpgrade. The status of products 8 and 7 is read
            // before migrateProducts and passed to it as flags: a status of exactly 1 gives 1, and
            // any other status gives 0.
            AdInfo firstProduct = ProductDao.queryProductById(db, 8L);
            AdInfo secondProduct = ProductDao.queryProductById(db, 7L);
            boolean firstPurchased = firstProduct.status == 1L;
            boolean secondPurchased = secondProduct.status == 1L;
            ProductDao.migrateProducts(db, context, firstPurchased ? 1 : 0, secondPurchased ? 1 : 0);
            for (String sql : NotificationLogDao.getUpgradeStatements()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            // Nested inside the below-54 block, so it runs only for files at version 28 or lower.
            if(oldVersion <= 28) {
				// move setting table to another db
				SQLiteDatabase localDb = db;
				// All rows are loaded into memory before deleteAll, since the table is emptied
				// before they are written back.
				List<Preferences> prefList = SettingDao2.getAll(db);
				SettingDao2.deleteAll(localDb);
				for (Preferences preferences : prefList) {
					// Each row is rebuilt from its key and value alone, so any other fields of the
					// read Preferences are not carried over.
					SettingDao2.insert(localDb, new Preferences(preferences.key, preferences.value));
				}
			}
			// keep the larger of the stored and database values
			int keyValue = Preferences.getAdvertisementCount(db);
			// Example: a database count of 5 with a stored count of 3 raises the stored count to
			// 5, while a database count of 2 leaves 3 in place.
			if (keyValue > UiHelper.getAdvertisementCount(context)) {
				UiHelper.setAdvertisementCount(context, keyValue);
			}
			// The same variable is reused for the last shown ad value, which is compared and
			// raised the same way.
			keyValue = Preferences.getLastShowedAd(db);
			if(keyValue > UiHelper.getLastShowedAd(context)) {
				UiHelper.setLastShowedAd(context, keyValue);
			}
        }
        // The message table must exist before the below-65 block runs its MessageDao statements on
        // it.
        if (oldVersion < 57) {
            try { db.execSQL("create table  message (  id  integer primary key autoincrement,  title  text ,  text  text ,  button  text ,  url  text ,  show_type  integer ,  showed  integer ,  time  integer ,  data  text ,  banner  blob ,  icon  blob ,  fcm_id  text ,  small_icon  integer ,  has_sound  integer ,  target_app  text   );"); } catch (Exception e) { }
        }
        if (oldVersion < 58) {
            for (String sql : PointCatDao.iconColumnsMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            try { db.execSQL("create table  recent_location_log (  id  integer primary key autoincrement,  title  text ,  desc  text ,  update_time  integer  , lat  real  , lng  real  , icon_type  text  , icon_data  text   ,UNIQUE (lat, lng) ON CONFLICT REPLACE );"); } catch (Exception e) { }
        }
        if (oldVersion < 59) {
            for (String sql : PointCatDao.typeColumnMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            for (String sql : PointDao.typeIdMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
            try { db.execSQL("create table  point_type (  id  integer primary key ,  title  text  , map_icon  blob  , info_icon  blob  , is_deleted  integer  , cat_id  integer      );"); } catch (Exception e) { }
        }
        // Touches only the text stored through UiHelper, not the database; for a file below 60 it
        // is overwritten with an empty string.
        if (oldVersion < 60) {
            UiHelper.setSavedText(context, "");
        }
        if (oldVersion < 61) {
            for (String sql : PointDao.lifeTimeMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
        }
        if (oldVersion < 63) {
            for (String sql : PointDao.azimuthSpeedMigration()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
        }
        // Runs last, after the message table has been created for any file older than 57.
        if (oldVersion < 65) {
            for (String sql : MessageDao.getUpgradeStatements()) {
                try { db.execSQL(sql); } catch (Exception e) { }
            }
        }
	}

}
