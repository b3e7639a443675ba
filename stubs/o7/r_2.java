// Stand-in for the language runtime's function casts; the one-argument function here is n7.l_2.
package o7;

public final class r_2 {
    public static void b(int arity, Object function) {
        if (arity != 1 || !(function instanceof n7.l_2)) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }
}
