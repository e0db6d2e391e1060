/*
 * Maps a string to its character count, for example "1234" to 4.
 */
package app.wallet.ui

private object StringLengthMapper : (String) -> Int {
    override fun invoke(value: String): Int = value.length
}
