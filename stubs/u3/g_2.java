// Stand-in for the notifications plugin's pending permission request: its task and its result map.
package u3;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

public class g_2 {
    public final TaskCompletionSource b;
    public final HashMap c;

    public g_2(TaskCompletionSource b, HashMap c) {
        this.b = b;
        this.c = c;
    }
}
