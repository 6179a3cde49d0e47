package binding;

/** The binding variable ids of the template layouts (data binding's BR for the lib_template module). */
public class BindingVariables {
  /** Id 0 is the catch-all id: a change to every property of an observable. */
  public static final int _all = 0;
  public static final int all = _all;
  public static final int ALL = _all;
  public static final int adapter = 1;
  public static final int viewModel = 2;
}
