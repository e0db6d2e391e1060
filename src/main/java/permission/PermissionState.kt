package permission

/** Where a runtime permission stands. */
class PermissionState {
    enum class Status { Granted, Denied, PermanentlyDenied }
}
