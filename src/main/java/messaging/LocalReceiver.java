/*
 * Abstract BroadcastReceiver base with no members of its own.
 */
package messaging;

import android.content.BroadcastReceiver;

public abstract class LocalReceiver extends BroadcastReceiver {
}
