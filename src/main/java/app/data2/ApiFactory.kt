/*
 * Builds a Retrofit implementation of PlayerParamApi whose HTTP client first applies a
 * GameUidInterceptor built with the given uid. In debuggable builds, the client also logs request
 * and response headers.
 */
package app.data2

import android.util.Log
import com.cyterix.funnyurdujokes.app.App
import kotlinx.serialization.json.Json
import network.GameUidInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object ApiFactory {
    fun createApi(gameUid: String): PlayerParamApi {
        val clientBuilder = OkHttpClient.Builder()
            .addInterceptor(GameUidInterceptor(gameUid))

        if (App.isDebuggable) {
            clientBuilder.addInterceptor(
                HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }
                    .apply { level = HttpLoggingInterceptor.Level.HEADERS }
            )
        }

        // ignoreUnknownKeys lets the response carry extra fields without failing.
        // coerceInputValues replaces a null sent for a non-nullable optional property, such as
        // coins, with that property's default.
        val jsonConfig = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        val contentType = "application/json".toMediaType()

        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("player.api.url", "https://backend.example/"))
            .client(clientBuilder.build())
            .addConverterFactory(jsonConfig.asConverterFactory(contentType))
            .build()

        return retrofit.create(PlayerParamApi::class.java)
    }
}
