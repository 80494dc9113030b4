/*
 * ViewPager subclass that adds nothing beyond the two standard constructors used from code and
 * XML.
 */
package ir.syvovel.ren.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager{

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


}
