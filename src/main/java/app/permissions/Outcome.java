/*
 * Splits one raw result object into a value, an exception and a failure flag. Two static helpers
 * hand a value or an exception, wrapped in c7.e_2, to a one-argument callback.
 */
package app.permissions;

public final class Outcome {
    public final Object rawValue;
    public final Object value;
    public final Throwable exception;

    public Outcome(Object obj) {
        this.rawValue = obj;
        // A c7.d_2 instance sets the failure flag, and value stays null for it.
        this.value = obj instanceof c7.d_2 ? null : obj;
        this.exception = c7.e_2.a(obj);
        this.isFailure = obj instanceof c7.d_2;
    }

    public final boolean isFailure;

    public static final void resumeWithException(Object callback, Throwable exception) {
        o7.h_2.e(exception, "exception");
        o7.h_2.e(callback, "callback");
        o7.r_2.b(1, callback);
        ((n7.l_2) callback).invoke(new c7.e_2(D.e_2.g(exception)));
    }

    public static final void resumeWith(Object value, Object callback) {
        o7.h_2.e(callback, "callback");
        o7.r_2.b(1, callback);
        ((n7.l_2) callback).invoke(new c7.e_2(value));
    }
}
