package unnamed;

public class MainActivity extends BaseActionFragment {
    public CharSequence getTitleText() { return null; }
    public int getLayoutRes() { return 0; }
}
