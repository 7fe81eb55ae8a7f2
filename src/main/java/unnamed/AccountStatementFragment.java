package unnamed;

public class AccountStatementFragment extends BaseActionFragment {
    public CharSequence getTitleText() { return null; }
    public int getLayoutRes() { return 0; }
}
