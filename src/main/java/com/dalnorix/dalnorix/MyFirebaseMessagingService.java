/*
 * Receives Firebase push messages and either refreshes an open chat screen or posts a system
 * notification. A title starting with "Message Send By" marks a chat message. If
 * Delegate.chatWebView is null or destroyed, the service shows a notification that opens
 * ChatWebView, and otherwise it makes that screen reload its chats. Every other message posts a
 * notification that opens SplashActivity.
 */
package com.dalnorix.dalnorix;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnorix.dalnorix.Common.Delegate;
import com.dalnorix.dalnorix.Mechanic.ChatWebView;
import com.dalnorix.dalnorix.SplashScreen.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {

        // Reads the title and body from the notification payload. getNotification() returns null
        // for data-only messages, so this method needs that payload to be present.
        String notification_title = remoteMessage.getNotification().getTitle();
        String notification_message = remoteMessage.getNotification().getBody();

            // The title prefix alone decides the chat case, so changing the title text the server
            // sends changes the routing here.
            if (notification_title.startsWith("Message Send By"))
            {
                // chat messages refresh the open chat screen instead of notifying
                if (Delegate.chatWebView == null || Delegate.chatWebView.isDestroyed()) {
                    sendNotification(notification_title, notification_message, "1");
                }
                else {
                    Delegate.chatWebView.getChats();
                }

            }
            else {
                sendNotification(notification_title, notification_message, "0");
            }




    }

    /**
     * tapTarget picks what a tap opens: "0" opens SplashActivity and any other value opens ChatWebView.
     */
    private void sendNotification(String messageTitle, String messageBody, String tapTarget) {

        String channelId = "channel-01";
        String channelName = "Channel Name";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Importance stays 0 before N and becomes IMPORTANCE_HIGH from N onward. It is only passed
        // to the channel created on O and later.
        int importance = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Recreating a channel with an existing id is allowed. Android keeps the user's
            // settings for it and updates only the name and description.
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // A fixed notification id makes each new notification replace the one already shown
        // instead of stacking beside it.
        int notificationId = 1;
        int requestCode = 11;
        Intent startApp;

        if (tapTarget.equals("0"))
        {
            startApp = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
        }
        else
        {
            startApp = new Intent(MyFirebaseMessagingService.this, ChatWebView.class);
        }

        // FLAG_ONE_SHOT with a fixed request code lets this PendingIntent be used for one tap
        // only.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                requestCode, startApp, PendingIntent.FLAG_ONE_SHOT);








        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,channelId)
                .setSmallIcon(R.mipmap.ic_lcon_logo)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(contentIntent);

        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

    }
}
