/*
 * Parses the two coordinate fields with Double.parseDouble and hands the resulting LatLng to the
 * fragment's listener, closing the dialog first.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

final class SubmitCoordinatesListener implements View.OnClickListener {
    private CoordinateInputFragment fragment;

    SubmitCoordinatesListener(CoordinateInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        double latitude;
        // Each field has its own try, so a bad or empty value shows its own toast and returns with
        // the dialog still open; an empty string also fails to parse.
        try {
            latitude = Double.parseDouble(this.fragment.latitudeInput.getText().toString());
        } catch (Exception e) {
            MapHelper.makeToast(this.fragment.getActivity(), ir.syvovel.ren.R.string.invalid_coordinate_for_route, false).show();
            return;
        }
        double longitude;
        try {
            longitude = Double.parseDouble(this.fragment.longitudeInput.getText().toString());
        } catch (Exception e) {
            MapHelper.makeToast(this.fragment.getActivity(), ir.syvovel.ren.R.string.invalid_coordinate_for_publish, false).show();
            return;
        }

        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so input 95, 190
        // becomes 90, -170.
        LatLng picked = new LatLng(latitude, longitude);
        // The dialog is dismissed before the listener is called, so the listener runs after it is
        // gone.
        this.fragment.dismiss();
        this.fragment.locationListener.onLocationPicked(picked);
    }
}
