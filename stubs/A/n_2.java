// Stand-in for a session's delegate type.
package A;

public class n_2 {
}
