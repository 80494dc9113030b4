package unnamed;

import ir.syvovel.ren.ui.GhararMineActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TimeSetListener2 implements TimeSetListener {
    private TimePickerClickListener parent;

    TimeSetListener2(final TimePickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onTimeChanged(final int hour, final int minute) {
        // Minutes are not zero-padded, so 9:05 shows as "9 : 5".
        GhararMineActivity.getTimeButton(this.parent.activity).setText(hour + " : " + minute);
        final SharedPoint gharar = this.parent.activity.gharar;
        final Date createdAt = this.parent.activity.gharar.createdAt;
        // Keep the date part and replace the time with the picked one
        final StringBuffer sb = new StringBuffer(new SimpleDateFormat("yyyy-MM-dd").format(createdAt)).append(" ").append(hour).append(":").append(minute);
        // parseDate receives an unpadded hour and minute, for example a string ending " 9:5"
        // for 9:05.
        gharar.createdAt = UiHelper.parseDate(sb.toString());
    }

}
