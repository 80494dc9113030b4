package unnamed;

final class DelayedToastTask implements Runnable {
    private PurchaseFinishTask task;

    DelayedToastTask(PurchaseFinishTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            MapHelper.makeToast(this.task.storeActivity, 2131755473, 10000).show();
        } catch (Exception e) {
        }
    }
}
