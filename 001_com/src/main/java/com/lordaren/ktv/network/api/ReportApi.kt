/*
 * Declares one batch report request on the OPEN_API_TOKEN gateway. Each report is a map of string
 * keys to string values, and the whole list goes out under vec_report_data.
 */
package com.lordaren.ktv.network.api

import com.lordaren.ktv.network.GatewayAPI
import com.lordaren.ktv.network.anno.Attributes
import com.lordaren.ktv.network.anno.Gateway
import com.lordaren.ktv.network.anno.Param
import com.lordaren.ktv.network.anno.Path
import com.lordaren.ktv.network.api.bean.DataReportRsp
import com.lordaren.ktv.network.core.TmeCall

import java.util.ArrayList
import java.util.HashMap

/**
 * The Attributes annotation on report carries a JSON string that sets attr_do_not_print_request to
 * true for this one request.
 */
@Gateway(GatewayAPI.OPEN_API_TOKEN)
interface ReportApi {

    /**
     * 上报
     */
    @Attributes(value = "{\"attr_do_not_print_request\":\"true\"}")
    @Path("/karaoke/report/v2/common_report")
    fun report(@Param("vec_report_data") vecReportItem: ArrayList<HashMap<String, String>>): TmeCall<DataReportRsp>
}
