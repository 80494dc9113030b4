package com.google.firebase.messaging;

import java.util.Map;

import unnamed.NotificationContent;

/**
 * Stand-in for a pushed message: its data payload, its sender and its notification payload,
 * read through the library's member names.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final String from;
    private final NotificationContent notification;

    public RemoteMessage(String from, Map<String, String> data, NotificationContent notification) {
        this.from = from;
        this.data = data;
        this.notification = notification;
    }

    /** The data payload, or null when the message has none. */
    public Map<String, String> getData() {
        return this.data;
    }

    /** The sender. */
    public String getFrom() {
        return this.from;
    }

    /** The notification payload, or null when the message has none. */
    public NotificationContent getNotification() {
        return this.notification;
    }
}
