/*
 * Base receiver that does no work in onReceive. Each broadcast starts ExecuterIntentService with
 * the concrete subclass's canonical name and any extras, and subclasses implement onBootCompleted.
 */
package ir.syvovel.ren.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.syvovel.ren.infra.ExecuterIntentService;

public abstract class MyBroadcastReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// hand the work over to ExecuterIntentService with this receiver's class name
        Intent serviceIntent = new Intent(context,ExecuterIntentService.class);
        serviceIntent.putExtra("reciver_classname", this.getClass().getCanonicalName());
        // The extras are attached only when the broadcast carried some.
        if(intent.getExtras()!=null)
        	serviceIntent.putExtra("extras", intent.getExtras());
        context.startService(serviceIntent);
	}

	public abstract void onBootCompleted(Context context);
}
