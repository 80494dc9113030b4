package ir.syvovel.ren.server;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AdInfo;
import unnamed.ProductDao;
import unnamed.RouteConstants;

/**
 * Stand-in for the offline map package server. /map_list/maps_new.txt answers the package list
 * the store downloads from: a "map_<id>" entry for each offline map product and a
 * "sat_<id - 10000>" entry for each online one, built from the products of the store's
 * catalogue, each naming its package file. /map_files/<product>.map and .gsat answer that file:
 * a tile database (table tiles: x, y, z = 17 - zoom, image) holding the world tile of zoom 0.
 * Registering points RouteConstants.mapUrls, both mirrors, at this server.
 */
public final class MapPackageEndpoints {

    private MapPackageEndpoints() {
    }

    public static void register(LocalWebServer web, final Context context) {
        final String files = web.baseUrl() + "/map_files/";
        web.addBytes("map_list", "text/plain; charset=utf-8",
                path -> path.equals("maps_new.txt") ? packageList(context, files) : null);
        web.addBytes("map_files", "application/octet-stream", path -> packageFile(context, path));
        for (int i = 0; i < RouteConstants.mapUrls.length; i++) {
            RouteConstants.mapUrls[i] = web.baseUrl() + "/map_list/maps_new.txt";
        }
    }

    /** The package file name of a map product: its product id with the extension of its kind. */
    private static String fileName(AdInfo product) {
        return product.description + (product.startTime == -1 ? ".gsat" : ".map");
    }

    static byte[] packageList(Context context, String files) {
        JsonObject list = new JsonObject();
        for (AdInfo product : ProductDao.getMapProducts(context)) {
            String key = product.startTime == 0 ? "map_" + product.id : "sat_" + (product.id - 10000);
            list.addProperty(key, files + fileName(product));
        }
        return list.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The package file of the product the name belongs to, or null when no product has it. */
    static byte[] packageFile(Context context, String name) throws Exception {
        for (AdInfo product : ProductDao.getMapProducts(context)) {
            if (fileName(product).equals(name)) {
                return tileDatabase(context, name);
            }
        }
        return null;
    }

    private static byte[] tileDatabase(Context context, String name) throws Exception {
        File file = File.createTempFile("package_", "_" + name, context.getCacheDir());
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        try {
            db.execSQL("CREATE TABLE tiles (x INTEGER, y INTEGER, z INTEGER, image BLOB)");
            ContentValues tile = new ContentValues();
            tile.put("x", 0);
            tile.put("y", 0);
            tile.put("z", 17);
            tile.put("image", SearchEndpoints.png(256, 0, new Color(0xC0, 0xD8, 0xC0)));
            db.insert("tiles", null, tile);
        } finally {
            db.close();
        }
        try {
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
            new File(file.getPath() + "-journal").delete();
        }
    }
}
