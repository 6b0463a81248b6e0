package com.mellador.tiptoe.common.manager

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.mellador.tiptoe.common.entity.AddressInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @Test
    fun addressesLoadFromTheirAsset() {
        val loader = AddressDataLoader()
        loader.startLoading()
        val data = loader.addressData
        val guangdong = data.provinceNames.indexOf("广东")
        assertTrue(data.cityNamesByProvince.get(guangdong).contains("深圳"))
        val any = loader.unlimitedAddressData
        assertEquals("不限", any.provinceNames[0])
        assertEquals("不限", any.cityNamesByProvince.get(guangdong + 1)[0])
    }

    private fun place(name: String, line: String?) = Address(Locale.CHINA).apply {
        featureName = name
        line?.let { setAddressLine(0, it) }
        latitude = 22.54
        longitude = 113.95
    }

    @Test
    fun nearbySearchReturnsNamedPlacesOrEmpty() {
        val geocoder = shadowOf(PoiSearchV2.geocoder(RuntimeEnvironment.getApplication()))
        val at = AddressInfo().apply { latitude = 22.54; longitude = 113.95 }
        var result: String? = null
        val listener = object : PoiSearcher.PoiSearchListener {
            override fun onSearchSuccess(items: ArrayList<PoiItemV2>) { result = items.joinToString { it.title } }
            override fun onSearchFailed() { result = "failed" }
            override fun onSearchEmpty() { result = "empty" }
        }
        fun search(): String? {
            result = null
            PoiSearcher().searchNearby(at, 1, listener)
            val end = System.currentTimeMillis() + 5000
            while (result == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            return result
        }
        geocoder.setFromLocation(listOf(place("海岸城", "深圳市南山区文心五路"), place("", "无名路")))
        assertEquals("海岸城", search())
        geocoder.setFromLocation(listOf(place("无址", null)))
        assertEquals("empty", search())
    }

    @Test
    fun lastLocationIsTheNewerFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER to 1000L, LocationManager.NETWORK_PROVIDER to 1500L).forEach { (provider, time) ->
            manager.setProviderEnabled(provider, true)
            manager.setLastKnownLocation(provider, Location(provider).apply { this.time = time; latitude = 22.54; longitude = 113.95 })
        }
        assertEquals(LocationManager.NETWORK_PROVIDER, LastLocationFinder(app).findLastKnownLocation()!!.provider)
    }
}
