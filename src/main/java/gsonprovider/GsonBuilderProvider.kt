package gsonprovider

import com.google.gson.GsonBuilder

/** The Gson set-up of the app's JSON: nulls are written, so the web API sees every field. */
object GsonBuilderProvider {
    fun get(): GsonBuilder = GsonBuilder().serializeNulls()
}
