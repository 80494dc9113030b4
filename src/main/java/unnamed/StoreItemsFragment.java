/*
 * Store screen listing a premium, a gold and a silver product, each with a status text, a detail
 * button and a pair of buy buttons. loadProductState reads the three products by id, sets their
 * texts and hides the buy buttons of any product whose status is 1. onCreateView attaches buy
 * listeners only for products whose status is 0. In each pair the buy button forwards its click to
 * the proxy button, whose listener starts the purchase or, for premium, checks the other statuses
 * first. Detail buttons open showPurchaseDialog, and the hosting activity must be a StoreActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.syvovel.ren.ui.StoreActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import ir.syvovel.ren.R;

public class StoreItemsFragment extends RefreshableFragment {
  AdInfo goldProduct;
  AdInfo premiumProduct;
  AdInfo silverProduct;
  private View rootView;
  private ImageButton premiumDetailButton;
  private TextView premiumTitleText;
  private TextView premiumNameText;
  private TextView premiumStatusText;
  private ImageButton goldDetailButton;
  private TextView goldTitleText;
  private TextView goldNameText;
  private TextView goldStatusText;
  private ImageButton silverDetailButton;
  private TextView silverTitleText;
  private TextView silverNameText;
  private TextView silverStatusText;
  /**
   * Shown or hidden by loadProductState, and hidden by PurchaseRunnable after a purchase attempt.
   */
  View premiumLayout;
  private Button cancelButton;
  ImageButton premiumProxyButton;
  ImageButton goldProxyButton;
  ImageButton silverProxyButton;
  private Button goldBuyButton;
  /**
   * Package products from ProductDao, reloaded on each loadProductState.
   */
  private List<AdInfo> productList;
  private Button buyPremiumButton;
  private Button premiumBuyButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = (getActivity().getLayoutInflater().inflate(R.layout.store_new_items_fragment, container, false));
    buyPremiumButton = (Button) rootView.findViewById(R.id.buy_premium_button);
    premiumLayout = (View) rootView.findViewById(R.id.item_premium);
    premiumBuyButton = (Button) rootView.findViewById(R.id.premium_buy_button);
    premiumProxyButton = (ImageButton) rootView.findViewById(R.id.premium_proxy_button);
    premiumDetailButton = (ImageButton) rootView.findViewById(R.id.premium_detail_button);
    premiumStatusText = ((TextView) rootView.findViewById(R.id.premium_status_text));
    premiumNameText = ((TextView) rootView.findViewById(R.id.premium_name_text));
    premiumTitleText = ((TextView) rootView.findViewById(R.id.premium_title_text));
    goldBuyButton = (Button) rootView.findViewById(R.id.gold_buy_button);
    goldProxyButton = (ImageButton) rootView.findViewById(R.id.gold_proxy_button);
    goldDetailButton = (ImageButton) rootView.findViewById(R.id.gold_detail_button);
    goldTitleText = ((TextView) rootView.findViewById(R.id.gold_title_text));
    goldNameText = ((TextView) rootView.findViewById(R.id.gold_name_text));
    goldStatusText = ((TextView) rootView.findViewById(R.id.gold_status_text));
    // cancelButton holds the silver buy button and plays that role below.
    cancelButton = (Button) rootView.findViewById(R.id.silver_buy_button);
    silverProxyButton = (ImageButton) rootView.findViewById(R.id.silver_proxy_button);
    silverDetailButton = (ImageButton) rootView.findViewById(R.id.silver_detail_button);
    silverTitleText = ((TextView) rootView.findViewById(R.id.silver_title_text));
    silverNameText = ((TextView) rootView.findViewById(R.id.silver_name_text));
    silverStatusText = ((TextView) rootView.findViewById(R.id.silver_status_text));

    // Must run after every view lookup, since it writes to these views, and before the status
    // checks below, which read the product fields it sets.
    loadProductState();

    buyPremiumButton.setOnClickListener(new PurchaseConfirmListener(this));

    // Only status 0 products get buy listeners; for other statuses the buttons keep none, and
    // status 1 also hides them.
    if (premiumProduct.status == 0) {
      premiumBuyButton.setOnClickListener(new PremiumProxyClickListener(this));
      // The premium proxy goes through GoldInfoClickListener, which checks the gold and silver
      // statuses before starting the premium purchase.
      premiumProxyButton.setOnClickListener(new GoldInfoClickListener(this));
    }
    premiumDetailButton.setOnClickListener(new PremiumDetailsClickListener(this));
    if (goldProduct.status == 0) {
      goldBuyButton.setOnClickListener(new GoldProxyClickListener(this));
      goldProxyButton.setOnClickListener(new GoldBuyListener(this));
    }
    goldDetailButton.setOnClickListener(new GoldDetailsClickListener(this));
    if (silverProduct.status == 0) {
      cancelButton.setOnClickListener(new SilverProxyClickListener(this));
      silverProxyButton.setOnClickListener(new SilverBuyClickListener(this));
    }
    silverDetailButton.setOnClickListener(new SilverBuyListener(this));

    return rootView;
  }

  /**
   * Reloads the three products and redraws their texts and button visibility. Listeners are
   * attached only in onCreateView, and this method never makes hidden buttons visible again.
   */
  private void loadProductState() {
    StoreActivity storeActivity = (StoreActivity) getActivity();
    AdInfo premiumProduct = ProductDao.getProductById(storeActivity.getApplicationContext(), 1005L);
    AdInfo goldProduct = ProductDao.getProductById(storeActivity.getApplicationContext(), 8L);
    AdInfo silverProduct = ProductDao.getProductById(storeActivity.getApplicationContext(), 7L);
    // premiumLayout is shown unless premium has status 1 or both gold and silver have status 1.
    // Example: premium 0, gold 1, silver 0 gives VISIBLE (0); premium 0, gold 1, silver 1 gives
    // GONE (8).
    boolean isLayoutVisible = premiumProduct.status != 1 && (goldProduct.status != 1 || silverProduct.status != 1);
    if (isLayoutVisible) {
      premiumLayout.setVisibility(0);
    } else {
      premiumLayout.setVisibility(8);
    }

    // The fields are read again with the activity as context, and they drive everything below.
    this.premiumProduct = ProductDao.getProductById(getActivity(), 1005L);
    this.goldProduct = ProductDao.getProductById(getActivity(), 8L);
    this.silverProduct = ProductDao.getProductById(getActivity(), 7L);
    // For premium the name goes into premiumStatusText and the age into premiumTitleText; gold and
    // silver put the name in their title text and the age in their status text.
    premiumStatusText.setText(this.premiumProduct.name);
    premiumNameText.setText(getString(R.string.premium));

    if (this.premiumProduct.status == 0) {
      // Status 0 shows createdAt followed by the localized word for "ago"; any other status shows
      // the unusable text.
      premiumTitleText.setText(this.premiumProduct.createdAt + " " + getString(R.string.ago));
    } else {
      premiumTitleText.setText(R.string.menetraly_unuseable);
    }

    goldTitleText.setText(this.goldProduct.name);
    goldNameText.setText(getString(R.string.gold));

    if (this.goldProduct.status == 0) {
      goldStatusText.setText(this.goldProduct.createdAt + " " + getString(R.string.ago));
    } else {
      goldStatusText.setText(R.string.menetraly_unuseable);
    }

    silverTitleText.setText(this.silverProduct.name);
    silverNameText.setText(getString(R.string.silver));

    if (this.silverProduct.status == 0) {
      silverStatusText.setText(this.silverProduct.createdAt + " " + getString(R.string.ago));
    } else {
      silverStatusText.setText(R.string.menetraly_unuseable);
    }

    // get(0) below needs at least one package product; an empty list throws.
    productList = ProductDao.getPackageProducts(getActivity());
    String title = getString(R.string.premiums);
    // All package products are grouped under a single key, the premiums title.
    HashMap<String, List<AdInfo>> hash = new HashMap<>();
    hash.put(title, new ArrayList<>(Arrays.asList(productList.get(0))));
    for (int i = 1; i < productList.size(); i++) {
      hash.get(title).add(productList.get(i));
    }

    // Status 1 hides both buy buttons with GONE.
    if (this.premiumProduct.status == 1) {
      premiumProxyButton.setVisibility(8);
      premiumBuyButton.setVisibility(8);
    }

    if (this.goldProduct.status == 1) {
      goldProxyButton.setVisibility(8);
      goldBuyButton.setVisibility(8);
    }

    if (this.silverProduct.status == 1) {
      silverProxyButton.setVisibility(8);
      cancelButton.setVisibility(8);
    }
  }

  /**
   * Shows the product's name as the title and its imageUrl field as the message, with a close
   * button that only dismisses. Any exception from show is swallowed, so the dialog may not appear
   * and no error is reported.
   */
  protected final void showPurchaseDialog(AdInfo product) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(product.name);
    builder.setMessage(product.imageUrl);
    builder.setPositiveButton(R.string.close, new EmptyDialogClickListener3(this));
    try {
      builder.show();
    } catch (Exception ignore) {

    }
  }

  @Override
  public final void refresh() {
    // Updates texts and visibility only; no listeners are bound again.
    loadProductState();
  }
}
