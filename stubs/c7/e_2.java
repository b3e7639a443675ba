// Stand-in for the language runtime's result box: a value, or a d_2 failure.
package c7;

public final class e_2 {
    public final Object a;

    public e_2(Object a) {
        this.a = a;
    }

    /**
     * The failure's Throwable, or null when the value is no failure.
     */
    public static Throwable a(Object value) {
        return value instanceof d_2 ? ((d_2) value).a : null;
    }
}
