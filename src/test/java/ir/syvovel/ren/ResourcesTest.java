package ir.syvovel.ren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbered resources the code uses reach the resources it means. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void numberedLayoutStringAndDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        // SelectableListAdapter inflates 2131427435 and looks up its row views by number.
        View row = LayoutInflater.from(context).inflate(2131427435, null);
        assertTrue(row.findViewById(2131296747) instanceof CheckBox);
        assertTrue(row.findViewById(2131296755) instanceof Button);
        // StoreActivity titles its purchase dialogs with 2131755116.
        assertEquals("purchase_title", context.getResources().getResourceEntryName(2131755116));
        assertEquals(context.getString(R.string.purchase_title), context.getString(2131755116));
        // The pushed notification's icon 2131230823 is decoded to a bitmap.
        assertNotNull(BitmapFactory.decodeResource(context.getResources(), 2131230823));
    }
}
