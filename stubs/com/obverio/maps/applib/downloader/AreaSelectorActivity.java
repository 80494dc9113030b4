// Stand-in for the map library's area selector screen (not served by any registry). It shows the
// area its caller names (Latitude, Longitude, ZoomLevel), refuses to download while
// maker_is_bought is false, and otherwise fetches the area's tiles from a tile server and writes
// them into a map file in MAPS_FOLDER, in the SQLite format the offline tile providers read:
// table tiles(x, y, z = 17 - zoom, s, time, image). The tile server is a setting (setTileServer);
// while none is set nothing is fetched.
package com.obverio.maps.applib.downloader;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class AreaSelectorActivity extends Activity {
    private static final String SETTINGS = "area_selector";
    private static final String TILE_SERVER = "tile_server";
    /** How many zoom levels below the shown one are fetched as well. */
    public static int extraZoomLevels = 1;

    private double latitude;
    private double longitude;
    private int zoomLevel;
    private boolean bought;
    private String mapsFolder;
    private TextView messageView;
    private Button downloadButton;
    private File lastMapFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        latitude = getIntent().getDoubleExtra("Latitude", 0);
        longitude = getIntent().getDoubleExtra("Longitude", 0);
        zoomLevel = getIntent().getIntExtra("ZoomLevel", 10);
        bought = getIntent().getBooleanExtra("maker_is_bought", false);
        mapsFolder = getIntent().getStringExtra("MAPS_FOLDER");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView areaView = new TextView(this);
        int[] range = tileRange(zoomLevel);
        areaView.setText(String.format(Locale.US, "%.5f, %.5f  zoom %d  tiles x %d-%d, y %d-%d",
                latitude, longitude, zoomLevel, range[0], range[2], range[1], range[3]));
        messageView = new TextView(this);
        downloadButton = new Button(this);
        downloadButton.setText("Download");
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        layout.addView(areaView);
        layout.addView(messageView);
        layout.addView(downloadButton);
        setContentView(layout);
        if (!bought) {
            downloadButton.setEnabled(false);
            messageView.setText("Downloading map areas needs the purchase.");
        }
    }

    /** Sets the tile server the selector fetches from: a URL template, %1$d zoom, %2$d x, %3$d y. */
    public static void setTileServer(Context context, String urlTemplate) {
        context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).edit().putString(TILE_SERVER, urlTemplate).commit();
    }

    public File getLastMapFile() {
        return lastMapFile;
    }

    /** The tiles of the screen-sized area (about 3x3 tiles) around the centre at a zoom: x0, y0, x1, y1. */
    private int[] tileRange(int zoom) {
        int n = 1 << zoom;
        int x = (int) Math.floor((longitude + 180.0) / 360.0 * n);
        double latRad = Math.toRadians(latitude);
        int y = (int) Math.floor((1.0 - Math.log(Math.tan(latRad) + 1.0 / Math.cos(latRad)) / Math.PI) / 2.0 * n);
        return new int[]{Math.max(0, x - 1), Math.max(0, y - 1), Math.min(n - 1, x + 1), Math.min(n - 1, y + 1)};
    }

    /** Fetches the area's tiles on a worker thread and writes them into a new map file. */
    private void download() {
        if (!bought) {
            messageView.setText("Downloading map areas needs the purchase.");
            return;
        }
        if (mapsFolder == null || !new File(mapsFolder).isDirectory()) {
            messageView.setText("The maps folder is not available.");
            return;
        }
        final String tileUrlTemplate = getSharedPreferences(SETTINGS, MODE_PRIVATE).getString(TILE_SERVER, null);
        if (tileUrlTemplate == null) {
            messageView.setText("No tile server is set.");
            return;
        }
        downloadButton.setEnabled(false);
        messageView.setText("Downloading...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int count = writeMapFile(tileUrlTemplate);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageView.setText(count > 0 ? "Saved " + count + " tiles to " + lastMapFile.getName() : "No tiles could be fetched.");
                        downloadButton.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    private int writeMapFile(String tileUrlTemplate) {
        File file = new File(mapsFolder, String.format(Locale.US, "area_%d_%.4f_%.4f.map", zoomLevel, latitude, longitude));
        if (file.exists()) {
            file.delete();
        }
        int count = 0;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS tiles (x int, y int, z int, s int, time int, image blob, PRIMARY KEY (x,y,z,s))");
            for (int zoom = zoomLevel; zoom <= Math.min(zoomLevel + extraZoomLevels, 17); zoom++) {
                int[] range = tileRange(zoom);
                for (int x = range[0]; x <= range[2]; x++) {
                    for (int y = range[1]; y <= range[3]; y++) {
                        byte[] image = fetch(String.format(Locale.US, tileUrlTemplate, zoom, x, y));
                        if (image == null) {
                            continue;
                        }
                        ContentValues values = new ContentValues();
                        values.put("x", x);
                        values.put("y", y);
                        values.put("z", 17 - zoom);
                        values.put("s", 0);
                        values.put("time", System.currentTimeMillis() / 1000);
                        values.put("image", image);
                        db.insertWithOnConflict("tiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        count++;
                    }
                }
            }
        } finally {
            db.close();
        }
        if (count == 0) {
            file.delete();
        } else {
            lastMapFile = file;
        }
        return count;
    }

    private static byte[] fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return unnamed.MapHelper.readAll(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
