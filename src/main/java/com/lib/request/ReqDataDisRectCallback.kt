package com.lib.request

import android.content.Context
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type

/**
 * Retrofit callback that hands any response for a ResponseBody call on to Request.handleResponse
 * for decoding, and a failure to the callback's onFail.
 */
class ReqDataDisRectCallback<T>(
    val context: Context,
    val fileName: String,
    val callback: Request.Callback<T>,
    val beanType: Type
) : retrofit2.Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback.onFail(t)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val type: Type = TypeToken.getParameterized(JsonResult::class.java, beanType).type
        Request.handleResponse(context, fileName, response, callback, type)
    }
}
