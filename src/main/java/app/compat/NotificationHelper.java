/*
 * Static one-line wrappers around Android platform calls. They create and look up two notification
 * channels by fixed IDs, register broadcast receivers with the not-exported flag, and set
 * StrictMode and JobInfo builder options in place. The channel getters return whatever
 * NotificationManager holds for those IDs, which is null until a channel with that ID has been
 * created with the manager. The create methods only build channel objects; registering them with
 * the manager happens elsewhere.
 */
package app.compat;

import messaging.LocalReceiver;

import commonutil.StateReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.StrictMode;

public abstract class NotificationHelper {
    public static NotificationChannel createFcmFallbackChannel(String name) {
        // The ID must match the one used in getFcmFallbackChannel.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createOfflineChannel() {
        // Low importance, so these notifications make no sound.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * This changes the builder in place and returns nothing, so the caller still has to build the
     * policy and install it.
     */
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * The ID here must match the one used in createOfflineChannel, or the lookup returns null.
     */
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    /**
     * This changes only this channel object. The manager sees the setting when the channel is
     * created from this object, so call it before that.
     */
    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Not exported, so other apps cannot send to this receiver; every register helper here
        // passes it.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * This makes the same registerReceiver call as registerNonExportedReceiver; the two take the
     * same argument types.
     */
    public static void registerNonExportedLocalReceiver(Context context, LocalReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNonExportedReceiver(Context context, LocalReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * This is the StateReceiver variant of the register helpers. Only the parameter type differs
     * from the others.
     */
    public static void registerTypedReceiver(Context context, StateReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean required) {
        // The job runs only when the battery is not low, if required is true.
        builder.setRequiresBatteryNotLow(required);
    }

    /**
     * Works the same way as setBatteryNotLow, but for storage. Passing false removes the
     * constraint from the job.
     */
    public static void setStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
}
