package app.api

import app.network.ApiResponseMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The staff boards of [brands], [count] of them from [start]; a failed answer is thrown. */
class StaffBoardListCall(
    private val brands: List<String>,
    private val start: Int,
    private val count: Int,
) {
    suspend fun execute() = withContext(Dispatchers.IO) {
        val result = ApiResponseMapper.map(
            FtsApiServiceHolder.ftsApiService
                .getStaffBoardList(brands.joinToString(","), start, count)
        )
        if (result.returnCode != "API0001") throw IllegalStateException(result.message)
        result.data.orEmpty()
    }
}
