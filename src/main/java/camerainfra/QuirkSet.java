/*
 * Holds a private copy of a quirk list and answers lookups by class. Matching uses isInstance, so
 * subclasses match too, and scans run in list order.
 */
package camerainfra;

import java.util.ArrayList;
import java.util.List;

public final class QuirkSet {
    private final List quirks;

    public QuirkSet(List quirks) {
        // Because this is a copy, later changes to the caller's list are not seen here.
        this.quirks = new ArrayList(quirks);
    }

    /**
     * The first quirk of the class, or null.
     */
    public Object get(Class cls) {
        for (Object quirk : quirks) {
            if (cls.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }

    public List getAll(Class cls) {
        ArrayList all = new ArrayList();
        for (Object quirk : quirks) {
            if (cls.isInstance(quirk)) {
                all.add(quirk);
            }
        }
        return all;
    }

    public boolean contains(Class cls) {
        // A null entry never matches, since isInstance rejects null, so this is true only when a
        // real quirk of the class is present.
        return get(cls) != null;
    }
}
