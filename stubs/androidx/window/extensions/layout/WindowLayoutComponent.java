// Stand-in for the device's window-layout component: keeps its listeners and hands them layout info.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class WindowLayoutComponent {
    private final Map<Consumer, Activity> listeners = new LinkedHashMap<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer consumer) {
        listeners.put(consumer, activity);
    }

    public void removeWindowLayoutInfoListener(Consumer consumer) {
        listeners.remove(consumer);
    }

    /**
     * Hands the activity's new layout info to its listeners.
     */
    public void onLayoutChanged(Activity activity, Object info) {
        listeners.forEach((consumer, owner) -> {
            if (owner == activity) {
                consumer.accept(info);
            }
        });
    }
}
