package unnamed;

public class HmcUltraFragment extends androidx.fragment.app.Fragment {
}
