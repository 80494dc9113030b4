/*
 * Lists the steps of one route. Each row shows the instruction as HTML, the time, the distance and
 * a tinted maneuver icon. Tapping a row lets StepClickListener move the map, using the step and
 * position kept in the row's holder.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.syvovel.ren.infra.FontFitTextView;
import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.List;

public final class StepAdapter extends ArrayAdapter<Step> {
    BaseMapActivity activity;
    Route direction;

    public StepAdapter(BaseMapActivity activity, Route direction, List<Step> steps) {
        super(activity, 0, steps);
        this.activity = activity;
        this.direction = direction;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        Step step = this.getItem(position);
        View v;

        StepViewHolder holder;

        if (convertView == null) {
            holder = new StepViewHolder(this, (byte) 0);
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.step_row, null);
            FontFitTextView instructionText = v.findViewById(R.id.instruction_text);

            // Spacing and font scaling are set once at inflation, since recycled rows keep them.
            instructionText.setLineSpacing(0.0F, 1.2F);
            instructionText.setFontSizeMultiply(1.0F);
            holder.instructionText = instructionText;
            holder.timeText = v.findViewById(R.id.time_text);
            holder.icon = v.findViewById(R.id.icon_158);
            holder.distanceText = v.findViewById(R.id.distance_text_156);

            v.setTag(holder);

        } else {

            v = convertView;

            holder = (StepViewHolder) v.getTag();
        }


        // Step and position go on the holder because the row's click listener reads them from the
        // view tag.
        holder.step = step;
        holder.position = position;
        holder.instructionText.setTag(step);
        holder.timeText.setTag(step);
        holder.icon.setTag(step);
        String str = step.instruction;

        // The whole instruction is bolded only when it has no bold tag, so "Turn left" becomes
        // "<b>Turn left</b>" while "Turn <b>left</b>" is left as is.
        if (!str.contains("<b>")) {
            str = "<b>" + str + "</b>";
        }

        holder.instructionText.setText(Html.fromHtml(str));
        holder.timeText.setText(step.duration.text);
        holder.distanceText.setText(step.distance.text);
        // Context.getColor exists only from API 23; older devices use the Resources method.
        int c = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.getContext().getColor(R.color.actionbar_color) : this.getContext().getResources().getColor(R.color.actionbar_color);
        this.activity.getApplicationContext();
        holder.icon.setImageBitmap(MapHelper.tintBitmap(DirectionsHelper.getManeuverIcon(this.activity, step.maneuver), c));

        // The listener reads the holder at click time, so it stays correct after the row is
        // recycled.
        v.setOnClickListener(new StepClickListener(this));
        return v;
    }
}
