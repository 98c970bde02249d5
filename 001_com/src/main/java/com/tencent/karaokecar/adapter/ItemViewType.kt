/*
 * Tags list rows as singer, title or song, each with an integer code.
 */
package com.tencent.karaokecar.adapter

enum class ItemViewType (val num:Int){
   Singer(0), Title(1), Song(2)

}
