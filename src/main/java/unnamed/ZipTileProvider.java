/*
 * Serves offline tiles from zip archives in the shared storage directory, each holding images at
 * map/<zoom>/<x>/<y>.png. The constructor loads the saved archive order from preferences. When no
 * archive list exists or cacheChanged is set, it scans the directory, renames archives that fail
 * to open and fits the order to the archives found; list and order are static and shared by every
 * instance. loadTileBytes tries archives in that order through jar URLs, moves the one that
 * answered to the front and falls back to the not-available image, and saveOrder writes the order
 * back to preferences.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.model.Tile;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public final class ZipTileProvider
extends OfflineTileProvider {
    /**
     * Names only, relative to cacheDirectory; the indexes in zipOrder point into this array.
     */
    private static String[] zipFileNames;
    /**
     * Copy of zipOrder taken at the start of each lookup.
     */
    private int[] activeZipOrder;
    private String cacheDirectory = MapHelper.storageRoot;
    private static int[] zipOrder;

    /**
     * The saved order is loaded only when the shared order is missing or empty, so an order
     * changed in memory survives new instances.
     */
    public ZipTileProvider(Context context, boolean storeViewCache) {
        super(context, storeViewCache);

        // get order MapFiles
        if (zipOrder == null || zipOrder.length == 0)
            zipOrder = Preferences.getFilesOrder(context, ".zip");

        // A scan runs only when the blank-tile flag is off and either no list exists or the change
        // flag is set; the flag is reset only after a scan.
        if (!OfflineTileProvider.useEmptyTile && (ZipTileProvider.zipFileNames == null || cacheChanged)) {
            
            // list the zip files in the storage directory
            File dir = new File(this.cacheDirectory);
            if (dir.isDirectory()) {
                String[] dirFiles = dir.list();

                List<String> fileNames = new ArrayList<String>();

                for (int i = 0; i < dirFiles.length; i++){
                    boolean valid = true;
                    // The path is joined with no separator, so storageRoot is expected to end with
                    // one.
                    File file = new File(this.cacheDirectory.concat(dirFiles[i]));
                    if (!dirFiles[i].endsWith(".zip"))
                        continue;
                    if (isValidZip(file)) {
                        valid = true;
                    } else {
                        valid = false;
                        // The renamed file no longer ends in .zip, so later scans skip it.
                        file.renameTo(new File(file.getAbsolutePath() + "-Corrupted"));
                    }
                    if (valid)
                        fileNames.add(dirFiles[i]);
                }

                ZipTileProvider.zipFileNames = new String[fileNames.size()];
                for (int j = -1 + fileNames.size(); j >= 0; j--) {
                    ZipTileProvider.zipFileNames[j] = fileNames.get(j);
                }

                int[] orderClone = new int[0];

                if (zipOrder != null) {
                    orderClone = zipOrder;
                }
                // rebuild the order to fit the files found
                zipOrder = new int[ZipTileProvider.zipFileNames.length];

                if (zipOrder.length >= orderClone.length) {
                    for (int i = 0; i < ZipTileProvider.zipFileNames.length; i++) {
                        if (i < orderClone.length) {
                            zipOrder[i] = orderClone[i];
                        } else {
                            zipOrder[i] = i;
                        }
                    }

                } else {
                    int i = 0;
                    for (int j = 0; j < orderClone.length; j++) {
                        if (orderClone[j] < ZipTileProvider.zipFileNames.length) {
                            zipOrder[i] = orderClone[j];
                            i++;
                        }
                    }
                }

            }
            ZipTileProvider.cacheChanged = false;
        }
    }


    @Override
    public final Tile getTile(int i, int y, int z){
        if (OfflineTileProvider.useEmptyTile) {
            byte[] arrayOfByte;
            if ((arrayOfByte = this.getEmptyTile()) == null) {
                return null;
            }
            return new Tile(256, 256, arrayOfByte);
        }
        byte[] arrayOfByte1;
        if ((arrayOfByte1 = this.loadTileBytes(i, y, z)) == null) {
            return null;
        }
        return new Tile(256, 256, arrayOfByte1);
    }

    @Override
    public final void saveOrder() {
        if (zipOrder != null && zipOrder.length > 0)
            Preferences.setFilesOrder(this.context, zipOrder, ".zip");
    }


    @Override
    protected final byte[] loadTileBytes(int x, int y, int zoom) {
        ByteArrayOutputStream byteArrayOutputStream;
        byteArrayOutputStream = null;
        String urlString;
        InputStream inputStream = null;
        try{
            int i = 0;
            // With no archives the loop is skipped and the not-available image is returned; a null
            // list throws and ends in the catch, returning null.
            if (zipFileNames.length > 0){
                activeZipOrder = zipOrder.clone();
                if (i < zipFileNames.length){
                    do {
                        // Position i of the copy names the archive to try, so with order [2,0,1]
                        // archive 2 is tried first.
                        String s =  zipFileNames[activeZipOrder[i]];

                        urlString = "";
                        if(s.endsWith(".zip"))
                            urlString = this.cacheDirectory.concat(s + "!/map/" + zoom + "/" + x + "/" + y + ".png");
                        if (urlString.length() > 0) {
                            inputStream = ZipTileProvider.openZipEntry(urlString);
                        }
                        ++i;
                    }
                    while(inputStream == null && i < zipFileNames.length);
                }
            }
            // No archive held the entry.
            if (inputStream == null){
                byte[] arrayOfByte = this.getNotAvailableTile();
                if (inputStream == null) {
                } else{
                    try{
                        inputStream.close();
                    }
                    catch (Exception localException4) {
                    }
                }
                return arrayOfByte;
            }
            // i is one past the position that answered: with order [0,1,2] and a hit at position
            // 2, i = 3 and the order becomes [2,0,1], so that archive is tried first next time.
            if (i > 1){
                zipOrder = ZipTileProvider.moveToFront(i - 1, zipOrder);
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] arrayOfByte = new byte[16384];
            while(true){
                // Reads the entry in 16 KB chunks until the end of the stream.
                int i1 = inputStream.read(arrayOfByte, 0, 16384);
                if (i1 != -1){
                    byteArrayOutputStream.write(arrayOfByte, 0, i1);
                    continue;
                }
                byteArrayOutputStream.flush();
                byte[] localByteArrayOutputStream = byteArrayOutputStream.toByteArray();
                if (inputStream != null) try{
                    inputStream.close();
                }
                catch (Exception localException3) {
                }
                if (byteArrayOutputStream != null) try{
                    byteArrayOutputStream.close();
                }
                catch (Exception localException2) {
                }
                return localByteArrayOutputStream;
            }
        }
        catch (Exception localException1) {
        } finally {
            if (inputStream != null) try{
                inputStream.close();
            }
            catch (Exception localException6) {
            }
            if (byteArrayOutputStream != null) try{
                byteArrayOutputStream.close();
            }
            catch (Exception localException5) {
            }
        }
        // Reached only after an exception; the finally block has already closed both streams.
        return null;
    }

    /**
     * Opens an entry through Java's jar URL handler. It returns a buffered stream only when the
     * stream reports bytes available; an empty entry is closed and, like a missing archive or
     * entry, gives null.
     */
    private static InputStream openZipEntry(String paramString) {
        BufferedInputStream bufferedInputStream;
        bufferedInputStream = null;
        try{
            "jar:file://".concat(paramString);
            URL url = new URL("jar:file://".concat(paramString));
            InputStream inputStream = url.openStream();
            if (inputStream.available() > 0){
                bufferedInputStream = new BufferedInputStream(inputStream, 16384);
                bufferedInputStream.mark(16384);
            } else {
                inputStream.close();
            }
        }
        catch (Exception localException) {
        }
        return bufferedInputStream;
    }

    /**
     * True when ZipFile can open the archive. ZipException and IOException mean invalid, but any
     * other exception still counts as valid; the file is closed before returning.
     */
    private static boolean isValidZip(File file) {
        ZipFile zipFile;
        zipFile = null;
        boolean result = false;

        try{
            zipFile = new ZipFile(file);
            result =  true;
        }
        catch (ZipException localZipException) {

        }
        catch (IOException localIOException) {
        }
        catch (Exception localException) {
            result = true;
        } finally{
            if (zipFile != null)  try{
                zipFile.close();
            }
            catch (IOException localIOException2) {
            }
            zipFile = null;
        }
        return result;

    }

    /**
     * Each lookup closes its own streams, so nothing stays open to release.
     */
    @Override
    public final void close2() {
    }
}
