package ir.syvovel.ren;

import java.lang.reflect.Field;

import unnamed.DatabaseHelper2;

/** Drops the app's process-wide database handle, so each test opens its own fresh database. */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void reset() {
        try {
            Field open = DatabaseHelper2.class.getDeclaredField("database");
            open.setAccessible(true);
            if (open.get(null) != null) {
                ((android.database.sqlite.SQLiteDatabase) open.get(null)).close();
            }
            for (String name : new String[]{"database", "instance", "context"}) {
                Field field = DatabaseHelper2.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Opened at once for this test's application, so that work an earlier test left running
        // on its own threads finds this database and can't reopen its own test's one.
        DatabaseHelper2.getDatabase(org.robolectric.RuntimeEnvironment.getApplication());
    }
}
