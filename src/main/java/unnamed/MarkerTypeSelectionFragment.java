/*
 * Dialog fragment that lists marker types as radio buttons and stores the chosen one through
 * UiHelper. refreshChoices shows either every button or six of them depending on the map mode,
 * then checks and outlines the button for the value from UiHelper.getMapTileType. Each check
 * change runs applySelection: it stores the index for the checked button, may recheck the default
 * under the old-maps preference, refreshes the owning activity's map layer, redraws the choices
 * and dismisses. Create it with newInstance, because applySelection uses mapActivity directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.Arrays;
import java.util.List;

public final class MarkerTypeSelectionFragment extends BaseDialogFragment2 {
    /**
     * Set only by newInstance; applySelection calls refreshMapLayer on it.
     */
    private BaseMapActivity mapActivity;
    private View rootView;
    private RadioGroup radioGroup;
    private TextView statusText;

    public MarkerTypeSelectionFragment() {
    }

    public static MarkerTypeSelectionFragment newInstance(BaseMapActivity activity) {
        MarkerTypeSelectionFragment dialog = new MarkerTypeSelectionFragment();
        dialog.mapActivity = activity;
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ir.syvovel.ren.R.layout.fragment_marker_type_selection, container);
        radioGroup = (RadioGroup) rootView.findViewById(ir.syvovel.ren.R.id.radio_group_marker_type);
        statusText = (TextView) rootView.findViewById(ir.syvovel.ren.R.id.text_view_marker_status);
        // refreshChoices runs before the listener is attached, so its initial setChecked does not
        // trigger applySelection.
        refreshChoices();
        radioGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
        return rootView;
    }

    /**
     * Recomputes visibility and the highlighted button from stored settings; it is called on
     * creation and again after each selection.
     */
    private void refreshChoices() {

        // The six button ids that stay visible when the map mode is not 0.
        List<Integer> list = Arrays.asList(ir.syvovel.ren.R.id.btn_default, ir.syvovel.ren.R.id.btn_school, ir.syvovel.ren.R.id.btn_feather, ir.syvovel.ren.R.id.btn_mosque, ir.syvovel.ren.R.id.btn_gift, ir.syvovel.ren.R.id.btn_fire);

        // Map mode 0 shows every radio button; any other mode shows only the listed six.
        boolean enableAll = UiHelper.getMapMode(getContext()) == 0;

        for (int index = 0; index < radioGroup.getChildCount(); ++index) {
            RadioButton child = (RadioButton) radioGroup.getChildAt(index);
            // Clears the border from a previous call; only the selected button gets it back below.
            child.setBackgroundColor(0);

            if ((enableAll || list.contains(child.getId()))) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
                // A checked button that becomes hidden resets the stored index to 1, the same
                // value applySelection stores for btn_default.
                if (child.isChecked()) {
                    UiHelper.setSelectedIconIndex(getContext(), 1);
                }
            }
        }


        if (enableAll) {
            statusText.setText(ir.syvovel.ren.R.string.choose_arrival_marker);
        } else {
            statusText.setText(ir.syvovel.ren.R.string.choose_marker);
        }


        // The stored value is expected to be in 1–14, and each value maps to one button. Example:
        // 4 selects btn_mosque and 13 selects btn_gift, the same numbers applySelection stores for
        // those buttons.
        int selectedIconIndex = UiHelper.getMapTileType(getContext());
        int selectedStringId = 0;
        switch (selectedIconIndex) {
            case 1:
                selectedStringId = ir.syvovel.ren.R.id.btn_default;
                break;
            case 2:
                selectedStringId = ir.syvovel.ren.R.id.btn_school;
                break;
            case 3:
                selectedStringId = ir.syvovel.ren.R.id.btn_bank;
                break;
            case 4:
                selectedStringId = ir.syvovel.ren.R.id.btn_mosque;
                break;
            case 5:
                selectedStringId = ir.syvovel.ren.R.id.btn_gas;
                break;
            case 6:
                selectedStringId = ir.syvovel.ren.R.id.btn_hotel;
                break;
            case 7:
                selectedStringId = ir.syvovel.ren.R.id.btn_food;
                break;
            case 8:
                selectedStringId = ir.syvovel.ren.R.id.btn_coffee;
                break;
            case 9:
                selectedStringId = ir.syvovel.ren.R.id.btn_feather;
                break;
            case 10:
                selectedStringId = ir.syvovel.ren.R.id.btn_shopping;
                break;
            case 11:
                selectedStringId = ir.syvovel.ren.R.id.btn_hospital;
                break;
            case 12:
                selectedStringId = ir.syvovel.ren.R.id.btn_museum;
                break;
            case 13:
                selectedStringId = ir.syvovel.ren.R.id.btn_gift;
                break;
            case 14:
                selectedStringId = ir.syvovel.ren.R.id.btn_fire;
        }

        RadioButton selectedButton = (RadioButton) rootView.findViewById(selectedStringId);
        selectedButton.setChecked(true);
        // After the reset above, this is the only child with the border drawable.
        selectedButton.setBackgroundResource(ir.syvovel.ren.R.drawable.border);
    }

    /**
     * Called by RadioChangeListener on each check change. It stores the index for the checked
     * button using the same 1–14 numbering as refreshChoices, then reloads the map layer and
     * closes the dialog.
     */
    protected final void applySelection() {
        // Only a checked child writes a value; if none is checked, nothing is stored.
        for (int index = 0; index < radioGroup.getChildCount(); ++index) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(index);
            if (radioButton.isChecked()) {
                switch (radioButton.getId()) {
                    case ir.syvovel.ren.R.id.btn_bank:
                        UiHelper.setSelectedIconIndex(getContext(), 3);
                        break;
                    case ir.syvovel.ren.R.id.btn_coffee:
                        UiHelper.setSelectedIconIndex(getContext(), 8);
                        break;
                    case ir.syvovel.ren.R.id.btn_default:
                        UiHelper.setSelectedIconIndex(getContext(), 1);
                        break;
                    case ir.syvovel.ren.R.id.btn_feather:
                        UiHelper.setSelectedIconIndex(getContext(), 9);
                        break;
                    case ir.syvovel.ren.R.id.btn_fire:
                        UiHelper.setSelectedIconIndex(getContext(), 14);
                        break;
                    case ir.syvovel.ren.R.id.btn_food:
                        UiHelper.setSelectedIconIndex(getContext(), 7);
                        break;
                    case ir.syvovel.ren.R.id.btn_gas:
                        UiHelper.setSelectedIconIndex(getContext(), 5);
                        break;
                    case ir.syvovel.ren.R.id.btn_gift:
                        UiHelper.setSelectedIconIndex(getContext(), 13);
                        break;
                    case ir.syvovel.ren.R.id.btn_hospital:
                        UiHelper.setSelectedIconIndex(getContext(), 11);
                        break;
                    case ir.syvovel.ren.R.id.btn_hotel:
                        UiHelper.setSelectedIconIndex(getContext(), 6);
                        break;
                    case ir.syvovel.ren.R.id.btn_mosque:
                        UiHelper.setSelectedIconIndex(getContext(), 4);
                        break;
                    case ir.syvovel.ren.R.id.btn_museum:
                        UiHelper.setSelectedIconIndex(getContext(), 12);
                        break;
                    case ir.syvovel.ren.R.id.btn_school:
                        UiHelper.setSelectedIconIndex(getContext(), 2);
                        break;
                    case ir.syvovel.ren.R.id.btn_shopping:
                        UiHelper.setSelectedIconIndex(getContext(), 10);
                }
            }
        }

        // When the map mode is not 1 and the old-maps preference is on, a long warning toast is
        // shown and btn_default is checked again.
        if (UiHelper.getMapMode(getContext()) != 1) {
            if (Preferences.getUseOldMaps(getActivity())) {
                MapHelper.makeToast(
                        getActivity(), ir.syvovel.ren.R.string.old_maps_warning, 10000).show();
                RadioButton defaultButton = (RadioButton) rootView.findViewById(ir.syvovel.ren.R.id.btn_default);
                defaultButton.setChecked(true);
            }
        }

        // The layer refresh reads the stored value back through getMapTileType instead of using
        // the button id read above.
        int selectedIconIndex = UiHelper.getMapTileType(getContext());
        mapActivity.refreshMapLayer(selectedIconIndex);
        refreshChoices();
        dismiss();
    }
}
