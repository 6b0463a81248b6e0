package com.mellador.tiptoe.common

import com.mellador.tiptoe.api.request.CompleteUserDataInfoBody

/** Keeps locally the profile fields the server has just accepted. */
fun User.saveUserData(body: CompleteUserDataInfoBody) {
    storeProfile(body.nickname, body.avatar, body.gender)
}
