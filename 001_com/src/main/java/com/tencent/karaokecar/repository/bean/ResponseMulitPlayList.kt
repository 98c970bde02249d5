/*
 * Holds code, sub_code and msg with MulitPlayListData, plus error_code as a Long and error_msg.
 */
package com.tencent.karaokecar.repository.bean

data class ResponseMulitPlayList(val code: Int,
                                 val sub_code: Int,
                                 val msg: String,
                                 val data: MulitPlayListData,
                                 val error_code: Long,
                                 val error_msg: String)
