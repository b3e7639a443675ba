// Stand-in for the billing library's proxy activity: E0 is the receiver that gets the billing result.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver E0;
}
