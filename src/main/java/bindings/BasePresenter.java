package bindings;

/**
 * Variable ids of the lib_base data binding layouts (the BR table); the numbers match
 * com.cynerix.lib_base.DataBinderMapperImpl's InnerBrLookup.
 */
public class BasePresenter {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int showLoading = 2;

  public static final int text = 3;

  public static final int viewModel = 4;
}
