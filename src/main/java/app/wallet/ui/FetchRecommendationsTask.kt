package app.wallet.ui

import com.garravio.sdk.wallet.RecommendationsData
import retrofit2.Response

class FetchRecommendationsTask(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val transactionType: String,
    private val source: String?,
) : suspend () -> Response<RecommendationsData> {
    override suspend fun invoke(): Response<RecommendationsData> {
        // The transaction type and source pass through as strings, unparsed and unchecked here.
        return repo.api.api.getRecommendations(accessToken, userUuid, transactionType, source)
    }
}
