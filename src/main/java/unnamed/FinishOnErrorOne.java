/*
 * Finishes the StartRouteTask's activity; it is the action of its route parse failure dialog.
 */
package unnamed;

final class FinishOnErrorOne implements Runnable {
   private StartRouteTask task;

   FinishOnErrorOne(StartRouteTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      task.activity.finish();
   }
}
