package com.lib.request

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Retrofit callback that hands any response for a ResponseBody call on to Request.handleResponse
 * for decoding.
 */
class ReqDataDisRectCallback : retrofit2.Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // No callback is available to report the failure to
        throw NullPointerException()
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val type: Type = TypeToken.getParameterized(JsonResult::class.java, null as Type?).type
        Request.handleResponse<Any?>(null!!, null!!, response, null!!, type)
    }
}
