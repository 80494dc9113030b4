/*
 * Shows the download screen and, when opened with the download_finished action, settles the state
 * of the product tied to the finished download id. The base downloadItems map, refreshed by
 * super.refreshDownloads, is looked up by the product's longitude value: a missing entry, type 8
 * and any other type each lead to a different status and message. It then starts polling and, on
 * the first visit only, shows a one-time store dialog tracked in default shared preferences.
 */
package ir.syvovel.ren.ui.list;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvovel.ren.R;
import ir.syvovel.ren.ui.DownloadActivity;

import java.io.File;

import unnamed.AdInfo;
import unnamed.DownloadCancelListener;
import unnamed.DownloadRefreshRunnable;
import unnamed.MapHelper;
import unnamed.ProductDao;
import unnamed.UiHelper;

public class DownloadListActivity extends DownloadActivity {
    private ListView downloadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list);
        this.downloadList = (ListView) findViewById(R.id.download_list);
        String action = getIntent().getAction();
        if (action != null) {
            // A missing extra gives id 0.
            long downloadId = getIntent().getLongExtra("extra_download_id", 0L);
            if (action.equals("download_finished")) {
                // Refreshes first so downloadItems reflects the finished download before it is
                // read.
                super.refreshDownloads();
                AdInfo product = ProductDao.getProductByDownloadId(this, downloadId);
                if (product != null && this.downloadItems != null) {
                    // No entry for this product: status 1 is saved and the no-space toast shown.
                    if (this.downloadItems.get(product.longitude) == null) {
                        product.status = 1;
                        ProductDao.updateProduct(this, product.id, product);
                        MapHelper.makeToast(this, R.string.no_space_for_place, false).show();
                    } else if (this.downloadItems.get(Long.valueOf(product.longitude)).type == 8) {
                        File downloadedFile = new File(MapHelper.getDownloadPath(this, product));
                        if (downloadedFile.exists()) {
                            Boolean filesAreUpdated = false;
                            try {
                                if (MapHelper.moveFile(downloadedFile, new File(MapHelper.getMapFileName(this, product)))) {
                                    product.status = 2;
                                    ProductDao.updateProduct(this, product.id, product);
                                    filesAreUpdated = true;
                                    String mapDownloadFinish = getString(R.string.map_download_finished);
                                    MapHelper.makeToast(this, mapDownloadFinish + " (" + product.name + ")", 3000).show();
                                } else {
                                    MapHelper.makeToast(this, R.string.item_is_copied, false).show();
                                }
                                MapHelper.enableDebugFlags();
                            } catch (Exception e) {
                                // The copy toast shows only when the move had not already
                                // succeeded, so an exception after the success toast adds no
                                // second message.
                                if (!filesAreUpdated) {
                                    MapHelper.makeToast(this, R.string.item_is_copied, false).show();
                                }
                            }
                        }
                    } else {
                        // Other types save status 1; type 16 shows the invalid-download dialog and
                        // type 4 the waiting toast.
                        product.status = 1;
                        ProductDao.updateProduct(this, product.id, product);
                        if (this.downloadItems.get(product.longitude) != null) {
                            if (this.downloadItems.get(product.longitude).type == 16) {
                                showMessageDialog(getString(R.string.alert_success), getString(R.string.map_download_invalid));
                            }
                            if (this.downloadItems.get(product.longitude).type == 4) {
                                MapHelper.makeToast(this, R.string.map_waiting_download, false).show();
                            }
                        } else {
                            showMessageDialog(getString(R.string.alert_success), getString(R.string.map_download_package_is_not_exist));
                        }
                    }
                }
            }
        }
        ProductDao.getPurchasedMaps(this);
        this.downloadList.setAdapter(null);
        startPolling();
        MapHelper.keepScreenOn(this);
        // Once the store alert has been shown, the status view (null here) is skipped and a
        // DownloadRefreshRunnable runs after 6 seconds; the first visit gets the dialog but no
        // delayed refresh.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("is_store_alert_showed", false)) {
            TextView statusView = getStatusView(this);
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
            }
            new Handler().postDelayed(new DownloadRefreshRunnable(this), 6000L);
            return;
        }
        UiHelper.showDialog(this, getApplicationContext().getString(R.string.fromStoreLabel), getApplicationContext().getString(R.string.fromStoreDesc));
        // commit writes the flag synchronously, so the dialog is not shown on the next creation.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        prefs.putBoolean("is_store_alert_showed", true);
        prefs.commit();
    }

    @Override
    public final void refreshDownloads() {
        super.refreshDownloads();
    }

    /**
     * Shows a message dialog; failures while showing it are ignored.
     * @param title
     * @param body
     */
    @Override
    public final void showMessageDialog(String title, String body) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(body);

        // The OK button uses DownloadCancelListener.
        builder.setPositiveButton(R.string.ok_button, new DownloadCancelListener(this));
        try {
            builder.show();
        } catch (Exception e) {
        }
    }

    // This activity keeps no status view, so there is none to return.
    public static TextView getStatusView(DownloadListActivity activity) {
        return null;
    }

}
