/*
 * Converts Retrofit request and response bodies to and from JSON by handing each call to a
 * Gson-backed converter factory. That factory is built once from the given Gson, so both
 * directions share its settings.
 */
package converter

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/** Request and answer bodies as JSON through [gson]. */
class JsonConverterFactory(gson: Gson) : Converter.Factory() {
    private val delegate = GsonConverterFactory.create(gson)

    /**
     * Gson's factory accepts any type, so factories registered after this one are not reached.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
