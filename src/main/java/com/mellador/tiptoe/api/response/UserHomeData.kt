package com.mellador.tiptoe.api.response

/** The signed-in user's account as the server keeps it; userVipInfo is null for a non-member. */
class UserHomeData(
    val userToken: String? = null,
    val uniqueId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    val phoneNumber: String? = null,
    val intimacy: Int = 0,
    /** AI searches left to a non-member. */
    val aiSearchFreeCount: Int = 0,
    val newRegister: Int = 0,
    val userVipInfo: UserVipInfo? = null
) {
    fun isNewRegister(): Boolean = newRegister == 1

    /** vipLevel 1 is a lifetime membership; others end at vipExpiredTime (ms). */
    class UserVipInfo(val vipLevel: Int = 0, val vipExpiredTime: Long = 0)
}
