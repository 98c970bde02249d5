package privinix.support.record;

import java.util.HashMap;
import java.util.Map;

/**
 * When each song of a kind (by type and song id) last started playing. get always gives a
 * record, a new one the first time.
 */
public final class PlayTimeRecordStore {
    private static final Map<String, PlayTimeRecord> RECORDS = new HashMap<>();

    public static class PlayTimeRecord {
        public long startTime;
    }

    private PlayTimeRecordStore() {
    }

    public static synchronized PlayTimeRecord get(int type, String key) {
        PlayTimeRecord record = RECORDS.get(type + ":" + key);
        return record != null ? record : new PlayTimeRecord();
    }

    public static synchronized void put(int type, String key, PlayTimeRecord record) {
        RECORDS.put(type + ":" + key, record);
    }
}
