package com.mellador.tiptoe.api.response

import com.mellador.tiptoe.api.ListData
import com.mellador.tiptoe.api.entity.VipConfigInfo

/** The VIP offers (items), with user comments and privilege descriptions for the page. */
class VipConfigData(
    val vipComment: List<String>? = null,
    val itemsPrivilegeDescNew: List<String>? = null
) : ListData<VipConfigInfo>()
