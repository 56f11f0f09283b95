package network

import okhttp3.Interceptor
import okhttp3.Response

/** Sends the player's uid with every request, in the "uid" header. */
class GameUidInterceptor(private val uid: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("uid", uid).build())
}
