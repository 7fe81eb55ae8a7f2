package unnamed;

public class ReceptorListFragment extends BaseActionFragment {
    public CharSequence getTitleText() { return null; }
    public int getLayoutRes() { return 0; }
}
