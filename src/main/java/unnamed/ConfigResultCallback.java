/*
 * Reacts to the outcome reported to a LoginFragment. A null SystemException means success: the
 * activity closes with result -1 after some state is reset. Otherwise the message is chosen by the
 * error's resource id.
 */
package unnamed;

import sky.com.App;
import sky.com.R;
import sky.com.base.SystemException;

public final class ConfigResultCallback
  implements ResultCallback3
{
  public final LoginFragment host;
  
  public ConfigResultCallback(LoginFragment paramLoginFragment)
  {
    this.host = paramLoginFragment;
  }
  
  @Override
  public final void onResult(Object paramObject)
  {
    SystemException paramSystemException = (SystemException)paramObject;
    LoginFragment localLoginFragment = this.host;
    // On success the "hmc:receptor_config_showed" preference is cleared and App.returnToGuide is
    // called. Background initialisation is queued only for an activated household, then the
    // activity finishes with -1, Android's RESULT_OK.
    if (paramSystemException == null)
    {
      PrefsHelper.putBoolean("hmc:receptor_config_showed", false);
      App.returnToGuide();
      if (App.config.householdActivated) {
        SyncSettings.executor.execute(new BackgroundInitTask());
      }
      localLoginFragment.getActivity().setResult(-1);
      localLoginFragment.getActivity().finish();
      return;
    }
    int i = paramSystemException.messageRes;
    // Wrong-pack and wrong-country errors get a short toast and close the activity; any other
    // error shows a dialog and leaves the activity open.
    if ((i != R.string.err_session_wrongPack) && (i != R.string.err_session_wrongCountry))
    {
      DialogToastUtil.showSimpleDialog(localLoginFragment.getActivity(), R.string.login_title, i, "Continuar");
      return;
    }
    DialogToastUtil.toastShort(i);
    localLoginFragment.getActivity().finish();
  }
}
