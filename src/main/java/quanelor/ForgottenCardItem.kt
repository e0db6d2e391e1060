/*
 * One forgotten member card in the bind list. It starts selected unless the caller says otherwise.
 */
package quanelor

internal data class ForgottenCardItem(
    val code: String,
    val title: String,
    val cardImageUrl: String,
    var isSelected: Boolean = true
) {
    /**
     * The label printed here differs from the class name, so log output carries that label.
     */
    override fun toString(): String =
        "ForgottenMemberCardItemWrapper(code=$code, title=$title, cardImageUrl=$cardImageUrl, isSelected=$isSelected)"
}
