package androidx.databinding;

/** The app's data binding mapper: DataBindingUtil starts here and reaches every module's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelnono.base.DataBinderMapperImpl());
    addMapper(new com.pelnono.media.DataBinderMapperImpl());
    addMapper(new com.pelnono.location.DataBinderMapperImpl());
    addMapper(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    addMapper(new com.pelnono.user.DataBinderMapperImpl());
    addMapper(new com.pelnono.lib_template.DataBinderMapperImpl());
    addMapper(new com.pelnono.imbase.DataBinderMapperImpl());
    addMapper(new com.pelnono.device.DataBinderMapperImpl());
    addMapper(new com.pelnono.componet_doorban.DataBinderMapperImpl());
    addMapper(new com.pelnono.basemoments.DataBinderMapperImpl());
    addMapper(new com.pelnono.chat.DataBinderMapperImpl());
    addMapper(new com.pelnono.audit.DataBinderMapperImpl());
  }
}
