/*
 * Combines the song-info and player-info contracts into one view-model interface.
 */
package com.lordaren.ktv.module.play.api

interface IPlayBaseInfoVM : IPlaySongInfoVM, IPlayerInfoVM
