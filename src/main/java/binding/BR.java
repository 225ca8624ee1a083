package binding;

/**
 * Data-binding property ids; a Gradle build generates this class. The ids are those of
 * DataBinderMapperImpl.InnerBrLookup: 0 is "_all", the others follow the names' alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int article = 1;
    public static final int handler = 2;
    public static final int showLoading = 3;
    public static final int text = 4;
    public static final int viewModel = 5;
}
