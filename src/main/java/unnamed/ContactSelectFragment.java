/*
 * Dialog fragment for choosing a contact. It shows a name field, an optional number field, a
 * recent-contacts list and a button that opens the system contact picker. The factory methods
 * store desc, title and partner in the arguments, onCreate copies them into fields, and
 * onCreateView uses them to set the texts and the number field's visibility. The picker result
 * comes back through onActivityResult with request code 10. There the number of phone entries
 * decides whether the user picks one from a list, the single number is used directly, or a message
 * is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.syvovel.ren.ui.RecentContactsView;
import ir.syvovel.ren.R;

public final class ContactSelectFragment extends BaseDialogFragment2 {
  /**
   * Copied into numberEdit when the view is built, so callers must set it before onCreateView
   * runs.
   */
  public String defaultName;
  private TextView titleText;
  /**
   * Replaced by a fresh empty TagList each time the view is created, and by the picked contact
   * when that contact has exactly one number.
   */
  TagList pickedContact;
  private TextView numberLabel;
  private RecentContactsView recentContacts;
  EditText nameEdit;
  private TextView partnerText;
  EditText numberEdit;
  /**
   * Used directly as a View visibility value for numberEdit: 0 shows the field and 8 removes it
   * from the layout.
   */
  private int desc;
  private int title;
  public ResultCallback contactSelectListener;
  private int partner;

  /**
   * Defaults partner to R.string.partner_label. onCreate reads all three keys back, so the
   * fragment must be created through one of these factories.
   */
  public static ContactSelectFragment newInstance(int desc, int title) {
    Bundle args = new Bundle(3);
    args.putInt("desc", desc);
    args.putInt("title", title);
    args.putInt("partner", R.string.partner_label);
    ContactSelectFragment fragment = new ContactSelectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static ContactSelectFragment newInstanceWithDefault(int desc, int title, int partner) {
    Bundle args = new Bundle(3);
    // A desc of 8 makes onCreateView hide the number field (View.GONE) and make its label
    // invisible.
    args.putInt("desc", 8);
    args.putInt("title", title);
    args.putInt("partner", partner);
    ContactSelectFragment fragment = new ContactSelectFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public ContactSelectFragment() {
    this.defaultName = "";
    this.partner = R.string.partner_label;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Requires the arguments bundle from a factory method; a fragment built with the bare
    // constructor has none.
    this.desc = getArguments().getInt("desc");
    this.title = getArguments().getInt("title");
    this.partner = getArguments().getInt("partner");
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.contact_select_fragment, container);
    pickedContact = new TagList();
    this.nameEdit = ((EditText) view.findViewById(R.id.edt_name));
    this.numberEdit = ((EditText) view.findViewById(R.id.edt_number));
    this.numberLabel = ((TextView) view.findViewById(R.id.number_desc));
    this.titleText = ((TextView) view.findViewById(R.id.title_text));
    this.partnerText = ((TextView) view.findViewById(R.id.partner));
    this.recentContacts = ((RecentContactsView) view.findViewById(R.id.recent_people));
    // Example: desc 0 makes both the field and its label visible (0); desc 8 makes the field GONE
    // and the label INVISIBLE (4).
    this.numberEdit.setVisibility(this.desc);
    this.numberLabel.setVisibility(this.desc == 0 ? 0 : 4);
    this.numberEdit.setText(this.defaultName);
    this.titleText.setText(this.title);
    this.partnerText.setText(this.partner);
    ((ImageButton) view.findViewById(R.id.contact_pick_button)).setOnClickListener(new PickContactClickListener2(this));
    ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new RefreshClickListener(this));
    ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new NameSaveClickListener(this));
    this.recentContacts.setOnContactSelectListener(new SelectionListener(this));
    return view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 10 is the request code that the pick button's listener uses, and -1 is Activity.RESULT_OK,
    // so cancelled picks are ignored.
    if ((requestCode == 10) && (resultCode == -1)) {
      TagList contact = ContactDao.getContactByUri(getActivity(), data.getData());
      int count = contact.tags.size();
      AlertDialog.Builder builder;
      // Several numbers: each tag becomes a list item, and ChoiceClickListener receives the
      // fragment together with the contact.
      if (count > 1) {
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("select one num of : " + contact.second);
        String[] numbers = new String[count];
        for (int index = 0; index < count; index++) {
          numbers[index] = contact.tags.get(index);
        }
        builder.setItems(numbers, new ChoiceClickListener(this, contact));
        builder.show();
      } else if (count == 1) {
        // Single number: it becomes the label, replaces pickedContact and is shown in nameEdit.
        contact.label = contact.tags.get(0);
        this.pickedContact = contact;
        this.nameEdit.setText(this.pickedContact.label);
      } else if (count == 0) {
        // No numbers: the label is cleared and only a message with an OK button is shown;
        // pickedContact keeps its previous value.
        contact.label = null;
        AlertDialog.Builder messageBuilder = new AlertDialog.Builder(getActivity());
        messageBuilder.setMessage(getString(R.string.discard_changes_message));
        messageBuilder.setNegativeButton(getString(R.string.ok_button), new CancelClickListener3(this));
        messageBuilder.show();
        return;
      }
    }
  }
}
