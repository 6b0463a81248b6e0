/*
 * Tests the place helpers under Robolectric: the address asset and its variant with a 不限 entry,
 * PoiSearcher's nearby search over a shadowed geocoder, and LocationFinder and LastLocationFinder
 * over a shadowed LocationManager. AnsweringGeocoder replaces Geocoder for two tests, so each
 * fix's latitude picks its answer and any call on the main thread is noted. locations() grants the
 * permission and enables GPS and network before a test feeds fixes with simulateLocation. The main
 * looper is then idled, or polled until the listener hears back.
 */
package com.mellador.tiptoe.common.manager

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.mellador.tiptoe.common.entity.AddressInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowGeocoder
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    @Test
    fun addressesLoadFromTheirAsset() {
        // The data is read right after startLoading, so loading must be complete by the time it
        // returns.
        val loader = AddressDataLoader()
        loader.startLoading()
        val data = loader.addressData
        // A province and its city list share the same index.
        val guangdong = data.provinceNames.indexOf("广东")
        assertTrue(data.cityNamesByProvince.get(guangdong).contains("深圳"))
        val any = loader.unlimitedAddressData
        assertEquals("不限", any.provinceNames[0])
        // The unlimited data puts 不限 first among the provinces, which shifts 广东 up one index, for
        // example from 5 to 6. Its city list also begins with 不限.
        assertEquals("不限", any.cityNamesByProvince.get(guangdong + 1)[0])
    }

    /**
     * Builds a geocoder result with a feature name, an optional first address line and fixed
     * coordinates.
     */
    private fun place(name: String, line: String?) = Address(Locale.CHINA).apply {
        featureName = name
        line?.let { setAddressLine(0, it) }
        latitude = 22.54
        longitude = 113.95
    }

    @Test
    fun nearbySearchReturnsNamedPlacesOrEmpty() {
        // The Geocoder that PoiSearchV2 hands out is shadowed, so each search answers with what
        // setFromLocation was last given.
        val geocoder = shadowOf(PoiSearchV2.geocoder(RuntimeEnvironment.getApplication()))
        val at = AddressInfo().apply { latitude = 22.54; longitude = 113.95 }
        var result: String? = null
        val listener = object : PoiSearcher.PoiSearchListener {
            override fun onSearchSuccess(items: ArrayList<PoiItemV2>) { result = items.joinToString { it.title } }
            override fun onSearchFailed() { result = "failed" }
            override fun onSearchEmpty() { result = "empty" }
        }
        // Clears the result, starts one search and polls for up to 5 s. The main looper is idled
        // on each step so a posted callback is delivered.
        fun search(): String? {
            result = null
            PoiSearcher().searchNearby(at, 1, listener)
            val end = System.currentTimeMillis() + 5000
            while (result == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            return result
        }
        // Of the two places, only the one with a non-empty name is expected in the result.
        geocoder.setFromLocation(listOf(place("海岸城", "深圳市南山区文心五路"), place("", "无名路")))
        assertEquals("海岸城", search())
        // A named place with no address line leaves nothing to report, so the listener hears
        // onSearchEmpty.
        geocoder.setFromLocation(listOf(place("无址", null)))
        assertEquals("empty", search())
        // No search service: the caller hears of the failure.
        ShadowGeocoder.setIsPresent(false)
        assertEquals("failed", search())
    }

    /** A geocoder for the finders' own Geocoder instances: answers by latitude, notes the main thread. */
    @Implements(Geocoder::class)
    class AnsweringGeocoder {
        companion object {
            /**
             * Static, so the test and every shadow instance share one map; keys are the fix's
             * latitude.
             */
            val answers = ConcurrentHashMap<Double, List<Address>>()
            /**
             * Volatile because the shadow may run on a worker thread while the test thread reads
             * the flag.
             */
            @Volatile var askedOnMain = false
        }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            // Only records a call on the main thread; the call still gets its answer.
            if (Looper.myLooper() == Looper.getMainLooper()) askedOnMain = true
            return answers[latitude] ?: emptyList()
        }
    }

    /**
     * Grants fine location and enables both the GPS and the network provider.
     */
    private fun locations(): org.robolectric.shadows.ShadowLocationManager {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        return manager
    }

    /**
     * Stamped with the current time; the latitude selects AnsweringGeocoder's answer.
     */
    private fun fix(provider: String, latitude: Double) = Location(provider).apply {
        this.latitude = latitude; longitude = 113.95; time = System.currentTimeMillis()
    }

    /**
     * An address with a province and no city.
     */
    private fun province(name: String?) = Address(Locale.CHINA).apply { adminArea = name; latitude = 22.54; longitude = 113.95 }

    @Test
    @Config(shadows = [AnsweringGeocoder::class])
    fun lastLocationTakesAnAddressWithoutCityAndStops() {
        val manager = locations()
        AnsweringGeocoder.answers[22.54] = listOf(province("广东省"))
        // Starts listening first; the fix sent below arrives afterwards.
        LastLocationFinder(RuntimeEnvironment.getApplication()).findLastKnownLocation()
        manager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 22.54))
        shadowOf(Looper.getMainLooper()).idle()
        // An address with only a province is accepted, and afterwards no location listener stays
        // registered.
        assertTrue(manager.locationUpdateListeners.isEmpty())
    }

    @Test
    @Config(shadows = [AnsweringGeocoder::class])
    fun locateReportsTheFirstAddressOnce() {
        val manager = locations()
        val events = mutableListOf<String>()
        val listener = object : LocationFinder.AddressListener {
            override fun onSuccess(addressInfo: AddressInfo) { events += "success ${addressInfo.province}" }
            override fun onFailure() { events += "failure" }
        }
        // Sets the answers for latitudes 22.54 and 22.55, starts locate, then sends a GPS fix at
        // 22.54 followed by a network fix at 22.55. It waits up to 5 s for a first event, then 200
        // ms more with a final idle, so a second report would also be caught.
        fun locate(gps: List<Address>, network: List<Address>): List<String> {
            events.clear()
            AnsweringGeocoder.answers[22.54] = gps
            AnsweringGeocoder.answers[22.55] = network
            LocationFinder().locate(listener)
            shadowOf(Looper.getMainLooper()).idle()
            manager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 22.54))
            manager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 22.55))
            val end = System.currentTimeMillis() + 5000
            while (events.isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idle()
            return events.toList()
        }
        // Both fixes have an address: it is reported and stored once.
        assertEquals(listOf("success 广东省"), locate(listOf(province("广东省")), listOf(province("广东省"))))
        // The first fix has none: the other fix's address is still reported.
        assertEquals(listOf("success 广东"), locate(emptyList(), listOf(province("广东"))))
        // The geocoder blocks, so it is never asked on the main thread.
        assertFalse(AnsweringGeocoder.askedOnMain)
    }

    @Test
    fun pendingLocateComesOffTheProviders() {
        val manager = locations()
        var failed = false
        val listener = object : LocationFinder.AddressListener {
            override fun onSuccess(addressInfo: AddressInfo) {}
            override fun onFailure() { failed = true }
        }
        // Released before any fix
        val finder = LocationFinder()
        finder.locate(listener)
        shadowOf(Looper.getMainLooper()).idle()
        // locate registers one listener per enabled provider, so two here.
        assertEquals(2, manager.locationUpdateListeners.size)
        finder.release()
        assertTrue(manager.locationUpdateListeners.isEmpty())
        // No fix within the time limit
        LocationFinder().locate(listener)
        val end = System.currentTimeMillis() + 8000
        while (!failed && System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(failed)
        // Failing on time also removes its listeners from both providers.
        assertTrue(manager.locationUpdateListeners.isEmpty())
    }

    @Test
    fun lastLocationIsTheNewerFix() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        // The GPS fix is at time 1000 ms and the network fix at 1500 ms. The network fix is newer,
        // so it is the one returned.
        listOf(LocationManager.GPS_PROVIDER to 1000L, LocationManager.NETWORK_PROVIDER to 1500L).forEach { (provider, time) ->
            manager.setProviderEnabled(provider, true)
            manager.setLastKnownLocation(provider, Location(provider).apply { this.time = time; latitude = 22.54; longitude = 113.95 })
        }
        assertEquals(LocationManager.NETWORK_PROVIDER, LastLocationFinder(app).findLastKnownLocation()!!.provider)
    }
}
