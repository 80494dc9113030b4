/*
 * Builds one reused info window for map markers. The constructor inflates the layout once and
 * wires each action button to its own PressHighlightTouchListener subclass. getInfoWindow then
 * refills that view for each marker, choosing the promoted or normal panel, the title and the
 * visible buttons from the marker's snippet and stored data, and hands the marker to every
 * listener. On any failure it returns an empty view and schedules the window to close;
 * HideInfoWindowTask and ItemSelectedTask read currentMarker and itemListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.syvovel.ren.infra.MapWrapperLayout;
import ir.syvovel.ren.ui.BaseMapActivity;

import java.util.Date;
import ir.syvovel.ren.R;

public final class MarkerInfoWindow implements InfoWindowAdapter {
	MarkerDialogListener itemListener;
	/**
	 * Item for the marker now shown, cleared at the start of each getInfoWindow call.
	 */
	SharedPoint currentItem;
	MapMarker currentMarker;
	PlaceRecord currentPoint;
	BaseMapActivity activity;

	private ImageButton firstButton;
	private ImageButton secondButton;
	private ImageButton thirdButton;
	private ImageButton fourthButton;
	private ImageButton fifthButton;
	private ImageButton lastButton;
	ImageButton infoButton;
	private Button toggleButton;

	private PressHighlightTouchListener firstButtonTouch;
	private PressHighlightTouchListener secondButtonTouch;
	private PressHighlightTouchListener thirdButtonTouch;
	private PressHighlightTouchListener toggleButtonTouch;
	private PressHighlightTouchListener infoButtonTouch;
	private PressHighlightTouchListener fifthButtonTouch;
	private PressHighlightTouchListener fourthButtonTouch;
	private PressHighlightTouchListener lastButtonTouch;

	private View infoView;
	private TextView titleView;
	private View promotedPanel, normalPanel;
	private MapWrapperLayout mapLayout;
	private Handler handler;

	@SuppressLint("NewApi")
	public MarkerInfoWindow(BaseMapActivity activity,
			MapWrapperLayout mapWrapperLayout, MarkerDialogListener listener) {
		super();
		this.activity = activity;
		this.mapLayout = mapWrapperLayout;
		this.itemListener = listener;

		// Handler on the main looper, so posted tasks such as the delayed hide run on the UI
		// thread.
		handler = new Handler(activity.getMainLooper());

		// Setting up the infoWindow with current's marker info
		infoView = ((LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.map_dialog, null);

		View infoWindow = infoView;

		firstButton = (ImageButton) infoWindow.findViewById(R.id.buttonA);
		secondButton = (ImageButton) infoWindow.findViewById(R.id.buttonB);
		thirdButton = (ImageButton) infoWindow.findViewById(R.id.buttonC);
		toggleButton = (Button) infoWindow.findViewById(R.id.buttonD);
		fourthButton = (ImageButton) infoWindow.findViewById(R.id.buttonE);
		fifthButton = (ImageButton) infoWindow.findViewById(R.id.buttonF);
		infoButton = (ImageButton) infoWindow.findViewById(R.id.buttonG);
		titleView = (TextView) infoWindow.findViewById(R.id.textViewPointTitle);
		lastButton = (ImageButton) infoWindow.findViewById(R.id.buttonH);
		normalPanel = infoWindow.findViewById(R.id.NormalActionsActivity);
		promotedPanel = infoWindow.findViewById(R.id.PromotedActionsActivity);

		// Each button gets its own action with this window as owner and two drawables; only the
		// toggle button passes a non-null first drawable.
		firstButtonTouch = new SetLocationAction(this,
				firstButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		firstButton.setOnTouchListener(firstButtonTouch);

		secondButtonTouch = new ConfirmAction(this,
				secondButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		secondButton.setOnTouchListener(secondButtonTouch);

		thirdButtonTouch = new SearchPoiAction(this,
				thirdButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		thirdButton.setOnTouchListener(thirdButtonTouch);

		toggleButtonTouch = new PromotePointAction(this,
				toggleButton,
				this.activity.getResources().getDrawable(
						R.drawable.button_promoted_background3d),
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange3));
		toggleButton.setOnTouchListener(toggleButtonTouch);

		infoButtonTouch = new StarAction(this,
				infoButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		infoButton.setOnTouchListener(infoButtonTouch);

		fifthButtonTouch = new ShowPointAction(this,
				fifthButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		fifthButton.setOnTouchListener(fifthButtonTouch);

		fourthButtonTouch = new EditTitleAction(this,
				fourthButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		fourthButton.setOnTouchListener(fourthButtonTouch);

		lastButtonTouch = new NavigateAction(this,
				lastButton,
				null,
				this.activity.getResources().getDrawable(
						R.drawable.button_background_orange2));
		lastButton.setOnTouchListener(lastButtonTouch);
	}

	@Override
	public View getInfoWindow(MapMarker marker) {
		try {
			// Resets per-marker state first, so data from the previous marker does not carry into
			// this one, even when parsing fails.
			this.currentPoint = null;
			this.currentItem = null;

			// The info button's icon and tint are restored on each call because the same view is
			// shown for every marker.
			this.infoButton.setImageResource(R.drawable.w_star);
			this.infoButton.setColorFilter(activity.getResources().getColor(
					R.color.white));

			// Stored before parsing, so if the snippet fails, the delayed hide from
			// showPlaceholder closes this marker's window.
			this.currentMarker = marker;

			// The snippet holds JSON; a PROMOTED field equal to 1 selects the promoted panel, and
			// a missing field or any other value selects the normal one.
			JsonRecord record = JsonRecord.parse(marker.getSnippet());
			boolean isPromoted = record.json.has("PROMOTED")
					&& record.json.get("PROMOTED").getAsInt() == 1;
			if (isPromoted) {
				this.normalPanel.setVisibility(View.GONE);
				this.promotedPanel.setVisibility(View.VISIBLE);
			} else {
				this.normalPanel.setVisibility(View.VISIBLE);
				this.promotedPanel.setVisibility(View.GONE);
			}

			if (record.getType().equals(CreationType.POINT)) {
				this.currentPoint = PointDao.getById(activity, record.getId());
				// POINT markers show content only for a stored place whose point is in the
				// BUISSINESS category; otherwise a placeholder is returned.
				if (this.currentPoint == null || this.currentPoint.getPoint(activity) == null
						|| !this.currentPoint.getPoint(activity).category.equals(CategoryType.BUISSINESS))
					return showPlaceholder();

				this.titleView.setText(currentPoint.description + " "
						+ currentPoint.address.note);

				this.firstButton.setVisibility(View.GONE);
				this.thirdButton.setVisibility(View.VISIBLE);
				this.secondButton.setVisibility(View.GONE);
				this.infoButton.setVisibility(View.VISIBLE);
				// Wraps the place in a new owner-role SharedPoint of kind ALAKI dated now, with
				// the description as title and the note as snippet.
				this.currentItem = new SharedPoint(MemberRole.OWNER, null,
						currentPoint.address, new Date());
				currentItem.title = this.currentPoint.description;
				this.currentItem.snippet = this.currentPoint.address.note;
				this.currentItem.kind = CreationType.ALAKI;
			} else {
				// Other markers resolve to an item through GhararFactory; a METRO item gets a
				// subway title and hides the first three buttons and the info button.
				this.currentItem = GhararFactory.findLocation(activity, marker);

				if (this.currentItem.kind.equals(CreationType.METRO)) {
					// With title "X" and an empty snippet this gives the subway label, a space and
					// "X"; a non-empty snippet follows after a blank line.
					titleView.setText(activity.getString(R.string.subway_station)
							+ " "
							+ this.currentItem.title
							+ (this.currentItem.snippet.length() > 0 ? "\n\n"
									+ this.currentItem.snippet : ""));
					this.firstButton.setVisibility(View.GONE);
					this.secondButton.setVisibility(View.GONE);
					this.thirdButton.setVisibility(View.GONE);
					this.infoButton.setVisibility(View.GONE);
				} else {
					// An empty title falls back to the generic event string.
					if (this.currentItem.title.length() > 0)
						titleView.setText(this.currentItem.title);
					else
						titleView.setText(activity.getString(R.string.event));

					this.firstButton.setVisibility(View.VISIBLE);
					this.secondButton.setVisibility(View.VISIBLE);
					this.infoButton.setVisibility(View.GONE);
					// The third button shows only when the item carries extra data.
					if (this.currentItem.extra != null)
						this.thirdButton.setVisibility(View.VISIBLE);
					else
						this.thirdButton.setVisibility(View.GONE);
				}
			}

			// Every action listener gets the marker, so its handler acts on the window now shown.
			infoButtonTouch.marker = marker;
			thirdButtonTouch.marker = marker;
			toggleButtonTouch.marker = marker;
			firstButtonTouch.marker = marker;
			secondButtonTouch.marker = marker;
			fifthButtonTouch.marker = marker;
			fourthButtonTouch.marker = marker;
			lastButtonTouch.marker = marker;

			this.mapLayout.setMarkerWithInfoWindow(marker, infoView);
			return infoView;
		} catch (Exception ex) {
			return this.showPlaceholder();
		}
	}

	// Returns an empty view and hides the info window shortly afterwards
	private View showPlaceholder() {
		// The hide runs 500 ms later on the main thread and acts on whatever currentMarker is at
		// that moment.
		handler.postDelayed(new HideInfoWindowTask(this), 500);
		return new View(this.activity);
	}

	@Override
	public View getInfoContents(MapMarker marker) {
		return null;
	}
}
