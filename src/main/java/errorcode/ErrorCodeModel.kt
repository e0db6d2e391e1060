package errorcode

/**
 * The error codes shown to users for failed calls, so support can tell where a call failed:
 * the screen's scope, the kind of API, the API's number and the reason, as "SCOPE-C00799".
 */
object ErrorCodeModel {
    enum class ApiType(val letter: Char) { CDN('C') }

    /** The screen or flow the call belongs to. */
    class Scope(val code: String)

    fun createCode(type: ApiType, api: String, reason: String, scope: Scope): String = "${scope.code}-${type.letter}$api$reason"
}
