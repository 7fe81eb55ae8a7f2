package unnamed;

public class ReminderListFragment extends androidx.fragment.app.Fragment {
}
