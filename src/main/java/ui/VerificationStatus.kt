package ui

/** Where the wallet's login stands after its multipass login. */
enum class VerificationStatus {
    Verified,
    LoginVerificationRequired,
    SystemError,
}
