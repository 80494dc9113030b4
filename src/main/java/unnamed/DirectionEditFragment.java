/*
 * Dialog for renaming a route. The route travels in the arguments under "direction", is restored
 * in onCreate, and its summary fills the title field. Save writes the new title back and reports
 * it through callback, while cancel only closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import ir.syvovel.ren.R;

public final class DirectionEditFragment extends BaseDialogFragment2 {
    /**
     * Must be set by the caller before save is pressed, because SaveDirectionClickListener calls
     * it without a null check.
     */
    public DirectionCallback callback;
    EditText titleInput;
    Button saveButton;
    Route direction;

    private Button cancelButton;

    public static DirectionEditFragment newInstance(Route route) {
        Bundle args = new Bundle(1);
        args.putSerializable("direction", route);
        DirectionEditFragment m = new DirectionEditFragment();
        m.setArguments(args);
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The route is read before super.onCreate, so it is ready by the time onCreateView fills
        // the title field.
        this.direction = (Route) this.getArguments().getSerializable("direction");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.direction_edit_fragment, container);
        this.titleInput = (EditText) v.findViewById(R.id.title_edit_text);
        this.saveButton = (Button) v.findViewById(R.id.save_button);
        this.cancelButton = (Button) v.findViewById(R.id.cancel_button);
        titleInput.setText(direction.summary);

        this.saveButton.setOnClickListener(new SaveDirectionClickListener(this));
        this.cancelButton.setOnClickListener(new CancelDirectionClickListener(this));
        return v;
    }
}
