package com.mellador.tiptoe.api.entity

/** The relationship named for intimacy values from min to max. */
class IntimacyRelationship(val min: Int = 0, val max: Int = 0, val relationship: String? = null)
