/*
 * Callback that receives an activity outcome, typed only as Object.
 */
package activityresult;

public interface ResultListener {
    void onActivityResult(Object outcome);
}
