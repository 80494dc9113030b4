/*
 * Connection client that tracks the availability of a set of API clients and runs calls against
 * them. connect marks the client as connected, asks the ApiManager to check each client and
 * registers a listener on the resulting task. onComplete turns the outcome into per-API
 * ConnectionResults and picks a failure if there is one; otherwise it refreshes the required
 * scopes and runs the queued calls. execute routes each call to the client entry found by its
 * clientKey, or fails it early when auto-resolve is on and that client's stored result has error
 * code 4. connectionLock guards the connection state, and connectionCondition is signalled
 * whenever a connect attempt ends or disconnect runs.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import ir.syvovel.ren.R;

public class GoogleApiClientImpl implements ApiClient, TaskCompleteListener<Map<ApiKey<?>, String>> {
  /**
   * Per-API flag read by shouldFallback and pickFailureResult. Each API that is reached there
   * needs an entry, because the Boolean is unboxed without a null check.
   */
  private Map<ApiDescriptor<?>, Boolean> optionalApis;
  private GoogleApiClientImpl delegate;
  private Object host;
  private String callingPackage;
  private LifecycleManager lifecycleManager;
  /**
   * Set by connect and cleared by disconnect or by a failed check; onComplete ignores results that
   * arrive while it is false.
   */
  public boolean connected;

  /**
   * Parallel lists: the bundle at index i identifies the request at index i, and
   * findPendingRequest relies on this.
   */
  private final List<PendingRequest> pendingRequests = new ArrayList<>();
  private final List<Bundle> pendingBundles = new ArrayList<>();

  /**
   * Calls waiting for the connection: drainQueue executes them after a successful check, and
   * disconnect cancels them.
   */
  private Queue<ApiCall<?, ?>> queuedCalls;
  public ClientBuilder<RemoteClient, ?> clientBuilder;
  /**
   * Results of the latest availability check, built by onComplete and then merged into
   * connectionResults.
   */
  public Map<ApiKey<?>, ConnectionResult> failedResults;
  private Looper looper;
  private ApiManager apiManager;
  /**
   * Null until the first completed check after connect. isConnected reports connected only when
   * this is non-null and failureResult is null.
   */
  public Map<ApiKey<?>, ConnectionResult> connectionResults;
  public ClientCallbacks callbacks;

  boolean started;
  /**
   * When true, execute fails calls whose client has error code 4, and pickFailureResult sets such
   * results aside.
   */
  private boolean autoResolve;
  private AvailabilityChecker availability;
  private Bundle extras;

  private ClientSettings clientSettings;

  public Map<ClientKey<?>, ApiClientEntry<?>> clientsByKey;
  private Map<ClientKey<?>, ApiClientEntry<?>> allClients;

  /**
   * When true, onComplete builds results client by client and may substitute a result with code 16
   * through shouldFallback.
   */
  public boolean connectionDisabled;
  /**
   * Failure chosen by pickFailureResult; while it is set, isConnected returns false.
   */
  public ConnectionResult failureResult;
  public Lock connectionLock;
  WeakReference<ActivityHost> activityHost;
  public Condition connectionCondition;
  public Set<Scope> scopes;
  private FeatureInfo[] requiredFeatures;
  private FeatureInfo[] optionalFeatures;

  public void connectWithoutView() {
    connect();
  }

  /**
   * Returns the client stored as a tag on the view under R.id.tagKey; view must be non-null.
   */
  public static GoogleApiClientImpl connect(View view) {
    return (GoogleApiClientImpl) view.getTag(R.id.tagKey);
  }

  public Bundle getExtras() {
    return extras;
  }

  public FeatureInfo[] getRequiredFeatures() {
    return requiredFeatures;
  }

  public FeatureInfo[] getOptionalFeatures() {
    return optionalFeatures;
  }

  public List<Bundle> getPendingBundles() {
    return pendingBundles;
  }

  public List<PendingRequest> getPendingRequests() {
    return pendingRequests;
  }

  /**
   * Looks up the request whose stored bundle matches the given one under UiHelper.bundlesEqual,
   * returning the first match or null.
   */
  public PendingRequest findPendingRequest(Context context, Bundle bundle) {
    if (bundle != null) {
      // The bundle gets the context's class loader before the comparison, so its contents can be
      // read with the app's classes.
      ClassLoader contextClassLoader = context.getClassLoader();
      bundle.setClassLoader(contextClassLoader);
    }
    for (int i = 0; i < this.pendingBundles.size(); i++) {
      if (UiHelper.bundlesEqual(this.pendingBundles.get(i), bundle)) {
        return this.pendingRequests.get(i);
      }
    }
    return null;
  }

  /**
   * When auto-resolve is on and the client's stored result has code 4, the call is failed with a
   * status carrying an optional resolution PendingIntent and returned unexecuted. Otherwise the
   * call is recorded with the callbacks' call tracker and handed to the matching client entry.
   */
  @Override
  public <A extends RemoteClient, T extends ApiCall<? extends CallResult, A>> T execute(T call) {
    boolean hasPendingException;
    ClientKey clientKey = call.clientKey;
    if (this.autoResolve) {
      clientKey = call.clientKey;
      ConnectionResult connectionResult = findConnectionResult(clientKey);
      PendingIntent resolution;
      if (connectionResult != null && connectionResult.getErrorCode() == 4) {
        ApiManager manager = this.apiManager;
        ApiKey apiKey = this.clientsByKey.get(clientKey).apiKey;
        // The identity hash of the callbacks object serves as the PendingIntent request code.
        int requestCode = System.identityHashCode(this.callbacks);
        ClientState clientState = manager.clientStates.get(apiKey);
        if (clientState != null) {
          ResolutionProvider resolutionProvider;
          // A resolution is built only when the ApiManager has state for this API and its
          // connection has a resolution provider; otherwise the status carries null.
          if (clientState.connection == null) {
            resolutionProvider = null;
          } else {
            resolutionProvider = clientState.connection.resolutionProvider;
          }
          if (resolutionProvider != null) {
            Context context = manager.context;
            resolution = PendingIntent.getActivity(context, requestCode, resolutionProvider.getResolutionIntent(), 134217728);
          } else {
            resolution = null;
          }
        } else {
          resolution = null;
        }
        call.fail(new Status(4, null, resolution));
        hasPendingException = true;
      } else {
        hasPendingException = false;
      }
    } else {
      hasPendingException = false;
    }
    if (hasPendingException) {
      return call;
    }
    ClientCallbacks callbacks = this.callbacks;
    callbacks.callTracker.track(call);
    // Assumes clientsByKey has an entry for the call's key.
    return clientsByKey.get(clientKey).execute(call);
  }

  @Override
  public void connect() {
    this.connectionLock.lock();
    try {
      // A second connect while already connected does nothing.
      if (this.connected) {
        return;
      }
      this.connected = true;
      // Clearing the earlier results keeps isConnected false until onComplete stores new ones.
      this.connectionResults = null;
      this.failedResults = null;
      this.delegate = null;
      this.failureResult = null;
      this.apiManager.resetState();
      ApiManager apiManager = this.apiManager;
      Iterable keys = this.clientsByKey.values();
      AvailabilityTracker tracker = new AvailabilityTracker(keys);
      Iterator iterator = keys.iterator();
      // Clients that the ApiManager already reports as connected are reported as successes at
      // once. The first client without such state posts message 2, carrying the tracker, to the
      // ApiManager's handler and ends the loop.
      while (iterator.hasNext()) {
        ApiClientBase client = (ApiClientBase) iterator.next();
        ClientState clientState = apiManager.clientStates.get(client.apiKey);
        if (clientState == null || !clientState.isConnected()) {
          apiManager.handler.sendMessage(apiManager.handler.obtainMessage(2, tracker));
          break;
        }
        tracker.report(client.apiKey, ConnectionResult.RESULT_SUCCESS, clientState.client.getName());
      }
      // The completion listener runs on an executor bound to this client's looper.
      tracker.completion.task.addListener(new LooperExecutor(this.looper), new ConnectionCompleteListener(this, (byte) 0));
      return;

    } finally {
      this.connectionLock.unlock();
    }
  }

  @Override
  public void disconnect() {
    this.connectionLock.lock();
    try {
      this.connected = false;
      this.connectionResults = null;
      this.failedResults = null;
      this.failureResult = null;
      // Queued calls are detached from their callbacks and cancelled, which leaves the queue
      // empty.
      while (!this.queuedCalls.isEmpty()) {
        ApiCall<?, ?> call = this.queuedCalls.remove();
        call.setCallback((CallCallback) null);
        call.cancel();
      }
      // Wakes every thread waiting on connectionCondition.
      this.connectionCondition.signalAll();
      return;
    } finally {
      this.connectionLock.unlock();
    }
  }

  public ConnectionResult getConnectionResult(ApiDescriptor<?> api) {
    ClientKey<?> clientKey = api.getClientKey();
    return findConnectionResult(clientKey);
  }

  /**
   * Returns null before any result has been stored or when no client is registered under the key;
   * otherwise returns the result stored for that client's apiKey, which can itself be null.
   */
  private ConnectionResult findConnectionResult(ClientKey<?> clientKey) {
    this.connectionLock.lock();
    try {
      ApiClientBase client = this.clientsByKey.get(clientKey);
      if (this.connectionResults == null || client == null) {
        return null;
      }
      Map<ApiKey<?>, ConnectionResult> results = this.connectionResults;
      ApiKey apiKey = client.apiKey;
      return results.get(apiKey);
    } finally {
      this.connectionLock.unlock();
    }
  }

  @Override
  public boolean isConnected() {
    this.connectionLock.lock();
    try {
      if (this.connectionResults != null && this.failureResult == null) {
        return true;
      }
      return false;

    } finally {
      this.connectionLock.unlock();
    }
  }

  /**
   * True only for a failed result that has no resolution, whose API is marked optional and whose
   * error code the availability checker counts as user-resolvable.
   */
  public static boolean shouldFallback(GoogleApiClientImpl owner, ApiClientEntry entry, ConnectionResult result) {
    return !result.isSuccess() &&
        !result.hasResolution() &&
        ((Boolean) owner.optionalApis.get(entry.api)).booleanValue() &&
        owner.availability.isUserResolvable(result.getErrorCode());
  }

  /**
   * Scans each client's stored result, skipping successes and any failure whose API is optional,
   * has no resolution and is not user-resolvable. The first remaining failure wins, except that
   * under autoResolve, failures with code 4 are set aside. Both candidates get the same priority,
   * Integer.MAX_VALUE, so the final comparison keeps bestCurrentResult, and null comes back when
   * only set-aside results fail. Expects connectionResults to hold an entry for each client.
   */
  public static ConnectionResult pickFailureResult(GoogleApiClientImpl owner) {
    Iterator<ApiClientEntry<?>> clientIter = owner.clientsByKey.values().iterator();
    ConnectionResult bestResultFromPreviousCycle = null;
    int bestPriorityFromPreviousCycle = 0;
    ConnectionResult bestCurrentResult = null;
    int bestCurrentPriority = 0;
    boolean autoResolve = owner.autoResolve;
    while (clientIter.hasNext()) {
      ApiClientEntry apiClientEntry = clientIter.next();
      ApiDescriptor clientApi = apiClientEntry.api;
      ApiKey apiKey = apiClientEntry.apiKey;
      ConnectionResult clientConnectionResult = owner.connectionResults.get(apiKey);
      if (!clientConnectionResult.isSuccess()) {
        if (!owner.optionalApis.get(clientApi).booleanValue() ||
            clientConnectionResult.hasResolution() ||
            owner.availability.isUserResolvable(clientConnectionResult.getErrorCode())) {
          if (clientConnectionResult.getErrorCode() != 4 ||
              !autoResolve) {
            if (bestCurrentResult != null &&
                bestCurrentPriority <= Integer.MAX_VALUE) {
              continue;
            }
            bestCurrentResult = clientConnectionResult;
            bestCurrentPriority = Integer.MAX_VALUE;
          } else if (bestResultFromPreviousCycle == null ||
              bestPriorityFromPreviousCycle > Integer.MAX_VALUE) {
            bestResultFromPreviousCycle = clientConnectionResult;
            bestPriorityFromPreviousCycle = Integer.MAX_VALUE;
          }
        }
      }
    }
    return bestCurrentResult != null &&
        bestResultFromPreviousCycle != null &&
        bestCurrentPriority > bestPriorityFromPreviousCycle ?
        bestResultFromPreviousCycle :
        bestCurrentResult;
  }

  /**
   * Without client settings the callbacks get an empty scope set. Otherwise they get the settings'
   * required scopes plus the scopes of each optional API whose result is a success, read from its
   * map value cast to GoogleApiClientImpl. Example: required {A}, optional X succeeded with {B}
   * and Y failed with {C} give {A, B}.
   */
  public static void updateRequiredScopes(GoogleApiClientImpl owner) {
    ClientSettings clientSettings = owner.clientSettings;
    if (clientSettings == null) {
      owner.callbacks.requiredScopes = Collections.emptySet();
    } else {
      Set<Scope> requiredScopes = new HashSet<>(clientSettings.requiredScopes);
      Map clientsByApi = clientSettings.optionalApiSettings;
      Iterator clientKeyIter = clientsByApi.keySet().iterator();
      while (clientKeyIter.hasNext()) {
        ApiDescriptor clientApi = (ApiDescriptor) clientKeyIter.next();
        ConnectionResult clientConnectionResult = owner.getConnectionResult(clientApi);
        if (clientConnectionResult != null && clientConnectionResult.isSuccess()) {
          requiredScopes.addAll(((GoogleApiClientImpl) clientsByApi.get(clientApi)).scopes);
        }
      }
      owner.callbacks.requiredScopes = requiredScopes;
    }
  }

  /**
   * Runs every queued call through execute in queue order, then notifies the callbacks with a null
   * bundle; onComplete calls it while holding connectionLock.
   */
  public static void drainQueue(GoogleApiClientImpl owner) {
    while (!owner.queuedCalls.isEmpty()) {
      ApiCall apiCall = owner.queuedCalls.remove();
      owner.execute(apiCall);
    }

    ClientCallbacks temp = owner.callbacks;
    temp.onConnected((Bundle) null);
  }

  @Override
  public void onComplete(TaskResult<Map<ApiKey<?>, String>> task) {
    this.connectionLock.lock();
    try {
      // A disconnect that ran before the check finished clears connected, so the late results are
      // dropped.
      if (!connected) {
        return;
      }

      // On success every registered client is marked with ConnectionResult.RESULT_SUCCESS.
      if (task.isSuccessful()) {
        this.failedResults = new CompactMap<>(this.allClients.size());
        Iterator<ApiClientEntry<?>> clientIter = this.allClients.values().iterator();
        while (clientIter.hasNext()) {
          ApiClientEntry<?> apiClientEntry = clientIter.next();
          this.failedResults.put(apiClientEntry.apiKey, ConnectionResult.RESULT_SUCCESS);
        }
      } else {
        // The exception's own result map is used as it is, unless connectionDisabled asks for
        // per-client results.
        if (task.getException() instanceof AvailabilityException) {
          AvailabilityException availabilityException = (AvailabilityException) task.getException();
          if (this.connectionDisabled) {
            this.failedResults = new CompactMap<>(this.allClients.size());
            for (ApiClientEntry<?> apiClientEntry : this.allClients.values()) {
              ApiKey apiKey = apiClientEntry.apiKey;
              ConnectionResult apiResult = availabilityException.a(apiClientEntry);
              if (shouldFallback(this, apiClientEntry, apiResult)) {
                this.failedResults.put(apiKey, new ConnectionResult(16));
              } else {
                this.failedResults.put(apiKey, apiResult);
              }
            }
          } else {
            this.failedResults = availabilityException.a;
          }
        } else {
          // Any other failure leaves an empty result map, so this check adds no client results.
          Log.e("ConnectionlessGAC", "Unexpected availability exception", task.getException());
          this.failedResults = Collections.emptyMap();
        }
      }

      // Created only when null, so the putAll below merges into results kept from earlier checks.
      if (this.connectionResults == null) {
        this.connectionResults = new CompactMap<>(this.allClients.size());
      }
      // With connectionResults now non-null, this is true whenever no failure is recorded.
      if (isConnected()) {
        this.connectionResults.putAll(this.failedResults);
        ConnectionResult failureResult = pickFailureResult(this);
        // No failure: scopes and queued calls are processed and waiters are woken while the client
        // stays connected.
        if (failureResult == null) {
          updateRequiredScopes(this);
          drainQueue(this);
          this.connectionCondition.signalAll();
          return;
        }
        // A failure ends the attempt: it is kept for isConnected, and connected is cleared so that
        // a new connect can start.
        this.failureResult = failureResult;
        this.connected = false;
        this.connectionCondition.signalAll();
      }
    } finally {
      this.connectionLock.unlock();
    }
  }

  public boolean isFragmentActivity() {
    return host instanceof FragmentActivity;
  }

  public boolean isActivity() {
    return host instanceof Activity;
  }

  /**
   * Casts the host without a check, so call isActivity first.
   */
  public Activity getActivity() {
    return (Activity) host;
  }

  /**
   * Casts the host without a check, so call isFragmentActivity first.
   */
  public FragmentActivity getFragmentActivity() {
    return (FragmentActivity) host;
  }

  public String getCallingPackage() {
    return callingPackage;
  }

  public void setLogTag(String tag) {
    getLifecycleManager().setTag(tag);
  }

  private synchronized LifecycleManager getLifecycleManager() {
    return null;
  }

  public void clearLifecycle() {
    lifecycleManager = null;
  }

  @Override
  public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
  }

  public int getSessionId() {
    return 0;
  }

  public CharSequence getDescription() {
    return null;
  }

  public PendingIntent getResolution() {
    return null;
  }

  public boolean isSignInRequired() {
    return false;
  }
}
