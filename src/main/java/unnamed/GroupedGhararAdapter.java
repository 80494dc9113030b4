/*
 * Binds SharedPoint groups to rows of a single layout, recycling them through GroupViewHolder.
 * Each row shows the update day and time, the contact's name or phone number, a status label
 * chosen by the item's kind, and a chevron for unshared items. Its details button opens
 * GroupedGhararActivity for that item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import ir.syvovel.ren.R;

public final class GroupedGhararAdapter extends ArrayAdapter<SharedPoint> {
  Activity activity;


  public GroupedGhararAdapter(Activity activity, List<SharedPoint> gharars) {

    super(activity, 0, gharars);
    this.activity = activity;
    new ArrayList<SharedPoint>();
  }


  @Override
  public View getView(int i, View contentView, ViewGroup viewGroup) {

    SharedPoint ghararGroup = getItem(i);

    View row = null;
    GroupViewHolder holder;
    // Views are looked up only when a row is inflated; recycled rows reuse the holder from their
    // tag.
    if (contentView == null) {
      holder = new GroupViewHolder();
      LayoutInflater inflater = (LayoutInflater)activity
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      row = inflater.inflate(R.layout.i_garargroup, null);

      row.findViewById(R.id.chkMarkers);
      holder.chevronIcon = (ImageView)row.findViewById(R.id.img_gghararchevron);
      holder.titleView = (TextView)row.findViewById(R.id.txt_gghararlocation);
      holder.dayView = (TextView)row.findViewById(R.id.txt_gghararday);
      holder.timeView = (TextView)row.findViewById(R.id.txt_gghararTime);
      holder.statusView = (TextView)row.findViewById(R.id.txt_gharar_status);
      holder.detailsButton = (Button)row.findViewById(R.id.btn_gghararDetails);

      row.setTag(holder);
    }
    else {
      row = contentView;
      holder = (GroupViewHolder)row.getTag();
    }

    holder.titleView.setTag(ghararGroup);
    holder.dayView.setTag(ghararGroup);
    holder.timeView.setTag(ghararGroup);
    holder.statusView.setTag(ghararGroup);

    // Both day and time come from updatedAt: the day as a Persian calendar string and the time as
    // 24-hour HH:mm in the default time zone, e.g. 09:30.
    PersianCalendar ca = new PersianCalendar();
    ca.setTimeInMillis(ghararGroup.updatedAt.getTime());

    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    holder.dayView.setText(String.valueOf(ca.getPersianDateString()));
    holder.timeView.setText(sdf.format(ghararGroup.updatedAt.getTime()).toString());
    // Uses the name as the title, falling back to the phone number when the name is null or empty.
    holder.titleView.setText(ghararGroup.address.name == null || ghararGroup.address.name.length() <= 0 ?
      ghararGroup.address.phoneNumber :
      ghararGroup.address.name);

    // The four kind checks are independent; a kind matching none leaves the recycled row's status
    // text unchanged.
    if (ghararGroup.kind.toString().equals(CreationType.DARKHASTE_RASAD.toString())) {
      holder.statusView.setText(activity.getString(R.string.demand));
    }
    if (ghararGroup.kind.toString().equals(CreationType.JAVAB_RASAD.toString())) {
      holder.statusView.setText(activity.getString(R.string.response));
    }
    if (ghararGroup.kind.toString().equals(CreationType.ALAKI.toString())) {
      holder.statusView.setText(activity.getString(R.string.messageandcomment));
    }
    if (ghararGroup.kind.toString().equals(CreationType.VAGHEII.toString())) {
      holder.statusView.setText(activity.getString(R.string.gharar));
    }

    // A new listener is bound on each call, so the button opens the item now shown rather than the
    // one the row was first built for.
    holder.detailsButton.setOnClickListener(new GroupedGhararClickListener(this, ghararGroup));
    // The chevron appears only for unshared items.
    if (ghararGroup.shared) {
      holder.chevronIcon.setVisibility(View.GONE);
    }
    else {
      holder.chevronIcon.setVisibility(View.VISIBLE);
    }

    return (row);
  }

}
