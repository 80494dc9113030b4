/*
 * Caches tiles from the public OpenStreetMap tile server in a SQLite file named osm_cache.osm
 * under the storage directory, and downloads missing tiles with zoom, x and y placed in the URL
 * path.
 */
package unnamed;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public final class OpenStreetMapTileProvider extends SqliteTileProvider {

    public OpenStreetMapTileProvider(Context context) {
        // The extension also decides which files the inherited map-file scan opens.
        super(context, ".osm");
    }

    @Override
    public final URL getTileUrl(int x, int y, int zoom) {
        String tileUrl = String.format(Locale.US, "http://b.tile.openstreetmap.org/%d/%d/%d.png", zoom, x, y);
        URL url;
        try {
            url = new URL(tileUrl);
        }
        catch (MalformedURLException e) {
            return null;
        }
        return url;
    }

	@Override
	public final String getCacheName() {
		return "osm_cache";
	}

	@Override
	public final String getFileExtension() {
		return ".osm";
	}

}
