package com.lordaren.ktv.storage

/**
 * The SDK's default key-value file.
 */
object KeyValueStore : Storage("ktv_key_value")
