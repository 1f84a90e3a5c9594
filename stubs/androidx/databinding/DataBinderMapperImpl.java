// Stand-in for androidx.databinding's runtime (databinding-runtime is not served by the registry).
// The compiler generates this class in the app module: the root mapper that DataBindingUtil uses,
// made of the app's own mapper (com.iflytek.printer.PrinterDataBinderMapper) and, through its
// collectDependencies(), the mappers of the library modules.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.iflytek.printer.PrinterDataBinderMapper");
    }
}
