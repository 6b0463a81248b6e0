/*
 * A city's code and display name, both nullable with null defaults.
 */
package com.mellador.tiptoe.api.entity

class CityInfo(val cityCode: String? = null, val cityName: String? = null)
