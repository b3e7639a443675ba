/*
 * Supplies an executor, typed as Object for the caller.
 */
package executorsupply;

public interface ExecutorSupplier {
    Object getExecutor();
}
