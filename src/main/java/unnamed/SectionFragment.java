package unnamed;

public class SectionFragment extends androidx.fragment.app.Fragment {
}
