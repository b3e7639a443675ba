/*
 * Holds a deque of launch records and a store that maps each fragment's who key to its fragment.
 */
package fragments;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class FragmentRegistry {
    public final ArrayDeque<LaunchRecord> launchedRecords = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();

    public static final class FragmentStore {
        public final Map<String, HostedFragment> byWho = new HashMap<>();

        public HostedFragment findByWho(String who) {
            // Returns null for a who that has no stored fragment.
            return byWho.get(who);
        }
    }
}
