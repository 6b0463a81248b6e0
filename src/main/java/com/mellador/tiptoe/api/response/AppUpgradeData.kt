package com.mellador.tiptoe.api.response

/** The server's answer to the update check at start: needUpdate is 1 when a newer app is offered. */
class AppUpgradeData(val needUpdate: Int = 0)
