package com.mellador.tiptoe.api.response

/** One talk-skill result: its lines (positionList), in order. */
class SurgeryInfo(val title: String? = null, val positionList: List<Item>? = null) {
    /** One line; key tells its speaker and positionInList where it sits (first, middle, last). */
    class Item(val value: String? = null, val key: Int? = null, val positionInList: Int = 0)
}
