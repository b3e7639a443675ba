/*
 * A unit of work run without arguments or a result.
 */
package videoencoder;

public interface SessionTask {
    void run();
}
