package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GoogleApiClient.Builder: builds the client stand-in ApiClient. */
public class GoogleApiClientBuilder {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    public GoogleApiClientBuilder(Context context) {
        this.context = context;
    }

    public GoogleApiClientBuilder addConnectionCallbacks(ConnectionCallbacks callbacks) {
        this.callbacks.add(callbacks);
        return this;
    }

    /** The stand-in never fails to connect, so the listener is never called. */
    public GoogleApiClientBuilder addOnConnectionFailedListener(ConnectionFailedListener listener) {
        return this;
    }

    public GoogleApiClientBuilder addApi(Object api) {
        return this;
    }

    public ApiClient build() {
        return new ApiClient(context, callbacks);
    }
}
