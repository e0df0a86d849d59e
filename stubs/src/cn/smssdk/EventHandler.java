/*
 * Stand-in for cn.smssdk.EventHandler (Mob SMSSDK), which no registry serves: the callbacks SMSSDK calls
 * for a registered handler. Subclasses override what they need and call super.
 */
package cn.smssdk;

public class EventHandler {

    /** Called once when the handler is registered. */
    public void onRegister() {
    }

    /** Called before an event's request is made. */
    public void beforeEvent(int event, Object data) {
    }

    /** Called with an event's outcome: result is SMSSDK.RESULT_COMPLETE or RESULT_ERROR (data a Throwable). */
    public void afterEvent(int event, int result, Object data) {
    }

    /** Called once when the handler is unregistered. */
    public void onUnregister() {
    }
}
