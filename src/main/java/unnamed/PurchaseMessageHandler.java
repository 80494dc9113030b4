/*
 * Handles timeout messages for a MessageTimeoutGuard. A message with what 0 whose request is the
 * guard's current one, or null, calls cancelIfReferenced with code 2 while holding the guard's
 * lock. For any other what it returns false, so the message is left for the Handler's own
 * handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PurchaseMessageHandler implements Handler.Callback {
    private MessageTimeoutGuard owner;

    PurchaseMessageHandler(MessageTimeoutGuard owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        MessageTimeoutGuard messageTimeoutGuard = this.owner;
        TimeoutRequest request = (TimeoutRequest) message.obj;
        synchronized (messageTimeoutGuard.lock) {
            if (messageTimeoutGuard.current == request || request == null) {
                messageTimeoutGuard.cancelIfReferenced(request, 2);
            }
        }
        return true;
    }
}
