package com.mellador.tiptoe.api.entity

/** A hot topic offered for one chat type. */
class TalkTheme(val themeId: String? = null, val themeName: String? = null)
