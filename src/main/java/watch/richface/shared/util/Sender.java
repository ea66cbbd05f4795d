/*
 * Static helpers that send settings, requests and data between watch and phone through
 * WearConnectionHelper. Settings values are wrapped in a DataMap and sent with sendDataMapAsync on
 * one settings path, while requests and pushed fit or weather data go out as messages on their own
 * paths, most with an empty DataMap as payload. The last helper opens this app's store page on
 * each connected node from a background thread. The class holds no state and cannot be
 * instantiated.
 */
package watch.richface.shared.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.wearable.intent.RemoteIntent;

import java.util.Set;

import watch.richface.shared.connection.WearConnectionHelper;
import watch.richface.shared.preference.TypeUtil;

public class Sender {

    private Sender(){}

    /**
     * Only forwards to sendData, so both send to the same path through the same connection
     * instance.
     */
    public static void sendDataToPhone(Context context, String constant, Object data){
        sendData(context, constant, data);
    }

    /**
     * The map holds just this one entry, written by TypeUtil.saveObject under the key given by
     * constant, so the receiver must read it back with that same key.
     */
    public static void sendData(Context context, String constant, Object data){
        DataMap dataMap = new DataMap();
        TypeUtil.saveObject(dataMap, constant, data);
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, "/rotax_wear_settings_data");
    }

    /**
     * Sends an already filled map unchanged to the same settings path as sendData, so several
     * values can go in one send.
     */
    public static void sendDataMap(final Context context, final DataMap dataMap){
        WearConnectionHelper.getInstance(true).sendDataMapAsync(context, dataMap, "/rotax_wear_settings_data");
    }

    /**
     * Start and stop go as messages, not data items, with an empty map; only the path tells the
     * receiver which action is meant.
     */
    public static void startWatchFaceActionDataMap(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_start_watchface");
    }

    public static void stopWatchFaceActionDataMap(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_stop_watchface");
    }

    /**
     * Unlike the request helpers, the fit and weather pushes use getInstance(false).
     */
    public static void sendGoogleFitDataToWear(final Context context, final DataMap dataMap){
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, dataMap, "/rotax_wear_google_fit_data");
    }

    /**
     * The weather string is sent under the WEATHER_DATA key, which the receiver must use to read
     * it.
     */
    public static void sendWeatherDataToWear(final Context context, final String weatherString){
        DataMap weatherMap = new DataMap();
        TypeUtil.saveObject(weatherMap, "WEATHER_DATA", weatherString);
        WearConnectionHelper.getInstance(false).sendMessageAsync(context, weatherMap, "/rotax_wear_weather_data");
    }

    public static void sendRequestForGoogleFitData(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_request_google_fit");
    }

    public static void sendRequestForWeatherData(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_request_weather");
    }

    public static void sendRequestToOpenSettingsInPhone(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_open_settings_on_phone");
    }

    /**
     * Like the other request helpers, this sends an empty message whose path alone names the
     * request.
     */
    public static void sendBatterLevelRequest(final Context context){
        WearConnectionHelper.getInstance(true).sendMessageAsync(context, new DataMap(), "/rotax_wear_phone_battery_data");
    }

    public static void sendRequestToOpenWearStore(final Context context){
        // The node lookup and the remote launches run on a new thread, so the caller returns at
        // once and no result or error comes back to it.
        new Thread( new Runnable() {
            @Override
            public void run() {
                Set<Node> connectedNodes = WearConnectionHelper.getInstance(false).getAllNodes(context);
                // Built from this app's own package name, so the store page opened is the one for
                // the sending app.
                String marketUrl = "market://details?id=" + context.getPackageName();
                // With a null or empty node set nothing is launched.
                if(connectedNodes != null && !connectedNodes.isEmpty()) {
                    // One intent is built and reused for every node.
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .addCategory(Intent.CATEGORY_BROWSABLE)
                            .setData(Uri.parse(marketUrl));

                    for (Node node : connectedNodes) {
                        // Passes null as the result receiver, so whether the launch worked on a
                        // node is not reported.
                        RemoteIntent.startRemoteActivity(context.getApplicationContext(), intent, null, node.getId());
                    }
                }
            }
        }).start();
    }


}
