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

/**
 * Dialog with the product info text, a close button and a store button. The window setup comes
 * from BaseDialogFragment.
 */
public final class ProductInfoDialog extends BaseDialogFragment {

    private TextView messageView;
    private Button closeButton;
    private Button storeButton;
    /**
     * Callback to run when the store button is clicked.
     */
    transient static Runnable finishedCallback;

    /**
     * Creates the dialog for the given product id.
     *
     * @param product  The product id, stored in the arguments
     * @param onFinish Run when the store button is clicked
     * @return The fragment, ready to be shown.
     */
    public static ProductInfoDialog newInstance(int product, Runnable onFinish) {
        // The product id is stored in the arguments under "product". The callback goes into a
        // static field, so each call replaces the callback for every instance.
        Bundle args = new Bundle(1);
        args.putInt("product", product);
        finishedCallback = onFinish;
        ProductInfoDialog frag = new ProductInfoDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // getArguments() has to be non-null here, so this fragment should only be created through
        // newInstance.
        int product = getArguments().getInt("product");
        int text = getArguments().getInt("text");

        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.product_info_dialog, container);
        storeButton = (Button) v.findViewById(R.id.storeButton);
        closeButton = (Button) v.findViewById(R.id.closeButton);
        messageView = (TextView) v.findViewById(R.id.messageText);
        // The two-argument Html.fromHtml exists only from API 24 (N). Older releases take the
        // one-argument form, which is why deprecation warnings are suppressed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            messageView.setText(Html.fromHtml(getString(R.string.productInfoText), 0));
        } else {
            messageView.setText(Html.fromHtml(getString(R.string.productInfoText)));
        }
        // Both listeners keep a reference to this fragment and act on it only when their button is
        // clicked.
        closeButton.setOnClickListener(new DismissClickListener(this));
        storeButton.setOnClickListener(new StoreClickListener(this));
        return v;
    }

}
