/*
 * Runnable that starts a billing query from the hosting StoreActivity when the network is
 * available and shows a warning otherwise.
 */
package unnamed;

import ir.syvovel.ren.ui.StoreActivity;
import ir.syvovel.ren.R;

final class PurchaseRunnable implements Runnable {
  private PurchaseConfirmListener listener;

  PurchaseRunnable(PurchaseConfirmListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    try {
      StoreActivity activity = (StoreActivity) listener.fragment.getActivity();
      if (MapHelper.isNetworkConnected(activity.getApplicationContext())) {
        // Shows the progress bar, resets the billing helper and starts the query with the
        // activity's billing listener. The toast appears right after the query starts, not after
        // its result.
        activity.progressBar.setVisibility(0);
        activity.billingHelper.reset();
        activity.billingHelper.startQuery(true, null, activity.billingListener);
        MapHelper.makeToast(activity.getApplicationContext(), R.string.operation_ok, false).show();
      } else {
        activity.showMessageDialog(activity.getString(R.string.warning), activity.getString(R.string.internet_error));
      }

      // premiumLayout is hidden on both paths; only an exception above makes it visible again.
      listener.fragment.premiumLayout.setVisibility(8);
    } catch (Exception exception) {
      ((StoreActivity) listener.fragment.getActivity()).showMessageDialog(listener.fragment.getString(R.string.error), listener.fragment.getString(R.string.unknown_error));

      listener.fragment.premiumLayout.setVisibility(0);
    }
  }
}
