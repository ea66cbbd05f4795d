/*
 * Callback that receives a set of Wearable API nodes.
 */
package watch.richface.androidwear.rotax.util;

import com.google.android.gms.wearable.Node;

import java.util.Set;

public interface CheckPhoneAvailabilityCallback {
    void onRetrieveNodes(Set<Node> nodes);
}
