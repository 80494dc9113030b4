/*
 * Dialog fragment that collects a file name and a target folder for backing up a list of markers.
 * newInstance stores the markers as a serializable argument, and onCreate reads them back before
 * any view exists. onCreateView wires the folder picker, backup and cancel buttons to listener
 * objects that hold this fragment and read its package-visible fields directly. The path field
 * starts at the external storage root with a trailing slash.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

public final class BackupMarkersFragment extends BaseDialogFragment2 {
    private Button cancelButton;
    Button backupButton;
    EditText nameInput;
    TextView pathView;
    private Button pickFolderButton;
    ProgressBar progressBar;
    List<SharedPoint> markers;

    /**
     * The Bundle is sized for its single "markers" entry; ArrayList is Serializable, which
     * putSerializable requires.
     */
    public static BackupMarkersFragment newInstance(ArrayList<SharedPoint> markers) {

        final Bundle args = new Bundle(1);
        args.putSerializable("markers", markers);

        final BackupMarkersFragment f = new BackupMarkersFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // The cast is unchecked because the Bundle only returns Serializable; a fragment not made
        // through newInstance has no arguments, and getArguments() would then be null.
        markers = (List<SharedPoint>) getArguments().getSerializable("markers");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.backup_markers_fragment, container);

        nameInput = (EditText) v.findViewById(R.id.nameInput);
        pathView = (TextView) v.findViewById(R.id.pathView);
        pickFolderButton = (Button) v.findViewById(R.id.pickFolderButton);
        backupButton = (Button) v.findViewById(R.id.backupButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);


        pickFolderButton.setOnClickListener(new FolderPickListener(this));
        backupButton.setOnClickListener(new BackupClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener6(this));

        // The trailing slash keeps the initial path in the same form FolderSelectListener writes
        // back.
        pathView.setText(Environment.getExternalStorageDirectory().toString() + "/");

        return v;
    }
}
