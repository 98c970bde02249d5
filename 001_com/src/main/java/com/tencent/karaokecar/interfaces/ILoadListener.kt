/*
 * Callbacks for showing loading, empty-data and load-error states.
 */
package com.tencent.karaokecar.interfaces

interface ILoadListener {

    fun showLoading()

    fun dismissLoading()

    fun showNoneData(string: String)

    fun showLoadError()
}
