package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates by name: the app package's mapper and, through it,
 * the adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.tencent.karaokecar.DataBinderMapperImpl());
    }
}
