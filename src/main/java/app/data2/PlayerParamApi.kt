/*
 * Declares one suspending GET of player parameters, with the body decoded into ParkingInfo.
 */
package app.data2

import retrofit2.http.GET

interface PlayerParamApi {
    @GET("v1/player_param")
    suspend fun getPlayerParams(): ParkingInfo
}
