/*
 * Stand-in for the Wear support library's RemoteIntent, which no registry serves. Opening an intent
 * on a paired device needs that device and Google Play services, which this project cannot have:
 * the call is logged and nothing is opened.
 */
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

public class RemoteIntent {

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver resultReceiver, String nodeId) {
        Log.i("RemoteIntent", "not opened on node " + nodeId + ": " + intent);
    }
}
