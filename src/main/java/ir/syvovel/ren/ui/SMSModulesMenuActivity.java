/*
 * Menu screen whose three buttons each get a click listener built with this activity. It keeps no
 * other state, and onResume only defers to the base class.
 */
package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.widget.Button;

import ir.syvovel.ren.R;

import unnamed.OpenGharsListListener;
import unnamed.OpenGroupedGharsListListener;
import unnamed.PartnerBlackWhiteListListener;

public class SMSModulesMenuActivity extends BaseActivity {

    private Button menuButtonOne, menuButtonThree, menuButtonTwo;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modules_menu);

        menuButtonOne = (Button)findViewById(R.id.menuButtonOne);
        menuButtonThree = (Button)findViewById(R.id.menuButtonThree);
        menuButtonTwo = (Button)findViewById(R.id.menuButtonTwo);

        // Wiring happens once in onCreate; each button keeps its listener for the activity's
        // lifetime.
        menuButtonOne.setOnClickListener(new OpenGharsListListener(this));
        menuButtonTwo.setOnClickListener(new OpenGroupedGharsListListener(this));
        menuButtonThree.setOnClickListener(new PartnerBlackWhiteListListener(this));
    }
}
