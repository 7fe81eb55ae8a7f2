package unnamed;

import androidx.fragment.app.Fragment;

/** The login confirmation's owner (LoginDialogClickListener): the form with the typed user and password. */
public final class LoginPrompt {
    public final Form groupboxSky;

    public LoginPrompt(Form groupboxSky) {
        this.groupboxSky = groupboxSky;
    }

    public static class Form extends Fragment {
        public String username, password;
    }
}
