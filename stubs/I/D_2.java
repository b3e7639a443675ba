// Stand-in for the item type that SingletonListMapper holds.
package I;

public class D_2 {
}
