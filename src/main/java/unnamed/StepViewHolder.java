/*
 * Caches a step row's views plus its step and position, so StepClickListener can read them from
 * the row tag; the constructors ignore their arguments.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import ir.syvovel.ren.infra.FontFitTextView;

final class StepViewHolder {
    ImageView icon;
    FontFitTextView instructionText;
    TextView timeText;
    Step step;
    TextView distanceText;
    int position;

    private StepViewHolder(StepAdapter adapter) {
    }

    StepViewHolder(StepAdapter adapter, byte b) {
        this(adapter);
    }
}
