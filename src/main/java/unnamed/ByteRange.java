/*
 * Plain holder for a resource id, a byte offset, a byte length and a type code, all set once by
 * the constructor.
 */
package unnamed;

public final class ByteRange {
	  public int rid;

	  public long offset;

	  public long length;

	  public int type;
	  
	  
	  public ByteRange(int rid, String filename, long offset, long length, int type,
		      int zoomLevelMax, String historyDate) {
		    this.rid = rid;
		    this.offset = offset;
		    this.length = length;
		    this.type = type;
		  }
}
