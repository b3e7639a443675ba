// Stand-in for the language runtime's failure factory.
package D;

public final class e_2 {
    public static c7.d_2 g(Throwable exception) {
        return new c7.d_2(exception);
    }
}
