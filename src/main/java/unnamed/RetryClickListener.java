/*
 * Retry button handler made by LoadWebContentTask: a click asks that task's activity to load the
 * web content again.
 */
package unnamed;

import android.view.View;

import ir.syvovel.ren.ui.NavigationActivity;

final class RetryClickListener implements View.OnClickListener {
   private LoadWebContentTask task;

   RetryClickListener(LoadWebContentTask task) {
      this.task = task;
   }

   @Override
   public final void onClick(View v) {
      NavigationActivity.callLoadWebContent(task.activity);
   }
}
