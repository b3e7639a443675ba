/*
 * Abstract BroadcastReceiver base that adds no members of its own.
 */
package commonutil;

import android.content.BroadcastReceiver;

public abstract class StateReceiver extends BroadcastReceiver {
}
