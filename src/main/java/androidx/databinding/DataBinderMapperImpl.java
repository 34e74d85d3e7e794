package androidx.databinding;

/**
 * What the data-binding compiler would generate: DataBindingUtil's mapper, made of the app's
 * module mappers (the order layouts).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ch999.order.DataBinderMapperImpl());
    }
}
