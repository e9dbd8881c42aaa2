package com.lib.request.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NodeService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    Call<ResponseBody> getNodes(@Url String url);

    /** The nodes of a list newer than version, relative to the base URL. */
    @GET("nodes")
    Call<ResponseBody> getNodesWithVersion(@Query("cookie") String cookie, @Query("version") String version);
}
