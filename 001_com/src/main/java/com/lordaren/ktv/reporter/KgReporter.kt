/*
 * Sends two fixed-key reports through KgReportManager: reportDau goes out at most once per
 * process, and reportTerminalEquipment goes out on every call with the terminal type as int7.
 */
package com.lordaren.ktv.reporter

import com.lordaren.ktv.common.util.TerminalUtil
import com.lordaren.ktv.reporter.superset.KgReportManager
import com.lordaren.ktv.reporter.superset.ReportData

object KgReporter {
    private var reported = false

    fun reportDau() {
        if (reported) return
        KgReportManager.get().report(
            ReportData("SDK_all_kg_page#all_module#null#tvkg_DAU#0")
        )
        // The flag is set only after report returns, so a report that throws leaves it false and a
        // later call retries.
        reported = true
    }

    fun reportTerminalEquipment() {
        KgReportManager.get().report(
            ReportData("all_page#all_module#null#tvkg_terminal_equipment_sdk#0").apply {
                addParam("int7", TerminalUtil.terminalType.toString())
            }
        )

    }
}
