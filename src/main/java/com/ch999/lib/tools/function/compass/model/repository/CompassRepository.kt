/*
 * Fetches location information for a longitude/latitude pair from the tools backend as a
 * suspending call that returns the parsed CompassData wrapped in a Result.
 */
package com.ch999.lib.tools.function.compass.model.repository

import com.ch999.lib.jiujihttp.JiujiHttp
import com.ch999.lib.tools.base.config.ToolsConfig
import com.ch999.lib.tools.function.compass.model.data.CompassData

class CompassRepository {

    /**
     * @param longitude 经度
     * @param latitude 纬度
     */
    suspend fun requestLocationInfo(longitude: Double, latitude: Double): Result<CompassData> {
        // The request URL is the configured base URL plus a fixed path, and the coordinates go out
        // as the lng and lat parameters.
        return JiujiHttp.request(
            CompassData::class.java,
            ToolsConfig.getBaseUrl() + "/web/api/app/getLocation/v1"
        ).param("lng", longitude)
            .param("lat", latitude)
            .execute()
    }
}
