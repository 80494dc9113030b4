/*
 * Click handler that opens DirectionListActivity for a result under request code 20, so the reply
 * reaches the activity's onActivityResult with that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.direction.DirectionActivity;
import ir.syvovel.ren.ui.list.DirectionListActivity;

public final class OpenDirectionListClickListener
        implements View.OnClickListener {

    private DirectionActivity activity;

    public OpenDirectionListClickListener(DirectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, DirectionListActivity.class);
        this.activity.startActivityForResult(intent, 20);
    }
}
