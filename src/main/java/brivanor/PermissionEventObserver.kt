package brivanor

/** Asks for the permission the photo step needs. */
class PermissionEventObserver(private val launcher: BrivaNorResultLauncher) : (String?) -> Unit {
    override fun invoke(permission: String?) {
        if (permission != null) launcher.permissionLauncher.launch(permission)
    }
}
