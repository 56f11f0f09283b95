package app.async

/** A Retrofit call whose result type does not matter here. */
typealias ServiceCall = retrofit2.Call<*>
