package app.wallet.ui

class FetchRecommendationsTask(
    private val repo: WalletRepo,
    private val member: String,
    private val lat: String,
    private val long: String,
    private val radius: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        // Coordinates and radius pass through as strings, unparsed and unchecked here.
        return repo.api.getApi().getRecommendations(member, lat, long, radius)
    }
}
