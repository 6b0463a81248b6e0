/*
 * A user tag's id and name, both nullable with null defaults.
 */
package com.mellador.tiptoe.api.entity

class UserTagInfo(val tagId: String? = null, val tagName: String? = null)
