/*
 * Runs the map store screen. onCreate builds three tabs, replaces any billing helper with a new
 * StorePayInfo, binds the billing service and computes a static promo flag from preferences.
 * startPurchase checks the device and the market app, then either confirms a free promo item or
 * launches the billing flow. onActivityResult verifies the returned RSA signature, matches the
 * product id against the pending product and hands it to savePurchase, which records it locally
 * and updates linked products and the promo flag. startPurchase must set pendingProduct and
 * consumePurchase before a result arrives.
 */
package ir.syvovel.ren.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import ir.syvovel.ren.R;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.BillingHelper;
import unnamed.BillingListener;
import unnamed.BillingResult;
import unnamed.BillingServiceStub;
import unnamed.BillingServiceConnection;
import unnamed.BillingSetupListener;
import unnamed.BillingErrorListener;
import unnamed.Announcement;
import unnamed.AdInfo;
import unnamed.ApiClient;
import unnamed.City;
import unnamed.ConsumeRunnable;
import unnamed.EmptyBillingCallback;
import unnamed.FragmentUpdateTask;
import unnamed.Inventory;
import unnamed.InAppPurchaseChecker;
import unnamed.LocationSubmitRunnable;
import unnamed.MapHelper;
import unnamed.OpenUrlTask;
import unnamed.Preferences;
import unnamed.ProductDao;
import unnamed.ProductListFragment;
import unnamed.PurchaseFinishTask;
import unnamed.PurchaseFinishedListener;
import unnamed.RouteConstants;
import unnamed.SetupFinishedListener;
import unnamed.StoreBillingListener;
import unnamed.StoreDeferredTask;
import unnamed.StoreRefreshTask;
import unnamed.StoreRetryClickListener;
import unnamed.StoreServiceConnection;
import unnamed.StoreStartupTask;
import unnamed.StoreTabSwitchTask;
import unnamed.StorePayInfo;
import unnamed.CategoryListFragment;
import unnamed.StoreItemsFragment;
import unnamed.RefreshableFragment;
import unnamed.UiHelper;

public class StoreActivity extends DownloadActivity {
    /**
     * Replaced in each onCreate by a StorePayInfo built with the default source public key;
     * purchase launches, results and consumes all go through it.
     */
    public BillingHelper billingHelper;

    private FragmentTabHost tabHost;
    private Handler handler;
    /**
     * Passed to launchPurchaseFlow as the callback for every purchase started in startPurchase.
     */
    private PurchaseFinishedListener purchaseFinishedListener = new BillingSetupListener(this);
    /**
     * Set from the purchaseToken field of the verified purchase JSON in onActivityResult.
     */
    private String purchaseToken;
    public ProgressBar progressBar;
    private ImageButton closeButton;
    /**
     * Boxed flag set by startPurchase that tells onActivityResult whether to consume the purchase
     * after saving it.
     */
    private Boolean consumePurchase;
    /**
     * Product chosen in startPurchase; its description is passed to the billing flow as the
     * product id, and the result path compares it with productId in the purchase JSON.
     */
    private AdInfo pendingProduct;
    private TextView titleView;
    /**
     * Used as the single purchase to consume after a successful buy; onActivityResult reads it but
     * does not assign it.
     */
    public Inventory inventory;
    public BillingListener billingListener = new StoreBillingListener(this);
    public ApiClient apiClient;
    public BillingServiceStub locationClient;
    /**
     * Static request code for the billing flow, taken from the product id cast to int.
     */
    private static int pendingRequestCode;
    /**
     * Static promo state shared by every instance: computed in onCreate, set by product 7, cleared
     * by product 8 or resetPromo, and read by startPurchase to offer free items.
     */
    private static boolean promoActive;

    public StoreActivity() {
        new StoreServiceConnection(this);
        new Thread(new StoreStartupTask(this));
    }

    public static TextView getTitleView(StoreActivity activity) {
        return activity.titleView;
    }

