/*
 * Downloads image URLs in parallel into an Images folder under the public Downloads directory,
 * reporting one result per URL. downloadAll creates the folder and submits each URL to a
 * five-thread pool, where downloadTask runs downloadImage, stores its result in a shared
 * synchronized map and counts down a latch that downloadAll awaits for up to five seconds.
 */
package com.mellador.tiptoe.common.utils

import android.os.Environment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ImageDownloader {

    private val downloadDirectory =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Images")
    private val okHttpClient = OkHttpClient()
    private val executorService: ExecutorService = Executors.newFixedThreadPool(5) // 使用固定大小的线程池

    /**
     * Non-2xx responses give a failed result carrying the HTTP code, and IOExceptions give one
     * carrying their message; other exceptions pass up to downloadTask.
     */
    private fun downloadImage(url: String): DownloadResult {
        var fos: FileOutputStream? = null
        var response: Response? = null
        try {
            val request = Request.Builder().url(url).build()
            response = okHttpClient.newCall(request).execute()
            if (!response.isSuccessful) {
                return DownloadResult(url, false, "HTTP error: ${response.code}")
            }

            val responseBody = response.body!!
            val inputStream = responseBody.byteStream()
            // Keeps the text after the last slash, so a URL ending in /img/cat.png writes cat.png,
            // and URLs sharing that last segment write the same file.
            val fileName = url.substring(url.lastIndexOf('/') + 1) // 提取图片文件名
            val file = File(downloadDirectory, fileName)
            fos = FileOutputStream(file)

            val buffer = ByteArray(1024)
            var len: Int
            while (inputStream.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            return DownloadResult(url, true, null)
        } catch (e: IOException) {
            return DownloadResult(url, false, e.message)
        } finally {
            fos?.close()
            // Hands the connection back to the pool, whether the body was read or not.
            response?.close()
        }
    }

    private fun downloadTask(downloader: ImageDownloader, url: String, results: MutableMap<String, DownloadResult>, latch: CountDownLatch) {
        try {
            results[url] = downloader.downloadImage(url)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Counts down even when downloadImage throws, so the wait in downloadAll is not held
            // by a failed task; that URL gets no entry in results.
            latch.countDown()
        }
    }

    suspend fun downloadAll(imageUrls: List<String>): Map<String, DownloadResult> {
        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs()
        }

        // One count per URL, so an empty list gives zero and await returns at once with an empty
        // map.
        val latch = CountDownLatch(imageUrls.size)
        // Written from several pool threads at once
        val results: MutableMap<String, DownloadResult> =
            Collections.synchronizedMap(LinkedHashMap<String, DownloadResult>())

        // 直接提交下载任务到线程池执行
        imageUrls.forEach { url ->
            executorService.execute { downloadTask(this, url, results, latch) }
        }

        // On timeout the map holds only the finished downloads, while the other tasks keep running
        // and may add entries to it later.
        latch.await(5000, TimeUnit.MILLISECONDS) // 等待所有下载任务完成或超时
        executorService.shutdown() // 关闭线程池

        return results
    }


}
