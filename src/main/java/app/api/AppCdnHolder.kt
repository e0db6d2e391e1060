/*
 * Mutable singleton slot for the CDN service; it stays null until assigned.
 */
package app.api

import com.torlanix.retrofit.apiservice.AppCdnService

object AppCdnHolder {
    var appCdnService: AppCdnService? = null
}
