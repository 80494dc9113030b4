/*
 * Submit button of the photo picker. It requires a non-empty exam code and copies the adapter's
 * bitmaps into a new list. It passes both to photoCallback, then swaps the submit button for the
 * progress view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

final class SubmitPhotosClickListener implements View.OnClickListener {
    private PhotoPickerFragment fragment;
    private EditText nameInput;

    SubmitPhotosClickListener(PhotoPickerFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(View view) {
        // Whitespace counts as text here; only an empty field is rejected.
        if (this.nameInput.getText().toString().length() <= 0) {
            MapHelper.makeToast(this.fragment.getActivity(), R.string.fill_exam_code_error, true).show();
        } else {
            List<Bitmap> bitmaps = new ArrayList<>();
            // Bitmaps are copied in adapter order into a separate list, so clearing the adapter
            // later does not empty what was delivered.
            for (int i = 0; i < this.fragment.photoAdapter.getCount(); i++) {
                bitmaps.add(this.fragment.photoAdapter.getItem(i));
            }
            this.fragment.photoCallback.deliver(this.nameInput.getText().toString(), bitmaps);
            this.fragment.progressView.setVisibility(View.VISIBLE);
            this.fragment.submitButton.setVisibility(View.INVISIBLE);
        }
    }
}
