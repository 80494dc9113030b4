/*
 * Hides the info window of the owner's current marker, read when the task runs, if one is set.
 */
package unnamed;

final class HideInfoWindowTask implements Runnable {
	
	private MarkerInfoWindow owner;
	
	HideInfoWindowTask(MarkerInfoWindow owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.currentMarker != null)
			owner.currentMarker.hideInfoWindow();
		
	}

}
