/*
 * Maps any input list to an immutable one-element list holding the stored item, ignoring the
 * input, and a() returns D.s_2.a.
 */
package app.permissions;

import java.util.Collections;
import java.util.List;

public final class SingletonListMapper implements D.s_2 {
    public final I.D_2 item;

    public SingletonListMapper(I.D_2 item) {
        this.item = item;
    }

    @Override
    public final List b(List list) {
        return Collections.singletonList(this.item);
    }

    @Override
    public final I.j_2 a() {
        return D.s_2.a;
    }
}
