package androidx.databinding;

/**
 * The app's merged mapper, loaded by DataBindingUtil (the data-binding compiler would generate it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welrovan.theme.DataBinderMapperImpl());
        addMapper(new com.example.search.SearchDataBinderMapper());
    }
}
