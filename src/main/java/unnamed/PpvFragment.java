package unnamed;

public class PpvFragment extends BaseActionFragment {
    public CharSequence getTitleText() { return null; }
    public int getLayoutRes() { return 0; }
}
