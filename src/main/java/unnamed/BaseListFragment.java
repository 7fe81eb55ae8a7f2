package unnamed;

public class BaseListFragment extends androidx.fragment.app.ListFragment {
}
