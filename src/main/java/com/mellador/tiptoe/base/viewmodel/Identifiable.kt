/*
 * Declares one method that returns an Int id for the implementing type.
 */
package com.mellador.tiptoe.base.viewmodel

interface Identifiable {
    fun id(): Int
}
