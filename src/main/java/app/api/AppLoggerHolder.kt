/*
 * Mutable singleton slot for the logger service; it stays null until assigned.
 */
package app.api

import com.torlanix.retrofit.apiservice.AppLoggerService

object AppLoggerHolder {
    var appLoggerService: AppLoggerService? = null
}