    /**
     * Public route into the private savePurchase for code outside this class.
     */
    public static void applyPurchase(StoreActivity activity, AdInfo product, String purchaseToken) {
        activity.savePurchase(product, purchaseToken);
    }

    public static ImageButton getCloseButton(StoreActivity activity) {
        return activity.closeButton;
    }

    // Always clears the promo flag, whatever is passed in.
    public static boolean resetPromo(boolean active) {
        promoActive = false;
        return false;
    }

    public static String getPurchaseToken(StoreActivity activity) {
        return activity.purchaseToken;
    }

    public static void refreshCurrentTab(StoreActivity activity) {
        activity.refreshTabFragment();
    }

    public static AdInfo getPendingProduct(StoreActivity activity) {
        return activity.pendingProduct;
    }

    public static FragmentTabHost getTabHost(StoreActivity activity) {
        return activity.tabHost;
    }

    public static boolean isPromoEnabled() {
        return promoActive;
    }

    public static ProgressBar getProgressBar(StoreActivity activity) {
        return activity.progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_tabs_fragment);
        this.progressBar = (ProgressBar) findViewById(R.id.store_progress);
        this.titleView = (TextView) findViewById(R.id.store_titile_textView);
        this.closeButton = (ImageButton) findViewById(R.id.store_close_button);
        if (this.billingHelper != null) {
            // Dispose the previous billing helper
            BillingHelper helper = this.billingHelper;
            // Unbinds only when both a connection and a context exist, then marks the helper
            // disposed and drops its service, context and listener references.
            helper.setupDone = false;
            if (helper.serviceConnection != null && helper.context != null) {
                helper.context.unbindService(helper.serviceConnection);
            }
            helper.disposed = true;
            helper.context = null;
            helper.serviceConnection = null;
            helper.service = null;
            helper.purchaseListener = null;
        }
        this.billingHelper = null;
        // The same default source public key is used later by verifyPurchase.
        this.billingHelper = new StorePayInfo(this, this, RouteConstants.defaultSource.publicKey);
        this.closeButton.setOnClickListener(new StoreRetryClickListener(this));
        this.tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Setup into which the tabs are placed.
        this.tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Add tabs
        TabHost.TabSpec item = this.tabHost.newTabSpec("special_tag").setIndicator(getString(R.string.store_items_title), getResources().getDrawable(android.R.drawable.star_on));
        TabHost.TabSpec itemTab = this.tabHost.newTabSpec("maps_tag").setIndicator(getString(R.string.maps), getResources().getDrawable(android.R.drawable.star_on));
        TabHost.TabSpec downloadtabSpec = this.tabHost.newTabSpec("download_tag").setIndicator(getString(R.string.manageDownload), getResources().getDrawable(android.R.drawable.star_on));
        // Tabs are added as download, maps, items, giving indices 0, 1 and 2; the setCurrentTab
        // calls below depend on this order.
        this.tabHost.addTab(downloadtabSpec, ProductListFragment.class, savedInstanceState);
        this.tabHost.addTab(itemTab, CategoryListFragment.class, savedInstanceState);
        this.tabHost.addTab(item, StoreItemsFragment.class, savedInstanceState);
        // Only the presence of goto_maps matters: it opens the maps tab (index 1), otherwise the
        // items tab (index 2) is shown.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("goto_maps")) {
            this.tabHost.setCurrentTab(1);
        } else {
            this.tabHost.setCurrentTab(2);
        }
        MapHelper.applySettings(this);
        startPolling();


        // Promo is on only when the free-map preference is set and AdInfo.sLoaded is false; being
        // static, this overwrites whatever an earlier instance left.
        promoActive = Preferences.getFreeMapAds(getApplicationContext()) && !AdInfo.sLoaded;

        if (promoActive) {
            // When on, a StoreRefreshTask runs 1.5 seconds later on a Handler tied to the main
            // looper.
            new Handler().postDelayed(new StoreRefreshTask(this), 1500L);
        }

        runInBackgroundIfOnline(this, null);
        // Setup errors, including the already-set-up IllegalStateException, are swallowed so the
        // store still opens without billing.
        try {
            // Start the billing setup
            BillingHelper helper = this.billingHelper;
            SetupFinishedListener setupListener = new BillingErrorListener(this);
            helper.checkNotDisposed();
            if (helper.setupDone) {
                throw new IllegalStateException("IAB helper is already set up.");
            }
            helper.serviceConnection = new BillingServiceConnection(helper, setupListener);
            Intent intent = new Intent(helper.getServiceAction());
            intent.setPackage(helper.getServicePackage());
            // Binds only if an installed service answers the helper's action in its package;
            // otherwise the listener gets a code 3 result at once instead of waiting for a
            // connection.
            if (!helper.context.getPackageManager().queryIntentServices(intent, 0).isEmpty()) {
                helper.context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                setupListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
            }
        } catch (Exception e) {
        }
        // The show_pmarketing extra, by presence alone, shows the marketing dialog.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("show_pmarketing")) {
            UiHelper.showDialog(this, getString(R.string.marketing_pkg_title), getString(R.string.marketing_pkg_message));
        }
        MapHelper.keepScreenOn(this);
    }

    /**
     * Besides the base refresh, posts a FragmentUpdateTask to the UI thread only when the visible
     * tab holds a ProductListFragment; errors, such as a tabHost not yet set, are ignored.
     */
    @Override
    public final void refreshDownloads() {
        super.refreshDownloads();
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.tabHost.getCurrentTabTag());
            if (fragment instanceof ProductListFragment) {
                runOnUiThread(new FragmentUpdateTask(this, fragment));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Click handler that buys a fixed test product with consume set to true, so a successful
     * result also runs the consume step.
     */
    public void buyTestProduct(View view) {
        startPurchase(new AdInfo(300L, "test", 1L, "", 1L, 1L, "tehran_map2", "", "", 1L), true);
    }

    /**
     * Checks run in order, no charge possible and then market app missing, each ending with a
     * dialog; only after both pass are consume and pendingProduct stored.
     */
    public final void startPurchase(AdInfo product, Boolean consume) {
        if (MapHelper.isChargeUnavailable(getApplicationContext())) {
            UiHelper.showDialog(this, getString(R.string.chargefaba), getString(R.string.unableToCharge));
            return;
        }
        if (!MapHelper.isPackageInstalled(getApplicationContext(), RouteConstants.defaultSource.marketPackage)) {
            UiHelper.showDialog(this, getString(R.string.bazaarErrorTitle), getString(R.string.updateBazaar).replace("%s", getString(R.string.bazaarErrorTitle)), R.string.dlPage, R.string.alert_cancel_title, new OpenUrlTask(this), null);
            return;
        }
        this.consumePurchase = consume;
        this.pendingProduct = product;
        // While promo is active, a product with startTime 0 or -1 whose id is neither 8 nor 1005
        // goes to a confirm dialog with PurchaseFinishTask instead of billing; for example id 12
        // with startTime 0 gets the dialog, while id 8 goes on to billing.
        if (promoActive && ((product.startTime == 0 || product.startTime == -1) && product.id != 8 && product.id != 1005)) {
            UiHelper.showDialog(this, getString(R.string.confirmFreeMapTitle), getString(R.string.confirmFreeMap).replace("%s", product.name), R.string.confirmYes, R.string.confirmNoThanks, new PurchaseFinishTask(this, product), null);
            return;
        }
        // The product id is cast to int, so an id above Integer.MAX_VALUE wraps.
        pendingRequestCode = (int) product.id;
        try {
            if (this.billingHelper != null) {
                // endAsyncOperation runs before each launch; an exception from either call shows
                // the purchase_expire toast for 5000 ms.
                this.billingHelper.endAsyncOperation();
            }
            this.billingHelper.launchPurchaseFlow(this, product.description, "inapp", pendingRequestCode, this.purchaseFinishedListener, RouteConstants.defaultSource.publicKey);
        } catch (Exception e) {
            MapHelper.makeToast(this, R.string.purchase_expire, 5000).show();
        }
    }

    /**
     * Expects the fragment under the current tab tag to implement RefreshableFragment; when no
     * fragment has that tag, nothing happens.
     */
    private void refreshTabFragment() {
        RefreshableFragment fragment = (RefreshableFragment) getSupportFragmentManager().findFragmentByTag(this.tabHost.getCurrentTabTag());
        if (fragment != null) {
            fragment.refresh();
        }
    }

    /**
     * Sends the city back as map_new_loc with zoom 15 and result -1 (RESULT_OK), then closes; a
     * null city leaves the screen open.
     */
    public final void returnLocation(City city) {
        if (city != null) {
            Intent intent = new Intent();
            intent.putExtra("map_new_loc", new LatLng(city.latitude.doubleValue(), city.longitude.doubleValue()));
            intent.putExtra("map_new_zoom", 15.0f);
            setResult(-1, intent);
            finish();
        }
    }

    /**
     * The billing helper sees the result first and only unhandled results go to the superclass,
     * but either way the code below still reads the purchase extras; a null data or billingHelper
     * ends in the outer catch with nothing shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                try {
                    super.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                }
            }
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            StringBuilder sb = new StringBuilder("  response code    ");
            sb.append(responseCode);
            // -1 is RESULT_OK; any other code, such as a cancelled flow, shows the failure dialog.
            if (resultCode != -1) {
                UiHelper.showDialog(this, getString(R.string.purchase_title), getString(R.string.purchase_is_failed));
                return;
            }
            if (!verifyPurchase(purchaseData, dataSignature)) {
                UiHelper.showDialog(this, getString(R.string.purchase_title), getString(R.string.purchase_is_failed));
                return;
            }
            try {
                JSONObject jo = new JSONObject(purchaseData);
                this.purchaseToken = jo.getString("purchaseToken");
                // Only a productId equal to the pending product's description is saved; a mismatch
                // skips saving but still logs the buy event below.
                if (jo.getString("productId").equals(this.pendingProduct.description)) {
                    savePurchase(this.pendingProduct, this.purchaseToken);
                    // The restart note is appended only for products whose startTime is 0 or -1.
                    UiHelper.showDialog(this, getString(R.string.purchase_title), getString(R.string.purchased_BuyDesc) + ((this.pendingProduct.startTime != 0 && this.pendingProduct.startTime != -1) ? "" : "\n" + getString(R.string.restart_force_desc)));
                    refreshTabFragment();
                    if (this.consumePurchase.booleanValue()) {
                        // Consume the purchase in the background
                        BillingHelper helper = this.billingHelper;
                        Inventory purchase = this.inventory;
                        EmptyBillingCallback consumeListener = new EmptyBillingCallback(this);
                        // The helper must be live and set up before the consume operation is
                        // started; the consume then runs on a new thread and reports to
                        // EmptyBillingCallback through a Handler on this thread.
                        helper.checkNotDisposed();
                        helper.checkSetupDone("consume");
                        List<Inventory> purchases = new ArrayList<>();
                        purchases.add(purchase);
                        Handler callbackHandler = new Handler();
                        helper.startAsyncOperation("consume");
                        new Thread(new ConsumeRunnable(helper, purchases, consumeListener, callbackHandler, null)).start();
                    }
                    this.progressBar.setVisibility(View.GONE);
                }
                // Days since install: the millisecond gap divided by 86400000, one day.
                long time = (System.currentTimeMillis() - UiHelper.getInstallDate(this).getTime()) / 86400000L;
                int bucketSize = time > 30 ? 100 : 7;
                double bucket = Math.floor(time / bucketSize);
                // Up to 7 days gives a label such as 5_days; 8 to 30 days uses 7-day buckets, so
                // 10 gives bucket 1 and 7.0_14.0; over 30 uses 100-day buckets, so 45 gives
                // 0.0_100.0, the doubles printing with .0.
                String user_install_date = time > 7 ? (bucket * bucketSize) + "_" + ((bucket + 1.0d) * bucketSize) : time + "_days";
                // Logged with the refrence_method extra, defaulting to menu; missing extras throw
                // into the e2 catch after the purchase was already saved.
                UiHelper.logEvent(this, user_install_date, "buy", "from_" + getIntent().getExtras().getString("refrence_method", "menu"));
                // Location defaults to 0,0 when no current_location parcel was passed; it is sent
                // with the reference method, default unknown, on a background thread.
                LatLng latLng = new LatLng(0.0d, 0.0d);
                if (getIntent().getExtras().containsKey("current_location") && getIntent().getExtras().getParcelable("current_location") != null) {
                    latLng = (LatLng) getIntent().getExtras().getParcelable("current_location");
                }
                Context appContext = getApplicationContext();
                String extra = getIntent().getExtras().getString("refrence_method", "unknown");
                new Thread(new LocationSubmitRunnable(appContext, latLng, extra)).start();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
        }
    }

    /**
     * Null data or a null or empty signature fails at once. Otherwise the Base64 X.509 public key
     * is rebuilt on each call and the UTF-8 bytes of the purchase JSON are checked against the
     * Base64 signature with SHA1withRSA; any exception, such as bad Base64, returns false.
     */
    private static boolean verifyPurchase(String signedData, String signature) {
        if (signedData == null || signature == null || signature.length() == 0) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(RouteConstants.defaultSource.publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Records the product with an Announcement stamped now, reloads it with the token and syncs
     * packages when the user is logged in, before the type-specific steps; notifyPackagesChanged
     * runs last after whichever branch applies.
     */
    private void savePurchase(AdInfo product, String purchaseToken) {
        MapHelper.applyPackageFilter(getApplicationContext(), new Announcement(product.description, product.key, new Date(System.currentTimeMillis()), product.createdAt));
        product.reloadWith(purchaseToken, this);
        if (UiHelper.isUserLoggedIn(getApplicationContext())) {
            MapHelper.syncPackages(getApplicationContext());
        }
        // startTime 0 and -1 are paired: 0 also reloads the product at id + 10000, -1 the one at
        // id - 10000, if found. The id checks below run only for other startTime values.
        if (product.startTime == 0) {
            AdInfo demo = ProductDao.getProductById(getApplicationContext(), product.id + 10000);
            if (demo != null) {
                demo.reloadWith(purchaseToken, getApplicationContext());
            }
        } else if (product.startTime == -1) {
            AdInfo package_pro = ProductDao.getProductById(getApplicationContext(), product.id - 10000);
            if (package_pro != null) {
                package_pro.reloadWith(purchaseToken, getApplicationContext());
            }
        } else if (product.id == 7) {
            UiHelper.showDialog(this, getString(R.string.promo_activated_title), getString(R.string.promo_activated_message));
            promoActive = true;
            getHandler().postDelayed(new StoreDeferredTask(this), 500L);
        } else if (product.id == 8) {
            promoActive = false;
            UiHelper.showDialog(this, getString(R.string.promoExpired1), getString(R.string.tilemaps999));
            getHandler().postDelayed(new StoreTabSwitchTask(this), 500L);
        } else if (product.id == 1006) {
            // Id 1006 recursively saves product 7 with the token free_pkg, which takes the id 7
            // branch when that product's startTime is neither 0 nor -1.
            savePurchase(ProductDao.getProductById(this, 7), "free_pkg");
        }
        MapHelper.notifyPackagesChanged(getApplicationContext());
    }

    /**
     * Starts InAppPurchaseChecker on a new thread each time the activity starts, before
     * super.onStart.
     */
    @Override
    protected void onStart() {
        new Thread(new InAppPurchaseChecker(this)).start();
        super.onStart();
    }

    public static boolean isPromoActive() {
        return promoActive;
    }

    /**
     * Created once on first use and bound to the looper of the calling thread; savePurchase uses
     * it to post delayed tasks.
     */
    private Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        return this.handler;
    }

}
