/*
 * Declares one upload request on the OPEN_API_UPLOAD gateway. It sends data and ugc_file as
 * non-null strings and types the result as UploadInfo.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.UploadInfo
import com.lordaren.ktv.network.core.TmeCall

@Gateway(GatewayAPI.OPEN_API_UPLOAD)
interface UploadApi {

    @Path("/karaoke/file/v2/ugc_upload_by_file")
    fun upload(@Param("data") data: String, @Param("ugc_file") ugc_file: String): TmeCall<UploadInfo>

}
