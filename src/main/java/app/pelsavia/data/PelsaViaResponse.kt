package app.pelsavia.data

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so this is null when pelsaVia is missing.
 */
data class PelsaViaResponse(
    @SerializedName("pelsaVia")
    val pelsaVia: PelsaViaEntity,
)
