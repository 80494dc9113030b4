/*
 * Supplies 256-by-256 map tiles from a fixed remote server, formatting zoom, x and y into the URL
 * path with US-locale digits; a malformed URL returns null.
 */
package unnamed;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public final class AvvalTileProvider extends UrlTileProvider {

    public AvvalTileProvider() {
        super(256, 256);
    }

    @Override
    public final URL getTileUrl(int x, int y, int zoom) {
        String tileUrl = String.format(Locale.US, "http://www.avval.ir/MapTiles/%d/%d/%d.png", zoom, x, y);
        try {
            return new URL(tileUrl);
        }
        catch (MalformedURLException e) {
        }
        return null;
    }

}
