/*
 * Finishes the LoadRouteTask2's activity; it is the action of its route parse failure dialog.
 */
package unnamed;

final class FinishOnErrorTwo implements Runnable {
   private LoadRouteTask2 task;

   FinishOnErrorTwo(LoadRouteTask2 task) {
      this.task = task;
   }

   @Override
   public final void run() {
      task.activity.finish();
   }
}
