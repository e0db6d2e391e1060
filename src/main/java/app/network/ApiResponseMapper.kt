package app.network

import retrofit2.HttpException
import retrofit2.Response

/** Turns a web API answer into its body; an HTTP failure or an empty body is thrown. */
object ApiResponseMapper {
    @JvmStatic
    fun <T> map(response: Response<T>): T {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body() ?: throw IllegalStateException("Empty body: ${response.raw().request.url}")
    }
}
