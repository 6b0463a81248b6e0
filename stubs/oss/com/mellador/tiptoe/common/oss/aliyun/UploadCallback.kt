/*
 * Stand-in for the app's Aliyun OSS upload callback (the OSS SDK and its bucket can't be had
 * here); ImageUploader in this folder reports through it.
 */
package com.mellador.tiptoe.common.oss.aliyun

abstract class UploadCallback {
    /** The uploaded pictures' URLs, in the order they were given. */
    abstract fun onSuccess(uploadSuccess: MutableList<String>)

    /** The paths that failed, or null when the failure is not per picture. */
    open fun onFailure(uploadError: MutableList<String>?) {}
}
