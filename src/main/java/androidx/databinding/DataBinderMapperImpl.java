package androidx.databinding;

/** The app's data binding mapper: DataBindingUtil starts here and reaches every module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelnono.base.DataBinderMapperImpl());
    addMapper(new com.pelnono.user.DataBinderMapperImpl());
  }
}
