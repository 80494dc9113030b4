/*
 * Store button of the message dialog. It opens StoreActivity with the fragment's referenceMethod
 * under the extra key "refrence_method", then dismisses the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ir.syvovel.ren.ui.StoreActivity;

final class StoreClickListener2 implements View.OnClickListener {
    private MessageFragment fragment;

    StoreClickListener2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent storeIntent = new Intent(this.fragment.getActivity(), StoreActivity.class);
        storeIntent.putExtra("refrence_method", this.fragment.referenceMethod);
        this.fragment.startActivity(storeIntent);
        this.fragment.dismiss();
    }
}
