package androidx.databinding;

/**
 * The entry point DataBindingUtil loads by name: the data binding compiler writes it for an app, naming the
 * app's own mapper, which brings in those of its libraries (com.cynerix.android.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cynerix.android.DataBinderMapperImpl());
    }
}
