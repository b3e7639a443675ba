/*
 * Wraps a Class so values can be cast to it, throwing ClassCastException on a mismatch.
 */
package nullcheck;

public final class ClassRef {
    public final Class cls;

    public ClassRef(Class cls) {
        this.cls = cls;
    }

    public Object cast(Object value) {
        return cls.cast(value);
    }
}
