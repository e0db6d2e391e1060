package permissioninfo

/** A refused permission; [permanent] when the system will not ask again. */
class PermissionDenial(@JvmField val permission: String, @JvmField val permanent: Boolean)
