// Stand-in for the plugin host's permission-result listener.
package p6;

public interface v_2 {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
