package top.pritavel.freelancer.model

/**
 * The parameters that the server filled into a notification's text. The app shows the text itself
 * and reads none of them.
 */
class NotificationParams
