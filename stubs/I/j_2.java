// Stand-in for the type of D.s_2's constant.
package I;

public class j_2 {
}
