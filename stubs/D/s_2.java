// Stand-in for a list mapper's interface; a is its constant.
package D;

import java.util.List;

public interface s_2 {
    I.j_2 a = new I.j_2();

    List b(List list);

    I.j_2 a();
}
