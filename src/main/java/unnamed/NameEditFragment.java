/*
 * Dialog with a name field and a value field. The optional initial name comes from the "name"
 * argument. Submit passes both fields to callback and dismisses, and the dismiss button closes
 * without calling it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import ir.syvovel.ren.R;

public final class NameEditFragment extends BaseDialogFragment2 {
    /**
     * Must be set before submit is clicked, since SubmitNameClickListener calls it without a null
     * check.
     */
    public PairCallback callback;
    private String name;

    public static NameEditFragment newInstance(String s) {
        Bundle args = new Bundle(1);
        args.putString("name", s);
        NameEditFragment m = new NameEditFragment();
        m.setArguments(args);
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.name = this.getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.name_edit_fragment, container);

        EditText nameInput = (EditText) v.findViewById(R.id.name_edit_text);
        EditText valueInput = (EditText) v.findViewById(R.id.value_edit_text);
        // A null argument leaves the name field as the layout defines it, while an empty string
        // sets it empty.
        if (this.name != null) {
            nameInput.setText(this.name);
        }

        Button dismissButton = (Button) v.findViewById(R.id.dismiss_button);
        dismissButton.setOnClickListener(new DismissClickListener4(this));

        Button submitPairButton = (Button) v.findViewById(R.id.submit_pair_button);
        // The inputs are handed to the listener directly because the fragment keeps no fields for
        // them.
        submitPairButton.setOnClickListener(new SubmitNameClickListener(this, nameInput, valueInput));

        return v;
    }
}
