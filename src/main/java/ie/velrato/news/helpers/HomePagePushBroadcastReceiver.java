/*
 * Opens HomePageActivity when the broadcast arrives, copying every extra from the received intent
 * and adding a HomePagePushBroadcastReceiver flag. NEW_TASK is required to start an activity from
 * a receiver context, and SINGLE_TOP reuses the activity when it is already on top.
 */
package ie.velrato.news.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ie.velrato.news.HomePageActivity;

public class HomePagePushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent args) {
        Log.i("HomePagePushReceiver", "homepagepushreceiver...");

        Intent intent = new Intent(context, HomePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(args);
        intent.putExtra("HomePagePushBroadcastReceiver", true);

        context.startActivity(intent);
    }
}
