/*
 * Immutable values describing one score dialog; calorie defaults to zero and the next button to
 * shown.
 */
package com.lordaren.ktv.module.play.scene.score

data class ScoreDialogInfo(
    val songName: String,
    val totalScore: Int,
    val level: Int,
    val scoreCalorie: Int = 0,
    val shouldShowSaveEntrance: Boolean,
    val showNextButton: Boolean = true
)
