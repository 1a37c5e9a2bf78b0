package androidx.databinding;

/**
 * The mapper that the data binding compiler writes for the app and that DataBindingUtil loads by
 * this name: it hands each data-bound layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melsavia.bankpocztowy.DataBinderMapperImpl());
    }
}
