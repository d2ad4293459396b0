package android.databinding;

/**
 * What the data-binding compiler generates for the app: the mapper DataBindingUtil loads, holding
 * the app's own mapper (which brings the library adapters' mapper with it).
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only this one mapper is added, so app layouts resolve through it.
        addMapper(new com.melrivan.teluguvideostatus.DataBinderMapperImpl());
    }
}
