package loadresult

/** A load that went wrong: a [Failure] stops the screen, any other result is only told. */
open class ErrorResult(@JvmField val error: Throwable?) {
    class Failure(error: Throwable?) : ErrorResult(error)
}
