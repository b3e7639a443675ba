/*
 * Builds readable text for a constructor, for use in messages.
 */
package reflection;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionHelper {
    /**
     * The constructor as "Class(ParamType, ...)".
     */
    public static String describe(Constructor constructor) {
        // For a nested class with no parameters this gives text such as 'pkg.Outer$Inner()';
        // getName keeps the $, while parameters use simple names joined by comma and space.
        StringJoiner params = new StringJoiner(", ", constructor.getDeclaringClass().getName() + "(", ")");
        for (Class type : constructor.getParameterTypes()) {
            params.add(type.getSimpleName());
        }
        return params.toString();
    }
}
