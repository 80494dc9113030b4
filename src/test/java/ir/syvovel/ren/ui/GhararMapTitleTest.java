package ir.syvovel.ren.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ir.syvovel.ren.FreshDatabase;
import ir.syvovel.ren.R;
import unnamed.CreationType;
import unnamed.Place;

/** A meeting shown on the map tells its creation mode in the title two seconds after it opens. */
@RunWith(RobolectricTestRunner.class)
public class GhararMapTitleTest {

    @Test
    public void viewedMeetingShowsItsCreationModeAfterTwoSeconds() {
        FreshDatabase.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GhararMapActivity.class);
        intent.putExtra("map_activity_state", "D");
        intent.putExtra("gharar_address", new Place(new LatLng(35.7, 51.4)));
        intent.putExtra("gharar_creation_type", CreationType.VAGHEII);
        GhararMapActivity map = Robolectric.buildActivity(GhararMapActivity.class, intent).setup().get();
        TextView title = map.findViewById(R.id.map_message);
        assertEquals(View.INVISIBLE, title.getVisibility());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(map.getString(R.string.creation_mode_serious), title.getText().toString());
    }
}
