package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play-services GoogleApiClient (the runtime cannot run here). connect() always
 * succeeds, and reports onConnected later on the main thread, never synchronously.
 */
public class ApiClient {
    final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean connected;

    ApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callbacks = new ArrayList<>(callbacks);
    }

    public void connect() {
        if (connected) return;
        connected = true;
        handler.post(() -> {
            if (!connected) return;
            for (ConnectionCallbacks c : callbacks) c.onConnected(null);
        });
    }

    public void disconnect() {
        connected = false;
        LocationServices.FusedLocationApi.removeAll(this);
    }

    public boolean isConnected() {
        return connected;
    }
}
