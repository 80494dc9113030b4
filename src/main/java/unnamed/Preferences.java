/*
 * Key/value settings row, plus static typed accessors that store every setting as a string through
 * SettingDao2. Reads turn a missing row into "", so a failed parse falls back to the getter's
 * default. Booleans are stored as "1" or "0". Writes are upserts: the row is updated if it exists
 * and inserted otherwise.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class Preferences {
    public long id;
    public String key;
    public String value;

    public Preferences(long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    /**
     * The id of -1 marks a row not yet in the database; writeValue uses this constructor for
     * inserts.
     */
    Preferences(String key, String value) {
        id = -1;
        this.key = key;
        this.value = value;
    }

    public static String getMapsLocation(Context context) {
        return readValue(context, "maps_location");
    }
    public static void setMapsLocation(Context context, String value) {
        // A trailing slash is added when missing, so "maps" is stored as "maps/".
        writeValue(context, value.endsWith("/") ? value : value + "/", "maps_location");
    }

    public static int getAppTime(Context context) {
        try {
            // A missing or non-numeric value makes the parse throw, and the getter returns 0.
            return Integer.valueOf(Integer.valueOf(readValue(context, "app_time")));
        } catch (Exception e) {
            return 0;
        }
    }
    public static void setAppTime(Context context, int value) {
        writeValue(context, String.valueOf(value), "app_time");
    }

    public static int[] getFilesOrder(Context context, String type) {
        // The key is "files_order" followed by type, so type "A" reads "files_orderA".
        String value = readValue(context, "files_order" + type);
        // "3,1,2" yields {3,1,2}. A missing or empty value returns null.
        if (value != null && value.length() != 0) {
            String[] arr = value.split(",");
            int[] ids = new int[arr.length];
            try {
                for (int i = 0; i < arr.length; i++) {
                    ids[i] = Integer.parseInt(arr[i]);
                }
                return ids;
            } catch (Exception e) {
                // A single non-numeric entry, such as "3,x", discards the whole list and returns
                // null.
                return null;
            }
        }

        return null;
    }
    public static void setFilesOrder(Context context, int[] order, String type) {
        // Writes a comma-joined list without a trailing comma. An empty array stores "", which
        // reads back as null.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < order.length; i++) {
            sb.append((i > 0 ? "," : "") + order[i]);
        }
        writeValue(context, sb.toString(), "files_order" + type);
    }

    public static int getMapsCount(Context context) {
        try {
            return Integer.valueOf(Integer.valueOf(readValue(context, "maps")));
        } catch (Exception e) {
            return 0;
        }
    }
    public static void setMapsCount(Context context, int value) {
        writeValue(context, String.valueOf(value), "maps");
    }

    public static int getCitiesCount(Context context) {
        try {
            return Integer.valueOf(Integer.valueOf(readValue(context, "cities")));
        } catch (Exception e) {
            return 0;
        }
    }
    public static void setCitiesCount(Context context, int value) {
        writeValue(context, String.valueOf(value), "cities");
    }

    /**
     * Reads through an already open database instead of a Context, with the key spelled as it is
     * stored.
     */
    public static int getAdvertisementCount(SQLiteDatabase db) {
        try {
            return Integer.valueOf(Integer.valueOf(readDbValue(db, "advertisments")));
        } catch (Exception e) {
            return 0;
        }
    }


    public static Boolean getFreeMapAds(Context context) {
        try {
            // Stored "1" means true. A missing or unparsable value defaults to true here, while
            // getUseOldMaps defaults to false.
            return Integer.valueOf(readValue(context, "free_map_ads")) == 1;
        } catch (Exception e) {
            return true;
        }
    }
    public static void setFreeMapAds(Context context, Boolean value) {
        writeValue(context, String.valueOf(value ? 1 : 0), "free_map_ads");
    }

    public static Boolean getUseOldMaps(Context context) {
        try {
            return Integer.valueOf(readValue(context, "use_old_maps")) == 1;
        } catch (Exception e) {
            return false;
        }
    }
    public static void setUseOldMaps(Context context, Boolean value) {
        writeValue(context, String.valueOf(value ? 1 : 0), "use_old_maps");
    }


    public static int getLastShowedAd(SQLiteDatabase db) {
        try {
            // A missing or unparsable value gives -1, unlike the count getters, which give 0.
            return Integer.valueOf(readDbValue(db, "last_showed_ad"));
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Whether the one-time note about the remote app is still due. Defaults to true when missing
     * or unparsable.
     */
    public static Boolean isRemoteEnabled(Context context) {
        try {
            return Integer.valueOf(readValue(context, "remote_enabled")) == 1;
        } catch (Exception e) {
            return true;
        }
    }
    public static void setRemoteEnabled(Context context, Boolean value) {
        writeValue(context, String.valueOf(value ? 1 : 0), "remote_enabled");
    }

    /**
     * A missing row maps to "", so callers never see a missing row as null.
     */
    private static String readValue(Context context, String key) {
        Preferences setting = SettingDao2.getByTitle(context, key);
        if (setting == null) {
            return "";
        }
        return setting.value;
    }
    private static String readDbValue(SQLiteDatabase db, String key) {
        Preferences setting = SettingDao2.queryByTitle(db, key);
        if (setting == null) {
            return "";
        }
        return setting.value;
    }

    /**
     * Parameter order is value first, then key. Lookup and write are two separate steps.
     */
    private static void writeValue(Context context, String value, String key) {
        Preferences setting = SettingDao2.getByTitle(context, key);
        if (setting == null) {
            SettingDao2.insert(DatabaseHelper2.getDatabase(context), new Preferences(key, value));
        } else {
            setting.value = value;
            SettingDao2.updateValue(context, key, setting);
        }
    }
}
