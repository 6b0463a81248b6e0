package com.mellador.tiptoe.api.entity

import com.mellador.tiptoe.api.PagedList
import com.mellador.tiptoe.api.response.SurgeryInfo

/**
 * 手术列表信息
 */
data class SurgeryInfoList(val surgeryInfo: List<SurgeryInfo>?): PagedList<SurgeryInfo>()
