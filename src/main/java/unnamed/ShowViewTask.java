/*
 * UI-thread step that NavigationJsBridge posts after a load with a true flag. It reveals the sheet
 * web view and then updates the activity's back state.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

final class ShowViewTask implements Runnable {

    private NavigationJsBridge bridge;

    ShowViewTask(NavigationJsBridge jsBridge) {
        this.bridge = jsBridge;
    }

    @Override
    public final void run() {
        NavigationActivity.getSheetWebView(this.bridge.activity10).setVisibility(View.VISIBLE);
        NavigationActivity.callUpdateBackState(bridge.activity10);
    }
}
