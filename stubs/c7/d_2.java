// Stand-in for the language runtime's result failure: holds its Throwable.
package c7;

public final class d_2 {
    public final Throwable a;

    public d_2(Throwable a) {
        this.a = a;
    }
}
