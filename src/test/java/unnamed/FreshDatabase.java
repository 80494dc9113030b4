package unnamed;

import java.lang.reflect.Field;

/**
 * Each Robolectric test gets a new data directory and closes the old connections, while the
 * app's database helper keeps its open database in static fields: tests drop those first.
 */
public final class FreshDatabase {

    private FreshDatabase() {
    }

    public static void reset() throws Exception {
        for (String name : new String[] {"database", "instance", "context"}) {
            Field field = DatabaseHelper2.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
