package com.lordaren.ktv.reporter

/**
 * Has no members, so implementing it only tags a type and adds no behaviour.
 */
interface ReportMarker
