/*
 * Serves offline tiles from SQLite map files in the shared storage directory, picked by file
 * extension. The constructor scans the directory, opens each matching file read-only and rebuilds
 * a lookup order. This state lives in static fields, so every instance shares it, and a rescan
 * runs only when no list exists or the shared change flag is set. loadTileBytes tries the database
 * that answered last, then each open database in list order, and falls back to the not-available
 * image; close2 closes every handle and clears the list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.Tile;

import java.io.File;
import java.util.ArrayList;

public class MapFileTileProvider extends OfflineTileProvider {

	/**
	 * Starts as ".map" and is replaced by each constructor's extension, so a provider built for a
	 * different extension marks the shared cache as changed.
	 */
	private static String fileExtension = ".map";
	private static String[] tileColumns = { "x", "y", "z", "rowid", "image" };
	private static String[] mapFiles;
	private static int[] indexOrder;
	private static ArrayList<SQLiteDatabase> openDatabases;
	private static SQLiteDatabase currentDatabase;
	protected String cacheDirectory;

	public MapFileTileProvider(Context paramContext,
			boolean paramBoolean1, String paramString, boolean paramBoolean2) {
		super(paramContext, false);
		this.cacheDirectory = MapHelper.storageRoot;
		useEmptyTile = false;
		// The comparison ignores case, so ".MAP" after ".map" does not force a rescan.
		cacheChanged = 
				(cacheChanged) || (!paramString.equalsIgnoreCase(fileExtension));

		fileExtension = paramString;
		
		
		try {
				if (!useEmptyTile) 
					if ( (mapFiles == null) || (cacheChanged) ) {
						// Paths below join the directory and the file name with no separator, so
						// storageRoot is expected to end with one.
						File localFile1 = new File(this.cacheDirectory);
		
						if (localFile1.isDirectory()) {
							String[] arrayOfString = localFile1.list();
							ArrayList localArrayList = new ArrayList();
		
							final int dirLength = arrayOfString.length;
							for (int i = 0; i < dirLength; i++) {
								try {
									if (!arrayOfString[i].endsWith(
											fileExtension))
										continue;
	
									if (!new File(this.cacheDirectory, arrayOfString[i])
											.isDirectory())
										localArrayList.add(arrayOfString[i]);
								} catch (Exception localException) {
								}
	
							}
	
							mapFiles = new String[localArrayList.size()];
							for (int j = -1 + localArrayList.size(); j >= 0; j--) {
								mapFiles[j] = ((String) localArrayList.get(j));
							}
	
							int k;
							if (openDatabases != null)
								for (k = -1 + openDatabases.size(); k >= 0; k--) {
									if (openDatabases.get(k) != null)
										openDatabases.get(k).close();
								}
	
							openDatabases = new ArrayList();
	
							// Filled from the last name down, so openDatabases.get(0) holds the
							// last entry of mapFiles; a file that fails to open leaves a null
							// slot, which lookups skip.
							for (k = -1 + mapFiles.length; k >= 0; k--) {
								openDatabases.add(
										openDatabase(!mapFiles[k].endsWith(fileExtension)
												? ""
												: this.cacheDirectory.concat(mapFiles[k])));
	
							}
	
							int[] arrayOfInt1 = new int[0];
		
							if (indexOrder != null) {
								arrayOfInt1 = indexOrder;
							}
	
							// Keeps the previous order where it fits: an old order [2,0,1] with
							// five files gives [2,0,1,3,4], and with two files the entries 2 and
							// above are dropped, giving [0,1].
							indexOrder = new int[mapFiles.length];
		
							if (indexOrder.length >= arrayOfInt1.length) {
								for (int i1 = 0; i1 < mapFiles.length; i1++) {
									if (i1 < arrayOfInt1.length) {
										indexOrder[i1] = arrayOfInt1[i1];
									} else {
										indexOrder[i1] = i1;
									}
								}
		
							} else {
								int i2 = 0;
		
								for (int i1 = 0; i1 < arrayOfInt1.length; i1++) {
									if (arrayOfInt1[i1] >= mapFiles.length)
										continue;
									indexOrder[i2] = arrayOfInt1[i1];
									i2++;
		
								}
							}
						}
						cacheChanged = false;
		
					} else {
						return;
					}
	
		} catch (Exception localException) {
		}
	
	}
	
	@Override
	public Tile getTile(int i, int y, int z) {
		if (OfflineTileProvider.useEmptyTile) {
			byte[] arrayOfByte;
			if ((arrayOfByte = getEmptyTile()) == null) {
				return null;
			}
			return new Tile(256, 256, arrayOfByte);
		}

		byte[] arrayOfByte1;
		if ((arrayOfByte1 = loadTileBytes(i, y, z)) == null) {
			return null;
		}
		return new Tile(256, 256, arrayOfByte1);
	}

	@Override
	protected final byte[] loadTileBytes(int paramInt1, int paramInt2,
			int paramInt3) {
		// Any exception, such as a missing file list after close2, returns null rather than the
		// not-available image.
		try {
			int i = 0;
			byte[] arrayOfByte1;
			if ((currentDatabase != null) && (currentDatabase.isOpen()))
				arrayOfByte1 = queryTile(currentDatabase, paramInt1, paramInt2,
						paramInt3);
			else
				arrayOfByte1 = null;

			SQLiteDatabase localSQLiteDatabase2;

			// i counts the databases tried, so after a hit at list position p it equals p + 1.
			if ((arrayOfByte1 == null) && (mapFiles.length > 0)) {
				do {
					localSQLiteDatabase2 = openDatabases.get(i);
					if (localSQLiteDatabase2 != null)
						try {
							arrayOfByte1 = queryTile(localSQLiteDatabase2,
									paramInt1, paramInt2, paramInt3);
						} catch (Exception localException) {
						}
					i++;
				} while ((arrayOfByte1 == null) && (i < mapFiles.length));
			} else {
				localSQLiteDatabase2 = null;
			}
			if (arrayOfByte1 == null) {
				return getNotAvailableTile();
			}
			// A hit in the remembered database (i = 0) or at position 0 changes nothing; a hit at
			// position 2 (i = 3) moves entry 2 of indexOrder to the front and remembers that
			// database for the next request.
			if (i > 1) {
				indexOrder = moveToFront(i - 1, indexOrder);
				currentDatabase = localSQLiteDatabase2;
			}
			return arrayOfByte1;

		} catch (IllegalStateException localIllegalStateException) {
			localIllegalStateException.getLocalizedMessage();
			return null;
		} catch (Exception localException) {
			return null;
		}
	}

	/**
	 * Rows store zoom as 17 minus the map zoom, so map zoom 15 is looked up as z = 2. When several
	 * rows match, the last row's image wins; a null database returns null.
	 */
	static byte[] queryTile(SQLiteDatabase paramSQLiteDatabase, int paramInt1,
			int paramInt2, int paramInt3) {
		final SQLiteDatabase localSQLiteDatabase = paramSQLiteDatabase;

		if (localSQLiteDatabase == null)
			return null;

		Cursor cursor = localSQLiteDatabase.query("tiles",
				tileColumns,
				"x =? AND y =? AND z =?", 
				new String[] { 
						String.valueOf(paramInt1),
						String.valueOf(paramInt2),
						String.valueOf(17 - paramInt3) }, null, null, null);

		byte[] arrayOfByte = null;
		
		while (cursor.moveToNext()) {
			arrayOfByte = cursor.getBlob(cursor.getColumnIndex("image"));
		}
		cursor.close();
		return arrayOfByte;
	}

	private static SQLiteDatabase openDatabase(String paramString)
			throws SQLException {
		try {
			// Flag 1 is SQLiteDatabase.OPEN_READONLY; any failure yields null instead of an
			// exception.
			return SQLiteDatabase.openDatabase(paramString, null, 1);
		} catch (Exception localException) {
		}
		return null;
	}

	@Override
	public final void saveOrder() {
		// Stores the shared order under this provider's extension and skips an empty order.
		if ((indexOrder != null) && (indexOrder.length > 0))
			Preferences.setFilesOrder(this.context, indexOrder,
					fileExtension);
	}

	@Override
	public final void close2() {
		if (openDatabases != null) {
			int i = 0;

			for (i = 0; i < openDatabases.size(); i++)
				try {
					if (openDatabases.get(i).isOpen()) {
						openDatabases.get(i).close();
					}
				} catch (Exception localException) {
				}
		}
		if (currentDatabase != null) {
			currentDatabase.close();
			currentDatabase = null;
		}
		// Clearing the list makes the next constructor rescan the directory.
		mapFiles = null;
	}

}
