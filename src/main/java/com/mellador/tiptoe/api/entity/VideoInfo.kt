/*
 * Serializable record of one video's media, publisher and counts; only likeStatus and unlock can
 * change after creation.
 */
package com.mellador.tiptoe.api.entity

import java.io.Serializable

class VideoInfo : Serializable {

    companion object {
        private const val serialVersionUID = -81L
    }

    val mediaId: String? = null//媒体ID

    val mediaTitle: String? = null//媒体标题

    val issuer: String? = null//发布者

    val issuerImgUrl: String? = null//发布者头像

    val mediaCoverUrl: String? = null//图片url

    val mediaUrl: String? = null//视频url

    val likeCount: Int = 0//点赞数

    var likeStatus: Int = 0//是否已经点赞

    val shareCount: Int = 0//分享数

    val downloadCount: Int = 0//下载数

    @Transient
    var unlock: Boolean = false//是否已经解锁
}
