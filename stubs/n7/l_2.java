// Stand-in for the language runtime's one-argument function.
package n7;

public interface l_2 {
    Object invoke(Object value);
}
