/*
 * Finishes the RefreshRouteTask's activity; it is the action of that task's route parse failure
 * dialog.
 */
package unnamed;

final class FinishOnErrorThree implements Runnable {
   private RefreshRouteTask task;

   FinishOnErrorThree(RefreshRouteTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      task.activity.finish();
   }
}
