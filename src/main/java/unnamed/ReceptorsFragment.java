package unnamed;

public class ReceptorsFragment extends BaseActionFragment {
    public CharSequence getTitleText() { return null; }
    public int getLayoutRes() { return 0; }
}
