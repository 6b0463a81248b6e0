package com.mellador.tiptoe.common.utils

import android.graphics.Bitmap
import android.view.View
import com.flqy.baselibrary.StorageManager
import com.flqy.baselibrary.utils.ImageUtils
import java.io.File

/**
 * 将当前 View 绘制为指定配置（默认 ARGB_8888）的 Bitmap。
 *
 * 可选参数：
 * - scale：缩放比例，默认 1.0（不缩放）。
 * - config：位图配置，默认 Bitmap.Config.ARGB_8888。
 *
 * @return 绘制后的位图
 */
fun View.toBitmap(
    scale: Float = 1.0f,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888
): Bitmap {
    val bmp = ImageUtils.view2Bitmap(this, config)
    // Only exactly 1.0f skips scaling; any other value, even 0.999f, produces a separately scaled
    // bitmap.
    return if (scale == 1.0f) bmp else ImageUtils.scale(bmp, scale, scale, true)
}

/**
 * 将当前位图保存到应用缓存目录。
 *
 * 保存路径为 StorageManager.getInstance().getCacheDir() 下的文件，文件名由 [filename]
 * 或当前纳秒时间戳决定；文件扩展名由 [format] 决定。
 *
 * 可选参数：
 * - format：压缩输出格式，默认 Bitmap.CompressFormat.PNG。
 * - filename：保存后的文件名。为空时使用当前纳秒时间戳。
 *
 * @return 保存成功返回 [File]；写入失败返回 null。
 */
fun Bitmap.saveBitmapToCache(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    filename: String? = null
): File? {
    val dir = StorageManager.getInstance().getCacheDir()
    // Only null falls back to System.nanoTime(). The extension is always appended, so pass the
    // name without one; for example, "share" with JPEG becomes "share.jpg".
    val nameWithoutExt = (filename ?: System.nanoTime()).toString()
    // Same mapping as getFileExtension(): every format besides PNG and JPEG, including the WEBP
    // variants, is saved as .webp.
    val ext = when (format) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    }
    val file = File(dir, "$nameWithoutExt.$ext")
    // Quality is fixed at 100; PNG is lossless, and Android ignores this value for it.
    return if (ImageUtils.save(this, file, format, 100, true)) file else null
}

/**
 * 根据图片压缩格式返回文件扩展名，不包含点号。
 */
fun Bitmap.CompressFormat.getFileExtension(): String {
    return when (this) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpg"
        else -> "webp"
    }
}

/**
 * 将当前位图保存到 [filepath] 指定的位置。
 *
 * 文件名为 [filename]（为空时使用当前纳秒时间戳）加上由 [format] 决定的扩展名，
 * 以质量 100 写入。
 *
 * @param format Bitmap 压缩格式，默认 PNG
 * @param filepath 保存位置，可为空
 * @param filename 保存后的文件名，可为空
 * @return 保存成功返回 [File]，否则返回 null
 */
fun Bitmap.saveBitmapToFile(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    filepath: String? = null,
    filename: String? = null
): File? {
    val nameWithoutExt = (filename ?: System.nanoTime()).toString()
    val ext = format.getFileExtension()
    return ImageUtils.saveToPath(
        this,
        filepath,
        "$nameWithoutExt.$ext",
        format,
        100,
        true
    )
}


/**
 * 直接将当前 View 保存为文件。
 *
 * 本方法内部先通过 [toBitmap] 获取位图，再通过 [saveBitmapToFile] 写入 [filepath] 指定的位置并返回文件。
 *
 * 可选参数：
 * - scale：缩放比例，默认 1.0。
 * - config：位图配置，默认 Bitmap.Config.ARGB_8888。
 * - format：输出格式，默认 Bitmap.CompressFormat.PNG。
 * - filepath：保存位置。
 * - filename：保存后的文件名。为空时使用当前纳秒时间戳。
 *
 * @return 保存成功返回 [File]，失败返回 null。
 */
fun View.saveViewToFile(
    scale: Float = 1.0f,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    filepath: String? = null,
    filename: String? = null
): File? {
    // Scaling runs before encoding, so format and quality apply to the already scaled bitmap.
    return this.toBitmap(scale = scale, config = config)?.saveBitmapToFile(format, filepath, filename)
}

/**
 * 直接将当前 View 保存为文件。
 *
 * 本方法内部先通过 [toBitmap] 获取位图，再通过 [saveBitmapToCache] 写入缓存目录并返回文件。
 *
 * 可选参数：
 * - scale：缩放比例，默认 1.0。
 * - config：位图配置，默认 Bitmap.Config.ARGB_8888。
 * - format：输出格式，默认 Bitmap.CompressFormat.PNG。
 * - filename：保存后的文件名。为空时使用当前纳秒时间戳。
 *
 * @return 保存成功返回 [File]，失败返回 null。
 */
fun View.saveViewToCache(
    scale: Float = 1.0f,
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    filename: String? = null
): File? {
    return this.toBitmap(scale = scale, config = config)?.saveBitmapToCache(format, filename)
}
