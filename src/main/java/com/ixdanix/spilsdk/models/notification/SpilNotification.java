package com.ixdanix.spilsdk.models.notification;

/**
 * This class holds the Notification data.
 *
 */
public class SpilNotification {
	private String destination;
	/**
	 * This numeric id is separate from uniqueNotificationId and stays 0 unless setId is called.
	 */
	private int id;
	/**
	 * Destination, dismissed and notificationData are not set by the constructor. They start as
	 * null, false and null.
	 */
	private boolean dismissed;
	private String message;
	private String notificationData;
	private String title;
	private String uniqueNotificationId;

	/**
	 * Constructor for SpilNotification
	 * 
	 * @param title
	 *            The title of the Notification that will be shown to the user.
	 * @param uniqueNotificationId
	 *            The ID of the Notification that you send with the original
	 *            message.
	 * @param message
	 *            The description of the Notification that will be shown to the
	 *            user
	 */
	public SpilNotification(final String title, final String message,
			final String uniqueNotificationId) {
		// Arguments arrive in the order title, message, unique ID. Swapping the two trailing
		// strings still compiles but mixes the fields.
		this.title = title;
		this.message = message;
		this.uniqueNotificationId = uniqueNotificationId;
	}

	public String getDestination() {
		return destination;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public String getNotificationData() {
		return notificationData;
	}

	public String getTitle() {
		return title;
	}

	public String getUniqueNotificationId() {
		return uniqueNotificationId;
	}

	public boolean isDismissed() {
		return dismissed;
	}

	public void setDestination(final String destination) {
		this.destination = destination;
	}

	/**
	 * Only this setter changes the flag, which starts false.
	 */
	public void setDismissed(final boolean dismissed) {
		this.dismissed = dismissed;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setNotificationData(final String notificationData) {
		this.notificationData = notificationData;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public void setUniqueNotificationId(final String uniqueNotificationId) {
		this.uniqueNotificationId = uniqueNotificationId;
	}

}
