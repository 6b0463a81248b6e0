/*
 * Creates the app's two notification channels once and builds and posts notifications on them.
 * getInstance returns one shared instance. Its constructor registers a low-importance "other"
 * channel without a badge and a high-importance "system" channel with a badge, but only on API 26
 * and above. Callers get a builder from buildOtherNotification or buildSystemNotification, which
 * already has the app name as title, the current time, and the launcher icon in both sizes. They
 * add their content, build it, and hand it to notify with an id of their choice.
 */
package com.mellador.tiptoe.common.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.flqy.baselibrary.BaseApp;
import com.mellador.tiptoe.R;

/**
 * 通知帮助类
 */
public class NotificationHelper {

    /**
     * 其他消息渠道
     */
    private static final String OTHER_CHANNEL_ID = "other";
    private static final String OTHER_CHANNEL_NAME = "其他消息";
    /**
     * TargetApi only silences lint; the constant is inlined at compile time, so reading it on
     * older devices does no harm.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static final int OTHER_IMPORTANCE = NotificationManager.IMPORTANCE_MIN;

    /**
     * 系统消息渠道
     */
    private static final String SYSTEM_CHANNEL_ID = "system";
    private static final String SYSTEM_CHANNEL_NAME = "系统通知";
    @TargetApi(Build.VERSION_CODES.O)
    private static final int SYSTEM_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;

    /**
     * This runs once, when the holder class is initialised, so the channels are registered before
     * any builder is returned.
     */
    private NotificationHelper() {
        createChannels();
    }

    private void createChannels() {
        // Channels do not exist before API 26, and NotificationCompat ignores the channel id on
        // those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        // 其他消息渠道
        createChannel(OTHER_CHANNEL_ID, OTHER_CHANNEL_NAME, OTHER_IMPORTANCE, false);

        // 系统消息渠道
        createChannel(SYSTEM_CHANNEL_ID, SYSTEM_CHANNEL_NAME, SYSTEM_IMPORTANCE, true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance, boolean isShowBadge) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        notificationChannel.setShowBadge(isShowBadge); // 设置显示角标
        // The manager is looked up from the application context, so the helper holds no reference
        // to any activity.
        NotificationManager notificationManager = (NotificationManager) BaseApp.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Builds against one of the two channel ids above; an id that was never registered leaves the
     * notification unshown on API 26 and above.
     */
    public NotificationCompat.Builder buildNotification(String channelId) {
        Context context = BaseApp.getContext();
        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    }

    /**
     * Posting again with the same id replaces the earlier notification. If the manager cannot be
     * obtained, the call does nothing.
     */
    public void notify(int id, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) BaseApp.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(id, notification);
        }
    }

    public static NotificationHelper getInstance() {
        return SingletonHolder.get();
    }

    public NotificationCompat.Builder buildOtherNotification() {
        return buildNotification(OTHER_CHANNEL_ID);
    }

    public NotificationCompat.Builder buildSystemNotification() {
        return buildNotification(SYSTEM_CHANNEL_ID);
    }

    /**
     * The JVM initialises this class lazily on the first get call, and only once, so INSTANCE is
     * built once, when first needed.
     */
    private static class SingletonHolder {
        private static final NotificationHelper INSTANCE = new NotificationHelper();

        static NotificationHelper get() {
            return INSTANCE;
        }
    }
}
