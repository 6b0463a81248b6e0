/*
 * Small replacement for the app's OSS image uploader (Aliyun OSS can't be had here): each picture
 * is posted to the stand-in server's "oss/upload" path (ApiConstants.BASE_URL), which stores it
 * and answers {code, msg, data: url}. Results come back on the main thread.
 */
package uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.mellador.tiptoe.api.ApiConstants
import com.mellador.tiptoe.common.oss.aliyun.UploadCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.Executors

class ImageUploader private constructor(context: Context) {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /** type tells the server what the pictures are for (1 avatar, 2 feedback). */
    fun upload(paths: List<String>, type: Int, callback: UploadCallback) {
        executor.execute {
            val urls = mutableListOf<String>()
            val failed = mutableListOf<String>()
            paths.forEach { path -> uploadOne(path, type)?.let { urls.add(it) } ?: failed.add(path) }
            main.post { if (failed.isEmpty()) callback.onSuccess(urls) else callback.onFailure(failed) }
        }
    }

    private fun uploadOne(path: String, type: Int): String? = try {
        val file = File(path)
        val base = ApiConstants.BASE_URL.trimEnd('/')
        val request = Request.Builder()
            .url("$base/oss/upload?type=$type&name=${file.name}")
            .post(file.asRequestBody("application/octet-stream".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
            if (json.get("code")?.asInt == 200) json.get("data")?.asString else null
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        @Volatile
        private var instance: ImageUploader? = null

        @JvmStatic
        fun getInstance(context: Context): ImageUploader =
            instance ?: synchronized(this) { instance ?: ImageUploader(context).also { instance = it } }
    }
}
