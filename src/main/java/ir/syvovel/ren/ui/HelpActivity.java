/*
 * Pages through help content passed as an int array of either image resource ids ("help_images")
 * or string resource ids ("help_strings"); when both are present only the images are used. mode
 * records which array is active, and index is the zero-based page shown. Listener classes step
 * index through the static helpers, change the content and call updateButtons, which slides the
 * back and next buttons in or out to match the page. slideTransition animates a page change by
 * starting an out animation that is handed the matching in animation.
 */
package ir.syvovel.ren.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import ir.syvovel.ren.R;

import unnamed.CloseHelpClickListener;
import unnamed.HelpFadeOutListener;
import unnamed.HelpNextClickListener2;
import unnamed.HelpPrevClickListener;
import unnamed.HideViewListener;
import unnamed.ShowOnAnimStartListener;
import unnamed.ViewShowAnimationListener;

public class HelpActivity extends BaseActivity
{
	/**
	 * 0 when no content array was given, 1 for strings, 2 for images.
	 */
	private int mode;
	private ImageView imageView;
	private int[] imageIds;
	private EditText textView;
	private int[] stringIds;
	private Button nextButton;
	private Button previousButton;
	private Button doneButton;
	private int index = 0;
		
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        imageView = (ImageView)findViewById(R.id.help_image);
        textView = (EditText)findViewById(R.id.help_text);
        nextButton = (Button)findViewById(R.id.help_next);
        previousButton = (Button)findViewById(R.id.help_back);
        doneButton = (Button)findViewById(R.id.help_done);

		if(getIntent().getExtras() != null)
		{
			if(getIntent().getExtras().getIntArray("help_images") != null)
			{
				try
				{
					imageIds = getIntent().getExtras().getIntArray("help_images");
					
					textView.setVisibility(View.GONE);
					mode = 2;
				}
				catch(Exception e){ }
			}
			else if(getIntent().getExtras().getIntArray("help_strings") != null)
			{
				try
				{
					stringIds = getIntent().getExtras().getIntArray("help_strings");
					
					imageView.setVisibility(View.GONE);
					mode = 1;
				}
				catch(Exception e) { }
			}
		}

        nextButton.setOnClickListener(new HelpNextClickListener2(this));
        previousButton.setOnClickListener(new HelpPrevClickListener(this));
        doneButton.setOnClickListener(new CloseHelpClickListener(this));

		// Shows the first page; with an empty array nothing is set.
		if(imageIds != null && imageIds.length > 0)
			imageView.setImageResource(imageIds[0]);

		if(stringIds != null && stringIds.length > 0)
			textView.setText(stringIds[0]);

        updateNavigation();
    }
    
    private void updateNavigation()
	{
		// In mode 0 count stays 0, so at index 0 both buttons hide: 0 <= 0 hides back and 0 >= -1
		// hides next.
		int count = 0;
		
		switch(mode)
		{
			case 1:
				count = stringIds.length;
				break;
			case 2:
				count = imageIds.length;
		}
        
        if(index <= 0)
		{
        	hideView(previousButton);
		}
        else
		{
        	showView(previousButton);
        }

        // With three pages, index 2 hides next, index 1 shows both and index 0 hides back.
        if(index >= (count - 1))
		{
        	hideView(nextButton);
        }
		else
		{
        	showView(nextButton);
        }
    }

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	private void hideView(View v)
	{
		// Skipping a view that is not visible keeps the slide-out from replaying on each call.
		if(v.getVisibility() != View.VISIBLE)
			return;
		
		Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_right);
		a.setDuration(300);
		a.setAnimationListener(new HideViewListener(this, v));
		v.startAnimation(a);
	}
	
	private void showView(View v)
	{
		// Same guard in reverse: a visible view is not animated again.
		if(v.getVisibility() == View.VISIBLE)
			return;
		
		Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_right_to_left);
		a.setDuration(300);
		a.setAnimationListener(new ShowOnAnimStartListener(this, v));
		v.startAnimation(a);
	}

	public static void slideTransition(HelpActivity activity, View v, Runnable runnable, String animationType)
	{
		// "slide_left" picks the left pair of animations; any other string picks the right pair.
		Animation in = AnimationUtils.loadAnimation(activity, animationType.equals("slide_left") ? R.anim.slide_left_in : R.anim.slide_right_in);
		in.setAnimationListener(new ViewShowAnimationListener(activity, v));

		Animation out = AnimationUtils.loadAnimation(activity, animationType.equals("slide_left") ? R.anim.slide_left_out : R.anim.slide_right_out);
		// Only the out animation is started here; HelpFadeOutListener receives the view, the
		// runnable and the in animation.
		out.setAnimationListener(new HelpFadeOutListener(activity, v, runnable, in));

		v.startAnimation(out);
	}
	public static int getMode(HelpActivity activity)
	{
		return activity.mode;
	}

	public static ImageView getImageView(HelpActivity activity)
	{
		return activity.imageView;
	}

	public static EditText getTextView(HelpActivity activity)
	{
		return activity.textView;
	}

	public static int getIndex(HelpActivity activity)
	{
		return activity.index;
	}

	public static int[] getImageIds(HelpActivity activity)
	{
		return activity.imageIds;
	}

	public static int[] getStringIds(HelpActivity activity)
	{
		return activity.stringIds;
	}

	public static int nextPage(HelpActivity activity)
	{
		// Pre-increment returns the new index; there is no bounds check here, as updateNavigation
		// hides the buttons at both ends.
		return ++activity.index;
	}

	public static int previousPage(HelpActivity activity)
	{
		return --activity.index;
	}

	public static int setIndex(HelpActivity activity, int index)
	{
		return activity.index = index;
	}

	public static void updateButtons(HelpActivity activity)
	{
		activity.updateNavigation();
	}
}
