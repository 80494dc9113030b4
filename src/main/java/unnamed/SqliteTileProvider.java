/*
 * Puts a read-through SQLite cache in front of a remote tile source. getTile first looks the tile
 * up in a cache database under the storage directory, opened or created lazily; on a miss it
 * downloads from the subclass's getTileUrl, stores the bytes with a timestamp and returns them.
 * The cache file name is getCacheName plus getFileExtension, and the same extension is passed to
 * the inherited map-file scan.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.Tile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

public abstract class SqliteTileProvider extends MapFileTileProvider {
	
	private SQLiteDatabase database;

	@Override
	public final Tile getTile(int paramInt1, int paramInt2, int paramInt3) {
		Tile localTile = null;
		byte[] arrayOfByte = null;
		if ((this.cacheDirectory != null)
				&& (this.cacheDirectory.length() != 0)) {
			// getDatabase may return null, in which case queryTile returns null and the tile is
			// downloaded.
			arrayOfByte = queryTile(this.getDatabase(), paramInt1, paramInt2,
					paramInt3);
			if (arrayOfByte != null) {
				localTile = new Tile(256, 256, arrayOfByte);
			}
		}
		if (localTile == null) {
			byte[] arrayOfByte2;
			if (((arrayOfByte2 = downloadBytes(getTileUrl(paramInt1, paramInt2,
					paramInt3))) == null) || (arrayOfByte2.length <= 0)) {
				return localTile;
			}
			if (this.database != null) {
				ContentValues localContentValues = new ContentValues();

				localContentValues.put("image", arrayOfByte2);
				localContentValues.put("x", Integer.valueOf(paramInt1));
				localContentValues.put("y", Integer.valueOf(paramInt2));
				// Zoom is stored as 17 minus the map zoom, matching queryTile.
				localContentValues.put("z", Integer.valueOf(17 - paramInt3));
				localContentValues.put("time",
						Long.valueOf(System.currentTimeMillis()));
				this.database.insert("tiles", null, localContentValues);
			}
			return new Tile(256, 256, arrayOfByte2);
		}

		return localTile;
	}

	/**
	 * Any exception stops reading and returns an empty array, dropping any bytes read so far; the
	 * result is never null.
	 */
	private static byte[] downloadBytes(URL paramURL) {
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		InputStream localInputStream = null;
		try {
			byte[] arrayOfByte = new byte[4096];
			localInputStream = paramURL.openStream();
			int i = 0;
			// A read that returns 0 also ends the loop.
			while ((i = localInputStream.read(arrayOfByte)) > 0) {
				localByteArrayOutputStream.write(arrayOfByte, 0, i);
			}
		} catch (Exception localException) {
			return new byte[0];
		} finally {
			if (localInputStream != null) {
				try {
					localInputStream.close();
				} catch (Exception localException) {
				}
			}
		}
		return localByteArrayOutputStream.toByteArray();
	}

	public abstract String getCacheName();
	
	public abstract String getFileExtension();
	
	public abstract URL getTileUrl(int i, int y, int z);
	
	public SqliteTileProvider(Context context, String fileExtension){
		super(context, false, fileExtension, false);
		// getDatabase sets the field itself; calling it here creates the cache file and table on
		// first use.
		database = this.getDatabase();
	}

	private SQLiteDatabase getDatabase() {
		try {
			if (this.database == null) {
				// An existing readable file is reused; a missing one, or an unreadable one the
				// check has deleted, is created anew with an empty tiles table.
				if (openDatabase(this.getDatabasePath()))
					this.database = SQLiteDatabase.openOrCreateDatabase(
							this.getDatabasePath(), null);
				else {
					this.database = SQLiteDatabase.openOrCreateDatabase(
							this.getDatabasePath(), null);
					this.database
							.execSQL("CREATE TABLE tiles (x int, y int, z int, s int,time int, image blob, PRIMARY KEY (x,y,z,s))");
				}
			}
			return this.database;
		} catch (Exception localException) {
		}
		// Any failure returns null, so callers fall back to downloading.
		return null;
	}

	private String getDatabasePath() {
		// Joined with no separators, for example storage root + "osm_cache" + ".osm".
		return this.cacheDirectory.concat(this.getCacheName()).concat(getFileExtension());
	}

	// Returns whether an existing cache database can be opened; an unreadable file is deleted.
	private static boolean openDatabase(String paramString) {
		SQLiteDatabase localSQLiteDatabase = null;
		File localFile;
		try {
			// Opened read-only only as a test; the handle is closed before returning.
			if ((localFile = new File(paramString)).exists())
				localSQLiteDatabase = SQLiteDatabase
						.openDatabase(paramString, null, 1);
		} catch (Exception e) {
		}
		localFile = new File(paramString);
		if ((localSQLiteDatabase == null) && (localFile.exists())) {
			localFile.delete();
			localFile.getAbsolutePath();
		}
		if (localSQLiteDatabase != null)
			localSQLiteDatabase.close();
		return localSQLiteDatabase != null;
	}
}
