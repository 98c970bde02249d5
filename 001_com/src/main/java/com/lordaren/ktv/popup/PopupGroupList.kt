/*
 * Keeps popups in insertion order in a list while also indexing them by popupId in a map, so
 * lookup by id is direct and iteration follows add order. Both collections are concurrent, and add
 * refuses any popup whose id is already present.
 */
package com.lordaren.ktv.popup

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PopupGroupList {

        private val _popupList: CopyOnWriteArrayList<IPopupView> = CopyOnWriteArrayList()
        private val popupKeyMap: ConcurrentHashMap<String, IPopupView> = ConcurrentHashMap()

        val popupList: List<IPopupView>
            get() = _popupList

        fun add(popup: IPopupView) {
            if (popupKeyMap[popup.popupInfo.popupId] != null) {
                return
            }
            _popupList.add(popup)
            popupKeyMap[popup.popupInfo.popupId] = popup
        }

        fun clear() {
            synchronized(popupKeyMap) {
                _popupList.clear()
                popupKeyMap.clear()
            }
        }

        fun remove(popup: IPopupView): IPopupView? {
            // The list entry is removed even when the map holds a different popup under the same
            // id; that other popup stays in the map.
            _popupList.remove(popup)
            // Returns this popup if it was stored under its id, or null.
            return if (popupKeyMap.remove(popup.popupInfo.popupId, popup)) popup else null
        }

        fun remove(popupId: String?): IPopupView? {
            // ConcurrentHashMap rejects null keys
            val popup = popupId?.let { popupKeyMap.remove(it) }
            popup?.let {
                _popupList.remove(popup)
            }
            return popup
        }

        operator fun get(popupId: String?): IPopupView? = popupId?.let { popupKeyMap[it] }
    }
