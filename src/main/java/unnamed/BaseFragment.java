package unnamed;

public class BaseFragment extends androidx.fragment.app.Fragment {
}
