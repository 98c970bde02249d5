/*
 * Named list of MultiPlayList that Java serialization can write only if each element is also
 * Serializable.
 */
package com.tencent.karaokecar.repository.bean

import java.io.Serializable

data class Category(val name:String,val categoryList:List<MultiPlayList>): Serializable
