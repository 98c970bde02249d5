package com.tencent.karaokecar.repository.network

/**
 * The list_type of a user's song list.
 */
enum class CollectionType(val num: Int) {
    Collection(1)
}
