/*
 * Fetches versioned node lists and downloadable resources over Retrofit and OkHttp, and shows
 * preview images on views. For node lists, newRetrofitReqData first replays any cached copy
 * through onResult, then requests fresh data, and handleResponse decodes it, passes it to
 * onUpgrade and stores it with its version. Downloads and previews each keep a lock-guarded map
 * keyed by url. The first caller for a url starts the work on the zip thread pool, and later
 * callers only join its list. Every request builds a new OkHttpClient and Retrofit through
 * buildClient and buildRetrofit.
 */
package com.lib.request

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.a13.launcher.allapps.ViewDrawableRunnable
import com.a13.launcher.widget.custom.ListRefreshRunnable
import com.a13.launcher.widget.custom.PreviewDownloadRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welrovan.android13.R
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class Request {
    interface DownloadCallback {
        fun onSuc()
    }

    /**
     * onResult receives nodes decoded from the local cached file, onUpgrade receives nodes decoded
     * from a network answer, and onFail receives transport, decoding or null-body errors.
     */
    interface Callback<T> {

        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        fun onFail(t: Throwable)
    }

    companion object {
        /**
         * Maps a preview zip url to the views waiting for it; weak references let a waiting view
         * be collected. All access in this class holds its lock.
         */
        @JvmField val previewViews = HashMap<String, ArrayList<WeakReference<View?>>>()
        /**
         * Maps a download url to the callbacks joined to the running download. Every read and
         * write here holds its lock.
         */
        private val downloadCallbacks = HashMap<String, java.util.ArrayList<DownloadCallback>>()

        /**
         * Decodes a node list answer with the given JsonResult type, then persists the raw text
         * and its version.
         */
        fun <T> handleResponse(
            context: Context,
            fileName: String,
            response: Response<ResponseBody>,
            callback: Callback<T>,
            type: Type
        ) {
            // Retrofit returns a null body for non-2xx answers, so those end in onFail with
            // "response is null".
            val body = response.body()
            if (body != null) {
                val s = body.string()
                // An empty body or an empty array "[]" ends the call quietly: no callback runs and
                // nothing is saved.
                if (s.isEmpty() || TextUtils.equals("[]", s)) {
                    return
                }
                // Formats the payload as a JSON object; the result is not used
                s.runCatching { JSONObject(this).toString(2) }
                // onUpgrade runs before saving. A missing version makes the !! throw after data
                // was already delivered and saved, and the catch turns it into onFail.
                s.runCatching {
                    val fromJson = Gson().fromJson<JsonResult<T>>(this, type)
                    fromJson.nodes?.let { callback.onUpgrade(it) }
                    PrefUtils.saveData(context, fileName, this)
                    PrefUtils.saveVersion(context, fromJson.version!!.toInt(), fileName)
                }.onFailure { callback.onFail(it) }
                return
            }
            callback.onFail(Throwable("response is null"))
        }

        /**
         * Fetches url into targetFile once, sharing one network call among concurrent callers of
         * the same url.
         */
        fun downloadResource(
            context: Context,
            url: String,
            targetFile: File,
            callback: DownloadCallback
        ) {
            // An empty url returns without calling the callback.
            if (url.isEmpty()) {
                return
            }
            // A non-empty existing file counts as done, and onSuc runs at once without any network
            // use.
            if (targetFile.exists() && targetFile.length() > 0) {
                callback.onSuc()
                return
            }
            val retrofit =
                buildRetrofit(
                    buildClient(context), "https://resources.example/"
                )
            val nodeService = retrofit.create(
                NodeService::class.java
            )
            // Only the first caller for a url starts the download. Later callers just join the
            // list shared with ListRefreshRunnable.
            // Locked, so a quick answer cannot free the url before the first callback has joined.
            synchronized(downloadCallbacks) {
            if (!downloadCallbacks.containsKey(url)) {
                val arrayList = ArrayList<DownloadCallback>()
                downloadCallbacks[url] = arrayList

                // The same arrayList is handed to ListRefreshRunnable, so callbacks added before
                // removal are the ones it sees.
                nodeService.downloadFile(url).enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        val body = response.body()
                        // The url is free again once its answer is in, so a failed download or write can be retried.
                        synchronized(downloadCallbacks) { downloadCallbacks.remove(url) }
                        // A null body or onFailure only frees the url, and the joined callbacks
                        // are not called.
                        if (body != null) {
                            ThreadPoolUtils.zipPoolExecutor().execute(
                                ListRefreshRunnable(
                                    targetFile,
                                    response,
                                    arrayList,
                                    callback
                                )
                            )
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        synchronized(downloadCallbacks) { downloadCallbacks.remove(url) }
                    }
                })
            }
            // Runs for the first caller too, so the starter's callback lands in the list it just
            // created.
            downloadCallbacks[url]?.add(callback)
            }
        }

        /**
         * Creates a new 50 MB disk cache under cacheDir/request_cache and a new client on each
         * call.
         */
        fun buildClient(context: Context): OkHttpClient {
            val diskCache = File(context.cacheDir, "request_cache")
            val cache = Cache(diskCache, 50L * 1024 * 1024)

            val okHttpBuilder = OkHttpClient().newBuilder()
            okHttpBuilder.cache(cache)
            okHttpBuilder.connectTimeout(30000, TimeUnit.MILLISECONDS)
            okHttpBuilder.readTimeout(30000, TimeUnit.MILLISECONDS)
            // Writes may take up to 300 s, ten times the 30 s connect and read limits.
            okHttpBuilder.writeTimeout(300000, TimeUnit.MILLISECONDS)
            // Application interceptors run in the order added: local server, net, no-net, unzip,
            // then decrypt.
            okHttpBuilder.addInterceptor(com.lib.request.interceptor.LocalServerInterceptor())
            okHttpBuilder.addInterceptor(NetInterceptor(context))
            okHttpBuilder.addInterceptor(
                NoNetInterceptor(
                    context
                )
            )
            okHttpBuilder.interceptors().add(UnzipInterceptor(context.applicationContext))
            okHttpBuilder.interceptors().add(DecryptInterceptor())
            val okHttpClient = okHttpBuilder.build()

            return okHttpClient
        }

        fun buildRetrofit(okHttpClient: OkHttpClient?, baseUrl: String): Retrofit {
            // Retrofit rejects a base url without a trailing slash, so "x/api" becomes "x/api/".
            val URL = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
            val mRetrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return mRetrofit
        }

        /**
         * Shows cached nodes first, then asks the server for an update and routes the answer
         * through handleResponse.
         */
        fun <T> newRetrofitReqData(
            context: Context,
            url: String,
            fileName: String,
            cookie: String,
            callback: Callback<T>,
            beanType: Type
        ) {
            val retrofit =
                buildRetrofit(buildClient(context), url)

            var nGson: JsonResult<T>?
            val filesDir = File(context.getExternalFilesDir(null), "res")
            // The cache file is external files dir/res/fileName. A missing file gives "", and then
            // no onResult runs.
            var nodes: String =
                if (File(filesDir, fileName).exists()) PrefUtils.readFile(File(filesDir, fileName)) else ""
            val newType = TypeToken.getParameterized(JsonResult::class.java, beanType).type
            // The stored version is read under fileName plus PrefUtils.VERSION_KEY_SUFFIX, with 0
            // as the default.
            var version =
                context.getSharedPreferences(PrefUtils.PREF_NAME, Context.MODE_PRIVATE)
                    .getInt(fileName + PrefUtils.VERSION_KEY_SUFFIX, 0)
            if (nodes.isNotEmpty()) {
                // A cached copy that fails to parse is ignored silently, and the stored version is
                // still sent.
                kotlin.runCatching {
                    nGson = Gson().fromJson<JsonResult<T>?>(nodes, newType)
                    nGson?.nodes?.let { callback.onResult(it) }
                }
            } else {
                // Without cached data the request starts from version 0
                version = 0
            }
            val nodeService = retrofit.create(
                NodeService::class.java
            )
            val listCall: Call<ResponseBody>
            // Without a cookie the plain url is fetched. With one, the cookie and version go to
            // getNodesWithVersion. Both branches share the same result handling.
            val callback1: retrofit2.Callback<ResponseBody> = if (cookie.isEmpty()) {
                listCall = nodeService.getNodes(url)
                object : retrofit2.Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onFail(t)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        handleResponse(context, fileName, response, callback, newType)
                    }
                }
            } else {
                listCall =
                    nodeService.getNodesWithVersion(cookie, version.toString())
                object : retrofit2.Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onFail(t)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        handleResponse(context, fileName, response, callback, newType)
                    }
                }
            }
            listCall.enqueue(callback1)
        }

        /**
         * Loads a file with Glide and posts the drawable to the view through ViewDrawableRunnable.
         * Load failures and clears leave the view unchanged.
         */
        @JvmStatic fun setLocalPreview(context: Context, view: View, file: File) {
            Glide.with(context).load(file).placeholder(null as Drawable?)
                .into(object : CustomViewTarget<View, Drawable>(view) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in Drawable>?
                    ) {
                        view.post(ViewDrawableRunnable(17, view, resource))
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {}
                })
        }

        /**
         * Shows the preview image name from the unpacked folder for urlZip, or queues a download
         * of urlZip while the view waits.
         */
        fun setPreview(context: Context, view: View, name: String, urlZip: String) {
            // An empty url or the text "null" clears the image or background and stops.
            if (urlZip.isEmpty() || urlZip == "null") {
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    view.setBackgroundDrawable(null)
                }
                return
            }
            val filesDir = File(context.getExternalFilesDir(null), "res")
            // For "pack/blue.zip?v1234567890", the "?" sits at index 13, and the text after the
            // first slash gives resVersion "blue". Up to 7 characters after "?" are appended, so
            // folderName is "bluev123456". Without "?", folderName is just resVersion.
            var end: Int = urlZip.indexOf("?")
            if (end == -1) {
                end = urlZip.length
            }
            var resVersion = urlZip.subSequence(urlZip.indexOf("/") + 1, end).toString()
            resVersion = resVersion.replace(".zip".toRegex(), "")
            var folderName = resVersion
            if (end < urlZip.length) {
                folderName += urlZip.subSequence(end + 1, (end + 8).coerceAtMost(urlZip.length))
            }
            val dir = PrefUtils.PREVIEW_DIR
            val folder1 = File(File(filesDir, dir), folderName)

            // Extensions are tried in the order png, 9.png, jpg, jpeg, svg. If none exists, the
            // svg path remains and is stored in the view's tag.
            var previewImage = File(folder1, "$name.png")
            if (!previewImage.exists()) {
                previewImage = File(folder1, "$name.9.png")
                if (!previewImage.exists()) {
                    previewImage = File(folder1, "$name.jpg")
                    if (!previewImage.exists()) {
                        previewImage = File(folder1, "$name.jpeg")
                        if (!previewImage.exists()) {
                            previewImage = File(folder1, "$name.svg")
                        }
                    }
                }
            }
            // Clearing both tags marks the view as no longer waiting on a download.
            if (previewImage.exists()) {
                view.setTag(
                    R.id.preview_tag_id,
                    null
                )
                view.setTag(R.id.preview_tag_file_path, null)
                setLocalPreview(context, view, previewImage)
            } else {
                // Removes other downloaded versions of this resource
                val list = File(filesDir, dir).listFiles(
                    FilenameFilter { _: File?, child: String? ->
                        child != null && child.contains(resVersion + "v") && child != folderName
                    })
                list?.forEach { PrefUtils.deleteDir(it) }
                if (view is ImageView) {
                    view.setImageDrawable(null)
                } else {
                    ViewCompat.setBackground(view, null)
                }
                // The first view for urlZip creates the list and falls through to start the
                // download. Later views only join the list and return, so each url downloads once
                // at a time.
                synchronized(previewViews) {
                    if (previewViews.containsKey(urlZip)) {
                        val viewsList = previewViews[urlZip]
                        // The tags record on the view which url it awaits and the file path
                        // expected once it is unpacked.
                        view.setTag(R.id.preview_tag_id, urlZip)
                        view.setTag(R.id.preview_tag_file_path, previewImage.path)
                        viewsList!!.add(WeakReference(view))
                        return
                    } else {
                        val views = ArrayList<WeakReference<View?>>()
                        view.setTag(R.id.preview_tag_id, urlZip)
                        view.setTag(R.id.preview_tag_file_path, previewImage.path)
                        views.add(WeakReference(view))
                        previewViews[urlZip] = views
                    }
                }
                ThreadPoolUtils.zipPoolExecutor()
                    .execute(PreviewDownloadRunnable(urlZip, 8, folder1, context))
            }
        }
    }

}
