/*
 * Hands its item to the owner's listener through onMarkerSaved, reading the listener when the task
 * runs.
 */
package unnamed;

final class ItemSelectedTask implements Runnable{
	
	private SharedPoint item;
	private MarkerInfoWindow owner;
	
	ItemSelectedTask(MarkerInfoWindow owner, SharedPoint item) {
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public void run() {
		owner.itemListener.onMarkerSaved(item);
	}
	
}
