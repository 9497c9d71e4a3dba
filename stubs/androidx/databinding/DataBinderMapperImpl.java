// Stand-in for the app-level mapper that the data binding compiler generates (not served): the
// runtime's entry mapper, which adds the app module's mapper and, through it, its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new norvetec.notepad.DataBinderMapperImpl());
    }
}
