package com.mellador.tiptoe.api.entity

/** advertShowType picks how ads show; openAppNum is how many app opens skip the ad. */
class AdsConfigInfo(val advertShowType: Int? = null, val openAppNum: Int = 0)
