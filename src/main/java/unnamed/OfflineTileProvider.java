/*
 * Base for offline tile providers: getTile either returns a bundled blank image or asks the
 * subclass's loadTileBytes, and subclasses fall back to a bundled placeholder when no tile exists.
 * Images are read from the app's assets on first use and cached: the blank image and one
 * placeholder per instance, the other placeholder in a static field. useEmptyTile and cacheChanged
 * are static, so the flag given to any constructor applies to every provider, and cacheChanged
 * tells subclasses to rescan their files. moveToFront backs the most-recently-used file order that
 * subclasses keep.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class OfflineTileProvider implements TileProvider {

    /**
     * Set when the cached files may have changed; a subclass rescans and then resets it.
     */
    public static boolean cacheChanged;
    protected static boolean useEmptyTile;
    private static byte[] notAvailableTile;
    /**
     * The <code>AssetManager</code> instance for your application's package
     */
    private AssetManager assets;
    private byte[] midArray;
    private byte[] inxArray;
    protected Context context;
    /**
     * Persists the subclass's file lookup order.
     */
    public abstract void saveOrder();
    /**
     * b overwrites the shared blank-tile flag for all providers, and the placeholder is loaded
     * before the first lookup.
     */
    public OfflineTileProvider(Context context, boolean b) {
        this.context = context;
        assets = context.getAssets();
        OfflineTileProvider.useEmptyTile = b;
        getNotAvailableTile();
    }
    @Override
    public Tile getTile(int i, int y, int z) {
        if (OfflineTileProvider.useEmptyTile) {
            byte[] arrayOfByte;
            if ((arrayOfByte = getEmptyTile()) == null)
                return null;
            return new Tile(256, 256, arrayOfByte);
        }
        byte[] arrayOfByte1;
        if ((arrayOfByte1 = loadTileBytes(i, y, z)) == null)
            return null;
        return new Tile(256, 256, arrayOfByte1);
    }


    /**
     * Returns the bytes of the "nothing.png" asset, loaded once.
     *
     * @return A byte array.
     */
    protected final byte[] getEmptyTile() {
        // On an IOException the field stays null, so this call returns null and the next call
        // retries the read.
        if (midArray == null) {
            try (BufferedInputStream localBufferedInputStream = new BufferedInputStream(this.assets.open("nothing.png"), 16384)) {
                localBufferedInputStream.mark(16384);
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[16384];
                int k;
                while ((k = localBufferedInputStream.read(buf, 0, 16384)) != -1) {
                    localByteArrayOutputStream.write(buf, 0, k);
                }
                localByteArrayOutputStream.flush();
                midArray = localByteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return midArray;
        }
        return midArray;
    }

    // Returns a copy of order with order[index] moved to the front, the rest keeping their order.
    protected static int[] moveToFront(int index, int[] order) {
        // The clone keeps the length; moving index 2 of [4,2,7,1] gives [7,4,2,1]. index must be
        // in range and order non-empty.
        int[] orderClone = order.clone();
        orderClone[0] = order[index];
        int j = 1;
        for (int k = 0; k < order.length; k++) {
            if (k != index) {
                orderClone[j] = order[k];
                j++;
            }
        }
        return orderClone;
    }


    protected final byte[] getNotAvailableTile() {
        // When the flag is set, the mapnotdownloaded.jpg asset is used and cached per instance;
        // otherwise mapnotavailable.jpg is used, cached in a static field for all providers.
        if (AdInfo.sLoaded) {
            if (inxArray == null) {
                try (BufferedInputStream localBufferedInputStream = new BufferedInputStream(this.assets.open("mapnotdownloaded".concat(".jpg")), 16384)) {
                    localBufferedInputStream.mark(16384);
                    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                    byte[] buf = new byte[16384];
                    int k;
                    while ((k = localBufferedInputStream.read(buf, 0, 16384)) != -1) {
                        localByteArrayOutputStream.write(buf, 0, k);
                    }
                    localByteArrayOutputStream.flush();
                    inxArray = localByteArrayOutputStream.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return inxArray;
        }
        if (notAvailableTile == null) {
            try (BufferedInputStream localBufferedInputStream = new BufferedInputStream(this.assets.open("mapnotavailable.jpg"), 16384)) {
                localBufferedInputStream.mark(16384);
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[16384];
                int k;
                while ((k = localBufferedInputStream.read(buf, 0, 16384)) != -1) {
                    localByteArrayOutputStream.write(buf, 0, k);
                }
                localByteArrayOutputStream.flush();
                notAvailableTile = localByteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return notAvailableTile;

    }
    /**
     * Get a tile byte array.
     *
     * @param x The tile x index
     * @param y The tile y index
     * @param z The tile z index
     * @return an array of bytes representing the specified tile.
     */
    protected abstract byte[] loadTileBytes(int x, int y, int z);
    /**
     * Releases the resources held by this provider.
     */
    public abstract void close2();

}
