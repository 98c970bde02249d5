/*
 * Fetches the microphone ad list from MicApi as a Flow and keeps the last shown KgAdListInfo,
 * which the fragment's adapter reads and the fragment overwrites on each successful load.
 */
package com.lordaren.ktv.module.play.scene.console.micguide.miclist

import androidx.lifecycle.ViewModel
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.api.MicApi
import com.lordaren.ktv.network.api.bean.KgAdListInfo
import com.lordaren.ktv.network.core.TmeCallUtils
import kotlinx.coroutines.flow.Flow

class MicAdListViewModel : ViewModel() {

	private var micAdList = KgAdListInfo()

	fun getMicAd(): Flow<KgAdListInfo> = with(TmeCallUtils) {
		KtvRetrofitService.get().getService(MicApi::class.java)
			.getMicAd().asFlow()
	}

	fun getMicAdList(): KgAdListInfo {
		return micAdList
	}

	fun setMicAdList(micAdList: KgAdListInfo) {
		this.micAdList = micAdList
	}
}
