/*
 * Holds code, sub_code and msg with a PayloadCollection payload, and no error_code field.
 */
package com.tencent.karaokecar.repository.bean

data class ResponseGetCollection(val code: Int,
                                 val sub_code: Int,
                                 val msg: String,
                                 val data: PayloadCollection){
}
