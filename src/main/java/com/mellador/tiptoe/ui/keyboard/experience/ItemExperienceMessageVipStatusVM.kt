package com.mellador.tiptoe.ui.keyboard.experience

import com.mellador.tiptoe.common.User

/**
 * An answer row of the try-out chat, which differs for members.
 */
class ItemExperienceMessageVipStatusVM : ItemExperienceMessageVM() {
    val isVip: Boolean
        get() = User.get().isVip()
}
