/*
 * Finds where an address finally leads after redirects. The plain executeRequest uses an OkHttp
 * client with redirects off, follows each Location header itself and hands the last address to the
 * callback on a background thread. The Context overload loads the address in a fresh WebView and
 * reports the page address once loading finishes. isUrlAccessible follows 302s synchronously and
 * returns whether a 200 is reached.
 */
package com.garrodex.lemonmusic.api

import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

//发送请求，检测302跳转
object Http302Utils {

    // 定义一个OkHttpClient对象
    private val client = OkHttpClient.Builder()
        .followRedirects(false) // 禁止重定向
        .build()

    //请求链接，遇到302跳转时继续请求跳转地址
    private fun followRedirects(url: String, callback: (String) -> Unit) {
        // 创建一个请求对象
        val request = Request.Builder()
            .url(url)
            .build()

        //使用OkHttpClient对象发送请求
        client.newCall(request).enqueue(object : Callback {
            // A failed hop reports the address it tried, so the caller still gets the last address
            // reached.
            override fun onFailure(call: Call, e: IOException) {
                // 处理请求失败的情况
                callback(call.request().url.toString())
            }

            override fun onResponse(call: Call, response: Response) {
                // 处理获取到的响应内容
                val redirectUrl = response.header("Location")?.let { call.request().url.resolve(it)?.toString() }
                response.close()
                redirectUrl?.apply {
                    followRedirects(this, callback)
                } ?: callback(url)
            }
        })
    }

    //加载302跳转
    private fun loadUrlWithRedirects(
        webView: WebView,
        url: String,
        callback: (String) -> Unit
    ) {
        webView.webViewClient = object : WebViewClient() {
            // The empty script is evaluated only so the callback runs afterwards, and webView.url
            // gives the address the page ended on, falling back to the requested one.
            override fun onPageFinished(view: WebView, url: String) {
                view.evaluateJavascript("") {
                    callback(webView.url ?: url)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError,
            ) {
                // A main-frame error reports an empty string instead of an address.
                if (request.isForMainFrame) callback("")
            }
        }
        webView.loadUrl(url)
    }

    private fun setupWebView(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true tells the WebView that the app handles the navigation, so the
                // WebView does not load that address itself.
                return true
            }
        }
    }

    /**
     * 发送HTTP请求，要是有302跳转，自动跳转
     */
    fun executeRequest(
        context: Context,
        url: String,
        callback: (String) -> Unit
    ) {
        // WebView objects must be created and used on the main thread, so this overload must be
        // called there.
        val webView = WebView(context)

        setupWebView(webView)

        loadUrlWithRedirects(webView, url, callback)
    }

    /**
     * 发送HTTP请求，要是有302跳转，自动跳转
     */
    fun executeRequest(url: String, callback: (String) -> Unit) {
        // Only building and enqueuing the first request runs inside this try; an invalid address
        // throws there, is printed, and the callback is never called.
        try {
            followRedirects(url, callback)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Blocks the calling thread, so it cannot run on Android's main thread; a 302 leading to a 200
     * gives true, while 301, 307 or 404 give false.
     */
    fun isUrlAccessible(urlString: String): Boolean {
        try {
            //创建一个URL对象
            val url = URL(urlString)
            //打开一个HttpURLConnection连接
            val connection = url.openConnection() as HttpURLConnection
            //设置请求方法为GET
            connection.requestMethod = "GET"
            //禁止自动重定向
            connection.instanceFollowRedirects = false
            //获取响应码
            val responseCode: Int
            val location: String?
            try {
                responseCode = connection.responseCode
                //获取重定向的URL
                location = connection.getHeaderField("Location")
            } finally {
                connection.disconnect()
            }
            //判断响应码是否为200，如果是，说明链接可访问
            if (responseCode == 200) {
                return true
            }
            //判断响应码是否为302，如果是，说明链接有302跳转
            else if (responseCode == 302) {
                //判断重定向的URL是否可访问
                return isUrlAccessible(location!!)
            }
            //否则，说明链接不可访问
            else {
                return false
            }
        } catch (e: IOException) {
            //捕获IOException异常，说明发生了网络错误，链接不可访问
            e.printStackTrace()
            return false
        }
    }


}
