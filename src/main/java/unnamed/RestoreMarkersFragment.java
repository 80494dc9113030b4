/*
 * Dialog fragment for restoring markers from a JSON backup file, plus the static routine that
 * performs the import. onCreateView wires the file picker, restore and cancel buttons and starts
 * the path at the external storage root. RestoreTask later calls restoreMarkers off the UI thread
 * and reports its result code. restoreMarkers reads the whole file, parses it as a JSON array and
 * inserts one marker per object through the repository.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ir.syvovel.ren.R;

public final class RestoreMarkersFragment extends BaseDialogFragment2 {
    private Button cancelButton;
    private Button restoreButton;
    ProgressBar progressBar;

    private Button pickButton;
    TextView pathView;

    /**
     * Must be set before a successful restore, since RestoreTask calls onRestored on it without a
     * null check.
     */
    public RestoreListener listener;

    public static RestoreMarkersFragment newInstance() {

        final Bundle args = new Bundle();

        final RestoreMarkersFragment f = new RestoreMarkersFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.restore_markers_fragment, container);


        pathView = (TextView) v.findViewById(R.id.pathView);
        pickButton = (Button) v.findViewById(R.id.pickButton);
        restoreButton = (Button) v.findViewById(R.id.restoreButton);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);


        pickButton.setOnClickListener(new RestorePickClickListener(this));
        restoreButton.setOnClickListener(new RestoreClickListener(this));

        cancelButton.setOnClickListener(new RestoreDismissListener(this));


        pathView.setText(Environment.getExternalStorageDirectory().toString() + "/");


        return v;
    }

    /**
     * Returns 0 on success, -2 if the file cannot be opened, and -1 if reading fails or the JSON
     * is malformed or lacks a required key. Markers are inserted one at a time, so a failure
     * partway leaves the earlier ones inserted.
     */
    public static int restoreMarkers(Context context, String fileName) {

        FileReader reader;
        try {
            File file = new File(fileName);
            reader = new FileReader(file);
        } catch (Exception ex) {
            ex.printStackTrace();
            return -2;
        }
        // Lines are joined without newlines, which JSON does not need between tokens.
        StringBuilder total = new StringBuilder();
        try {
            BufferedReader r = new BufferedReader(reader);
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            r.close();
        } catch (IOException ex) {
            return -1;

        }

        JSONArray array;
        try {
            // The file must hold a JSON array of objects, and each one needs address_lat,
            // address_long, description, name and icon_type.
            array = new JSONArray(total.toString());


            for (int i = 0; i < array.length(); i++) {

                SharedPoint gharar = new SharedPoint();
                AddressRecord address = new AddressRecord();

                address.phoneNumber = "";

                JSONObject markerObject = array.getJSONObject(i);

                gharar.location = new Place(new LatLng(markerObject.getDouble("address_lat"), markerObject.getDouble("address_long")));

                // createdAt is fixed at epoch 0 and updatedAt at the restore time, so no original
                // timestamps are read.
                gharar.createdAt = new Date(0);
                gharar.updatedAt = new Date(System.currentTimeMillis());

                gharar.snippet = markerObject.getString("description");
                gharar.title = markerObject.getString("name");

                IconType icon = IconType.fromCode(markerObject.getString("icon_type"));

                gharar.iconType = icon;

                // A special home or work location becomes the plain HOME or WORK icon when a
                // marker with that special icon already exists; every other icon is kept as read.
                switch (icon) {

                    case SPECIAL_LOCATION_HOME:
                    case SPECIAL_LOCATION_WORK:
                        List<SharedPoint> existsMarkers = GhararRepository.getByCreationTypeAndMarkers(context,
                                CreationType.MARKER, new ArrayList<IconType>(Arrays.asList(icon)), 0);
                        if (existsMarkers.size() > 0) {
                            gharar.iconType = (icon.equals(IconType.SPECIAL_LOCATION_HOME) ? IconType.HOME : IconType.WORK);
                        }
                }


                gharar.address = address;
                gharar.role = MemberRole.OWNER;

                // cration_type and order fall back together: if either is missing or invalid, kind
                // becomes MARKER and version -1.
                try {
                    gharar.kind = CreationType.fromCode(markerObject.getString("cration_type"));
                    gharar.version = markerObject.getLong("order");
                } catch (Exception ex) {
                    gharar.kind = CreationType.MARKER;
                    gharar.version = -1;

                }

                GhararRepository.insert2(context, gharar);
            }
        } catch (JSONException ex) {

            return -1;
        }


        return 0;

    }
}
