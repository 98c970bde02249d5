package privinix.support.video.exo;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.lordaren.ktv.app.AppConfig;

/**
 * Reads a video straight from its URI (http, file or asset).
 */
public class PlainDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        return new DefaultDataSourceFactory(AppConfig.getContext(), "KtvPlayer").createDataSource();
    }
}
