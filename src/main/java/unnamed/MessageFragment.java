/*
 * Dialog showing an HTML-formatted message with a store button and a close button. The message's
 * string resource comes from the "text" argument, where 0 selects the default message_content. The
 * store button opens StoreActivity carrying referenceMethod; the close button only dismisses.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import ir.syvovel.ren.R;

public final class MessageFragment extends BaseDialogFragment2 {
    private Button storeButton;
    private Button closeButton;
    private TextView messageView;
    private int textResId;
    /**
     * Passed to StoreActivity as the "refrence_method" extra; it stays "notset" unless the caller
     * assigns it before the store button is clicked.
     */
    public String referenceMethod;

    public MessageFragment() {
        this.textResId = 0;
        this.referenceMethod = "notset";
    }

    public static MessageFragment newInstance() {
        Bundle args = new Bundle(1);
        // Here 0 means no custom text, so onCreateView falls back to message_content.
        args.putInt("text", 0);
        MessageFragment m = new MessageFragment();
        m.setArguments(args);
        return m;
    }

    public static MessageFragment newInstanceWithText(int resId) {
        Bundle args = new Bundle(1);
        args.putInt("text", resId);
        MessageFragment m = new MessageFragment();
        m.setArguments(args);
        return m;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is in place when onCreateView chooses the text.
        this.textResId = this.getArguments().getInt("text");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.message_fragment, container);

        this.storeButton = (Button) v.findViewById(R.id.add_place);
        this.closeButton = (Button) v.findViewById(R.id.cancel_add);
        this.messageView = (TextView) v.findViewById(R.id.message_text);
        int textResIdTemp = R.string.message_content;
        if (this.textResId > 0) {
            textResIdTemp = this.textResId;
        }
        // From Android N on, the two-argument fromHtml is used with flags 0, the legacy mode;
        // older versions only offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.messageView.setText(Html.fromHtml(getString(textResIdTemp), 0));
        } else {
            this.messageView.setText(Html.fromHtml(getString(textResIdTemp)));
        }

        this.closeButton.setOnClickListener(new CloseClickListener2(this));
        this.storeButton.setOnClickListener(new StoreClickListener2(this));

        return v;
    }
}
