package thirdparty

/** A third-party pay app; the same as [statistics.AppInfo], which AppConfig.getAppInfo gives. */
typealias AppInfo = statistics.AppInfo
