package com.mellador.tiptoe.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app-wide scope: never cancelled, and one failed child leaves the others running. */
class AppCoroutineScope(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + context
}
