/*
 * An image button that shows a checked state by its background: the check_bg drawable when
 * checked, a transparent color when not.
 */
package ir.syvovel.ren.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;

import ir.syvovel.ren.R;

public class ImageCheckBox extends AppCompatImageButton
{
	/**
	 * Writing this field directly skips the background change; setChecked keeps both in step.
	 */
	public boolean checked;
	
	public ImageCheckBox(Context context)
	{
		super(context);
	}
	
	@TargetApi(16)
	public void setImageAlpha2(int alpha)
	{
		// setImageAlpha exists from API 16, the first level above ICE_CREAM_SANDWICH_MR1; older
		// devices ignore the call.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
			setImageAlpha(alpha);
		}
	}
	
	public void setChecked(boolean value)
	{
		checked = value;
		
		if(checked)
		{
			setBackgroundResource(R.drawable.check_bg);
		}
		else
		{
			setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
