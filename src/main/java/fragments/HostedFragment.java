/*
 * Receives an activity result along with the request code that started it.
 */
package fragments;

import android.content.Intent;

public interface HostedFragment {
    void deliverResult(int requestCode, int resultCode, Intent data);
}
