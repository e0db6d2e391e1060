package app.wallet.ui

/** What the device's biometrics answered: its state, or how a prompt ended. */
enum class BiometricResult {
    Success,
    DeviceNotSupported,
    NeedUserSetting,
    TemporaryError,
    CurrentError,
    Cancel,
    ResetBiometrics,
}
