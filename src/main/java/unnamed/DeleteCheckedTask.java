/*
 * On confirmation, removes each checked item from the adapter's rows and deletes it from storage
 * through GhararRepository.
 */
package unnamed;

import android.content.Context;

public final class DeleteCheckedTask extends BaseTask {

  private GhararAdapter adapter;


  public DeleteCheckedTask(GhararAdapter adapter, Context context) {
    super(context);

    this.adapter = adapter;

  }


  @Override
  public void onConfirm() {
    for (SharedPoint item : adapter.checkedItems) {
      adapter.remove(item);
      GhararRepository.delete(adapter.activity, item);
    }
  }

}
