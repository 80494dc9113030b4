/*
 * Dialog fragment that asks for a latitude and longitude and passes the parsed point to
 * locationListener. The cancel button only dismisses it; the OK button's SubmitCoordinatesListener
 * reads the two EditText fields held here.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

public final class CoordinateInputFragment extends BaseDialogFragment2 {
    /**
     * Set by the caller after newInstance; SubmitCoordinatesListener calls it only after both
     * fields parse.
     */
    public LocationPickListener locationListener;
    /**
     * View references filled in onCreateView and marked transient; they are package-private so the
     * submit listener can read them.
     */
    transient EditText latitudeInput;
    transient EditText longitudeInput;

    public CoordinateInputFragment() {
    }

    public static CoordinateInputFragment newInstance() {
        Bundle args = new Bundle();
        CoordinateInputFragment fragment = new CoordinateInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ir.syvovel.ren.R.layout.fragment_coordinate_input, container);
        latitudeInput = (EditText) view.findViewById(ir.syvovel.ren.R.id.edittext_latitude);
        longitudeInput = (EditText) view.findViewById(ir.syvovel.ren.R.id.edittext_longitude);
        ((Button) view.findViewById(ir.syvovel.ren.R.id.btn_cancel_coordinate_input)).setOnClickListener(new DismissClickListener5(this));
        ((Button) view.findViewById(ir.syvovel.ren.R.id.btn_ok_coordinate_input)).setOnClickListener(new SubmitCoordinatesListener(this));
        return view;
    }
}
