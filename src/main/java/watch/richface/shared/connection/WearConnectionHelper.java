/*
 * Two shared instances differ only in the urgency flag; getInstance picks one. The async methods
 * return at once and report failures only through the log.
 */
package watch.richface.shared.connection;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Sends data items and messages over the Wearable data layer. Failures are logged with the path,
 * never thrown.
 */
public class WearConnectionHelper {

    private static final String TAG = "WearConnectionHelper";
    /**
     * Both instances are created when the class loads, so getInstance never allocates.
     */
    private static final WearConnectionHelper URGENT = new WearConnectionHelper(true);
    private static final WearConnectionHelper NOT_URGENT = new WearConnectionHelper(false);

    private final boolean urgent;

    private WearConnectionHelper(boolean urgent) {
        this.urgent = urgent;
    }

    public static WearConnectionHelper getInstance(boolean urgent) {
        return urgent ? URGENT : NOT_URGENT;
    }

    public void sendDataMapAsync(Context context, DataMap dataMap, final String path) {
        PutDataMapRequest mapRequest = PutDataMapRequest.create(path);
        mapRequest.getDataMap().putAll(dataMap);
        PutDataRequest request = mapRequest.asPutDataRequest();
        // An urgent request asks the data layer to sync the item right away instead of batching
        // it.
        if (urgent) {
            request.setUrgent();
        }
        // Only a failure listener is attached; the caller is not told when the item is stored.
        Wearable.getDataClient(context).putDataItem(request)
                .addOnFailureListener(e -> Log.e(TAG, "sendDataMapAsync failed: " + path, e));
    }

    public void sendMessageAsync(final Context context, DataMap dataMap, final String path) {
        // The map is serialised once, and the same bytes go to every node.
        final byte[] data = dataMap.toByteArray();
        // The message goes to the nodes connected when the query completes; with none connected
        // nothing is sent and nothing is logged.
        Wearable.getNodeClient(context).getConnectedNodes()
                .addOnSuccessListener(nodes -> {
                    for (Node node : nodes) {
                        Wearable.getMessageClient(context).sendMessage(node.getId(), path, data)
                                .addOnFailureListener(e -> Log.e(TAG, "sendMessageAsync failed: " + path, e));
                    }
                })
                .addOnFailureListener(e -> Log.e(TAG, "sendMessageAsync failed: " + path, e));
    }

    /**
     * Blocks until the connected nodes are known, so it must not run on the main thread. Gives
     * null on failure.
     */
    public Set<Node> getAllNodes(Context context) {
        try {
            // Tasks.await blocks the calling thread, and the result is copied into a new HashSet.
            return new HashSet<>(Tasks.await(Wearable.getNodeClient(context).getConnectedNodes()));
        } catch (ExecutionException | InterruptedException e) {
            Log.e(TAG, "getAllNodes failed", e);
            return null;
        }
    }
}
