/*
 * Builds the accompaniment and original sources for a song from files already in the song's cache
 * group. It returns null when the group is absent or both files are missing. A missing track is
 * filled in with the other one, and the chosen paths are written back onto the song before the
 * sources are returned.
 */
package privinix.support.audio.source;

import com.lordaren.ktv.audio.model.AudioData;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.audio.source.AudioDataSources;
import com.tencent.karaoke.download.cache.DiskFileGroup;
import com.tencent.karaoke.download.manager.ResourceDownloader;
import com.tencent.karaoke.download.resources.LruDiskFile;

import privinix.support.audio.media.MediaItem;

/**
 * Audio preloaded into the song's group of the media cache. A song with one track plays it as
 * both original and accompaniment.
 */
public class FileAudioData extends AudioData {
    @Override
    public AudioDataSources createSources(SongInfoModel song) {
        DiskFileGroup group = ResourceDownloader.get().getDiskFileGroup(song.getResourceGroupId());
        if (group == null) {
            return null;
        }
        LruDiskFile acc = group.getFile(DiskFileGroup.KEY_ACCOMPANY).getTargetFile();
        LruDiskFile ori = group.getFile(DiskFileGroup.KEY_ORIGINAL).getTargetFile();
        // Each missing track borrows the other, so after both checks acc is null only when both
        // files are missing.
        if (acc == null) {
            acc = ori;
        }
        if (ori == null) {
            ori = acc;
        }
        if (acc == null) {
            return null;
        }
        // The song keeps the paths actually used, so with one track both paths name the same file.
        song.setAccompanyAudioFilePath(acc.getFile().getAbsolutePath());
        song.setOriginalAudioFilePath(ori.getFile().getAbsolutePath());
        return new AudioDataSources()
            .put(AudioDataSourceType.ACCOMPANY, new AccompMediaItem(acc.getFile(), song.mAccLoudness))
            .put(AudioDataSourceType.ORIGINAL, new MediaItem(ori.getFile(), song.mOriLoudness));
    }
}
