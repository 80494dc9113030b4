/*
 * Finishes the ReroutePlanTask's activity; it is the action of that task's route parse failure
 * dialog.
 */
package unnamed;

final class FinishOnErrorFour implements Runnable {
   private ReroutePlanTask task;

   FinishOnErrorFour(ReroutePlanTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      task.activity.finish();
   }
}
