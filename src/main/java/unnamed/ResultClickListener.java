/*
 * Ends the hosting activity with RESULT_OK and puts the tapped PointGroup's id in the
 * "load_search" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ResultClickListener implements View.OnClickListener {
    private SelectableAddressAdapter adapter;
    private PointGroup item;

    ResultClickListener(SelectableAddressAdapter adapter, PointGroup item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("load_search", item.id);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
