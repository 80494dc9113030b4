/*
 * Fetches HTML in the background with WebServiceHandler.getTrafficAddHtml and shows it in the
 * activity's main web view. Before the fetch, the progress view is shown and both the button and
 * the web view are hidden. Afterwards, non-empty HTML is loaded into the web view. Otherwise the
 * progress view is hidden and the button becomes a retry that asks the activity to load the
 * content again.
 */
package unnamed;

import ir.syvovel.ren.R;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import ir.syvovel.ren.helper.WebServiceHandler;
import ir.syvovel.ren.ui.NavigationActivity;

public final class LoadWebContentTask extends AsyncTask {
   final NavigationActivity activity;

   public LoadWebContentTask(NavigationActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final void onPostExecute(Object html) {
      String str = (String)html;

      try {
         // Returns early only after a successful load. Null or empty HTML, or an exception while
         // loading, falls through to the retry UI.
         if(str != null && str.length() > 0) {
            NavigationActivity.getMainWebView(this.activity).loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            return;
         }
      } catch (Exception e) {
         ;
      }

      this.activity.findViewById(R.id.web_loading_progress).setVisibility(View.GONE);
      Button btn = (Button)this.activity.findViewById(R.id.btn);
      btn.setVisibility(View.VISIBLE);
      // Each failed run attaches a new RetryClickListener that holds this task, which gives it
      // access to the activity.
      btn.setOnClickListener(new RetryClickListener(this));
   }

   @Override
   protected final void onPreExecute() {
      this.activity.findViewById(R.id.web_loading_progress).setVisibility(View.VISIBLE);
      this.activity.findViewById(R.id.btn).setVisibility(View.GONE);
      NavigationActivity.getMainWebView(this.activity).setVisibility(View.GONE);
   }

   @Override
   protected final Object doInBackground(Object[] voids) {
      return WebServiceHandler.getTrafficAddHtml(this.activity.getApplicationContext());
   }
}
