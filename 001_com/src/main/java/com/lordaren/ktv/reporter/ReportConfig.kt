package com.lordaren.ktv.reporter

object ReportConfig {
    /** The platform every report names. */
    const val PLATFORM = "android"

    object ActInfo {
        /** The campaign a report belongs to: none runs in this build. */
        @JvmStatic
        fun getActId(): String = ""
    }
}
