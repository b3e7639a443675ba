// Stand-in for the desugared library's ConcurrentHashMap: is java.util.concurrent's.
package j$.util.concurrent;

public class ConcurrentHashMap extends java.util.concurrent.ConcurrentHashMap {
}
