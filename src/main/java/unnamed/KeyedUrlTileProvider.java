/*
 * Supplies 256-pixel tiles from a URL template fetched from the web service helper, with its
 * "$key$" placeholder replaced once per instance by a random token.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.UrlTileProvider;

import ir.syvovel.ren.helper.WebServiceHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public final class KeyedUrlTileProvider extends UrlTileProvider {

    private final String urlTemplate;

    public KeyedUrlTileProvider(Context context) {
        super(256, 256);
        urlTemplate = WebServiceHandler.getTilerDayUrl().replace("$key$", MapHelper.nextRandomToken(context));
    }

    @Override
    public final URL getTileUrl(int x, int y, int zoom) {
        // The template must hold three integer placeholders, filled with zoom, x and y in that
        // order; a malformed result returns null.
        String tileUrl = String.format(Locale.US, this.urlTemplate, zoom, x, y);
        try {
            return new URL(tileUrl);
        }
        catch (MalformedURLException e) {
        }
        return null;
    }

}
