/*
 * Read-through disk cache for ad settings and hot search terms. Each fetch runs on the IO
 * dispatcher and first tries a per-type cache key. If that misses, it calls the API and caches a
 * non-null result for 3600 seconds. runCatching turns read, parse and network errors into null.
 */
package com.mellador.tiptoe.ui.common.datasource

import com.blankj.utilcode.util.CacheDiskUtils
import com.mellador.tiptoe.api.entity.AdsConfigInfo
import com.mellador.tiptoe.api.request.AdsTypeBody
import com.mellador.tiptoe.api.request.HotSearchBody
import com.mellador.tiptoe.base.BaseRepository
import com.mellador.tiptoe.common.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

object CacheRepository : BaseRepository() {
    private fun getAdsConfigKey(advertType: Int): String = "getAdsConfig_$advertType"

    private fun getHotSearchKey(searchType: Int): String = "getHotSearch_$searchType"

    suspend fun fetchAdsConfig(advertType: Int): AdsConfigInfo? = withContext(Dispatchers.IO) {
        val key = getAdsConfigKey(advertType)
        // A missing or unparsable entry yields null and falls through to the network.
        var cacheValue: AdsConfigInfo? = runCatching {
            val result = CacheDiskUtils.getInstance().getString(key)
            CommonUtils.parseJson(result, AdsConfigInfo::class.java)
        }.getOrNull()
        if (cacheValue != null) {
            return@withContext cacheValue
        }
        cacheValue = runCatching {
            apiService.getAdsConfig(AdsTypeBody(advertType)).data
        }.getOrNull()
        if (cacheValue != null) {
            CacheDiskUtils.getInstance().put(key, CommonUtils.toJson(cacheValue), 3600)
        }
        cacheValue
    }

    suspend fun fetchHotSearch(searchType: Int): List<String>? = withContext(Dispatchers.IO) {
        val key = getHotSearchKey(searchType)
        var cacheValue = runCatching {
            val jsonArray = CacheDiskUtils.getInstance().getJSONArray(key)
            // An empty cached array counts as a miss, so an empty list from the server is fetched
            // again on every call.
            if (jsonArray != null && jsonArray.length() > 0) {
                List(jsonArray.length()) { index ->
                    jsonArray.getString(index)
                }
            } else {
                null
            }
        }.getOrNull()
        if (cacheValue != null) {
            return@withContext cacheValue
        }
        cacheValue = runCatching {
            apiService.getHotSearchList(HotSearchBody(searchType)).data?.items
        }.getOrNull()
        if (cacheValue != null) {
            // The cast selects JSONArray's Collection constructor, so the list is stored as JSON
            // strings.
            CacheDiskUtils.getInstance().put(key, JSONArray(cacheValue as Collection<*>), 3600)
        }
        cacheValue
    }

    fun clearHotSearchCache() {
        // Only clears the entry for search type 1; other types stay cached until they expire.
        CacheDiskUtils.getInstance().remove(getHotSearchKey(1))
    }
}
