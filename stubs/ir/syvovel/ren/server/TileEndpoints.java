package ir.syvovel.ren.server;

import android.content.Context;

import com.obverio.maps.applib.downloader.AreaSelectorActivity;

import java.awt.Color;

/**
 * Stand-in for the map tile server the area selector downloads from: /tiles/{zoom}/{x}/{y}.png
 * answers a 256x256 PNG tile of one colour computed from the tile's place, so each tile can be
 * told apart. Registering points the area selector's tile server setting at this server.
 */
public final class TileEndpoints {

    private TileEndpoints() {
    }

    public static void register(LocalWebServer web, Context context) {
        web.addBytes("tiles", "image/png", TileEndpoints::tile);
        AreaSelectorActivity.setTileServer(context, web.baseUrl() + "/tiles/%1$d/%2$d/%3$d.png");
    }

    /** The tile named by "zoom/x/y.png", or null when the name is no tile of that zoom. */
    static byte[] tile(String path) throws Exception {
        String[] parts = path.replace(".png", "").split("/");
        if (parts.length != 3) {
            return null;
        }
        int zoom = Integer.parseInt(parts[0]);
        int x = Integer.parseInt(parts[1]);
        int y = Integer.parseInt(parts[2]);
        if (zoom < 0 || zoom > 21 || x < 0 || y < 0 || x >= 1 << zoom || y >= 1 << zoom) {
            return null;
        }
        return SearchEndpoints.png(256, 0, new Color((x * 37 + zoom * 11) & 0xFF, (y * 53 + zoom * 7) & 0xFF, 0xC0));
    }
}
