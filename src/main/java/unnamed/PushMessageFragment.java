/*
 * Dialog fragment that shows one push notification: title, text, an optional button label, an icon
 * and a banner. newInstance stores the message as a serializable argument, and onCreate reads it
 * back so onCreateView can fill the views. The action and close buttons are handled by
 * MessageActionListener and MessageCloseListener, and both end in onDismiss.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ir.syvovel.ren.R;

public final class PushMessageFragment extends BaseDialogFragment2 {

    private ImageView bottomImage;
    private ImageView topImage;

    PushNotification message;
    private Button actionButton;
    private Button closeButton;
    private TextView bodyView;
    private TextView titleView;

    /**
     * Optional; when set, it is told after the fragment dismisses itself through onDismiss.
     */
    public DismissListener2 listener;

    public static PushMessageFragment newInstance(PushNotification message) {
        final Bundle args = new Bundle(1);
        args.putSerializable("message", message);
        final PushMessageFragment f = new PushMessageFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.message = (PushNotification) getArguments().getSerializable("message");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        final View v = inflater.inflate(R.layout.push_message_fragment, container);
        this.actionButton = (Button) v.findViewById(R.id.actionButton);
        this.closeButton = (Button) v.findViewById(R.id.closeButton);
        this.bodyView = (TextView) v.findViewById(R.id.bodyView);
        this.bottomImage = (ImageView) v.findViewById(R.id.bottomImage);
        this.topImage = (ImageView) v.findViewById(R.id.topImage);
        this.titleView = (TextView) v.findViewById(R.id.titleView);

        this.titleView.setText(message.title);
        this.bodyView.setText(message.text);

        // A null or empty label leaves the button text from the layout.
        if (message.button != null && message.button.length() > 0)
            this.actionButton.setText(message.button);

        // icon and banner hold encoded image bytes; if decoding fails, decodeByteArray returns
        // null and the view shows no image. Without icon bytes, a built-in info drawable is used.
        if (message.icon != null && message.icon.length > 0)
            this.topImage.setImageBitmap(BitmapFactory.decodeByteArray(message.icon, 0, message.icon.length));
        else
            this.topImage.setImageResource(R.drawable.ic_dialog_info_dark);


        // GONE, unlike INVISIBLE, means a missing banner takes no space.
        if (message.banner != null && message.banner.length > 0)
            this.bottomImage.setImageBitmap(BitmapFactory.decodeByteArray(message.banner, 0, message.banner.length));
        else
            this.bottomImage.setVisibility(View.GONE);

        this.closeButton.setOnClickListener(new MessageCloseListener(this));
        this.actionButton.setOnClickListener(new MessageActionListener(this));

        return v;
    }

    /**
     * Dismisses first, then notifies the listener if one is set.
     */
    @Override
    public void onDismiss() {
        super.dismiss();
        if (listener != null)
            listener.onDismiss();
    }
}
