/*
 * Names three states of a song relative to a list: not in it, selected or singing.
 */
package com.tencent.karaokecar.repository.bean

enum class ListState {
    NotInList,
    Selected,
    Singing
}
