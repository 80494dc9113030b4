/*
 * Keeps one process-wide timeout for the current GoogleApiClientImpl record. scheduleTimeout posts
 * a message carrying the record to a main-looper Handler, whose callback is a
 * PurchaseMessageHandler. pause and resume cancel and re-post that message, but only while the
 * given host owns current.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageTimeoutGuard {
	private static final int EXPIRE_MESSAGE_IN = 2750;
	private static MessageTimeoutGuard instance;
	private final Handler handler;
	GoogleApiClientImpl current;
	final Object lock = new Object();

	static MessageTimeoutGuard getInstance() {
		if (instance == null)
			instance = new MessageTimeoutGuard();
		return instance;
	}

	private MessageTimeoutGuard() {
		handler = new Handler(Looper.getMainLooper(), new PurchaseMessageHandler(this));
	}

	public final void pause(ActivityHost host) {
		synchronized (this.lock) {
			if (isOwner(host)) {
				if (!current.paused) {
					current.paused = true;
					// Removing with the record as token drops every pending callback and message
					// whose obj is that record.
					this.handler.removeCallbacksAndMessages(current);
				}
			}
		}
	}

	public final void resume(ActivityHost host) {
		synchronized (this.lock) {
			if (isOwner(host)) {
				if (current.paused) {
					current.paused = false;
					// Resume posts a fresh full delay, not the time that was left at the pause.
					scheduleTimeout(current);
				}
			}
		}
	}

	public final boolean isActive(ActivityHost host) {
		synchronized (this.lock) {
			return isOwner(host);
		}
	}

	boolean cancelIfReferenced(GoogleApiClientImpl client, int flags) {
		ActivityHost activityHost = (ActivityHost) client.ownerRef.get();
		if (activityHost != null) {
			this.handler.removeCallbacksAndMessages(client);
			return true;
		}
		return false;
	}

	boolean isOwner(ActivityHost host) {
		if (this.current != null) {
			GoogleApiClientImpl currentRecord = this.current;
			// Ownership is by identity: the host must be the very object ownerRef returns, and a
			// null host never matches.
			if (host == null || currentRecord.ownerRef.get() != host)
				return false;
			else
				return true;
		}

		return false;
	}

	void scheduleTimeout(GoogleApiClientImpl client) {
		// Clearing first leaves at most one pending timeout per record. The message has what = 0
		// and fires after 2750 ms.
		this.handler.removeCallbacksAndMessages(client);
		this.handler.sendMessageDelayed(Message
			 .obtain(this.handler, 0, client), EXPIRE_MESSAGE_IN);
	}
}
