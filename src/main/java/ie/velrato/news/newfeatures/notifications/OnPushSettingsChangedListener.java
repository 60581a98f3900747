/*
 * Hosting context implements this; NotificationsFragment passes its settings helper whenever push
 * settings differ.
 */
package ie.velrato.news.newfeatures.notifications;

import ie.velrato.news.helpers.PushNotificationSettingsHelper;

public interface OnPushSettingsChangedListener {
    public void pushSettingsChanged(PushNotificationSettingsHelper pushNotificationSettingsHelper);
}
