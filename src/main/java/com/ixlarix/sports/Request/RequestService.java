/*
 * A Retrofit interface. Each method returns an unexecuted Call for a path relative to the base URL
 * of the Retrofit instance, with its parameters added as URL query values under the given keys.
 */
package com.ixlarix.sports.Request;

import com.ixlarix.sports.Model.FeedModel;
import com.ixlarix.sports.Model.League;
import com.ixlarix.sports.Model.LiveScore;
import com.ixlarix.sports.Model.Standing;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestService {


    @GET("prioLeague-android")
    Call<List<League>> getAllLeagues();

    /**
     * Pages through news: "max-results" caps the items returned and "start-index" sets where the
     * page begins.
     */
    @GET("default")
    Call<FeedModel> getAllNews (@Query("alt") String altSet , @Query("max-results") int limit, @Query("start-index") int startIndex);

    @GET("standing")
    Call<List<Standing>> getAllStandings(@Query("token") String token , @Query("lid") String leagueId,@Query("sid") String seasonId);

    /**
     * The token and the isCrypt flag go out as query values; isCrypt is sent as "true" or "false".
     */
    @GET("live")
    Call<List<LiveScore>> getLiveScore(@Query("token") String token , @Query("isCrypt") boolean isCrypt);
}
