package app.pelsavia.data

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent keys null. The JSON key materialList fills pelsaViaItemList.
 */
data class PelsaViaEntity(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val pelsaViaItemList: List<PelsaViaItem>?,
)
