package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.syvovel.ren.R;

/**
 * Dialog saying the product is not available, with an OK button and a cancel button.
 */
public final class ProductUnavailableDialog extends DialogFragment {

    private Button okButton;
    private Button cancelButton;
    private TextView messageView;

    /**
     * Run by the OK button before dismiss() is called. If it is left null, OK only calls dismiss().
     */
    public Runnable onConfirm;

    /**
     * Create a new dialog; the context and product id are not used.
     *
     * @param ctx       The context to the current activity instance
     * @param productId The product ID
     * @return The freshly created dialog instance.
     */
    public static ProductUnavailableDialog newInstance(Context ctx, int productId) {
        // The context and product id are ignored. Every call returns a new dialog with onConfirm
        // unset, so callers must set it afterwards.
        return new ProductUnavailableDialog();
    }

    /**
     * Creates the graphical representation.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_product_dialog, container);
        getDialog().getWindow().requestFeature(1);
        okButton = (Button) view.findViewById(R.id.buy_product_dialog_ok);
        cancelButton = (Button) view.findViewById(R.id.buy_product_dialog_cancel);
        messageView = (TextView) view.findViewById(R.id.buy_product_dialog_text);
        // The message is always product_not_available2, whatever id was passed.
        messageView.setText(R.string.product_not_available2);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
        return view;
    }

}
