package com.mellador.tiptoe.api.response

/** How many AI coins one use of a feature costs. */
class AICoinConsumeRule(val consumeType: Int = 0, val consumeNum: Int = 0)
