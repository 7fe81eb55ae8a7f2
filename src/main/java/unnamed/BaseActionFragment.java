/*
 * Base for screens that can run as a dialog, inside a container of a host activity or fragment, or
 * in a separate FragmentActivity. showIn picks the mode from the caller and from bundle flags, and
 * that mode then drives the lifecycle. onCreateView themes the layout and may wrap it, while
 * onViewCreated sets titles, builds the action bar from getActionBarMenuRes and registers the
 * messages holder with DialogToastUtil. finishWithResult ends the screen in the way that matches
 * its mode. In dialog mode, a result asked for before onActivityCreated is held in the pending
 * fields and delivered there.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.FragmentActivity;

public abstract class BaseActionFragment extends androidx.fragment.app.DialogFragment {
   /**
    * Set once in onActivityCreated; until then, finishWithResult in dialog mode only stores its
    * arguments.
    */
   public boolean viewCreated = false;
   /**
    * The pending fields hold one deferred result, and a later call before onActivityCreated
    * overwrites them.
    */
   public boolean hasPendingResult = false;
   public int pendingResultCode;
   public Intent pendingResultData;
   public ViewGroup messagesHolder;
   /**
    * Inflater bound to the theme chosen in onCreateView; onViewCreated reuses it for action items,
    * so it relies on onCreateView running first.
    */
   public LayoutInflater layoutInflater;

   // Shows the fragment as a dialog, in a detail or given container, or in a new FragmentActivity
   public static BaseActionFragment showIn(Class fClass, Object from, Bundle bundle, int requestCode) {
      // A null bundle becomes an empty one so the flag keys below can be written; otherwise the
      // caller's own bundle is changed in place and becomes the fragment's arguments.
      if (bundle == null) {
         bundle = new Bundle();
      }

      try {
         // The request code is stored only for a BaseActivity caller, and finishWithResult later
         // uses the key's presence to decide whether to report through Callback.
         if (requestCode > 0 && from instanceof BaseActivity) {
            bundle.putInt("fa:rc", requestCode);
         }

         // The light theme is the default unless the caller set "ui:light". onCreateView picks the theme
         // from it.
         if (!bundle.containsKey("ui:light")) {
            bundle.putBoolean("ui:light", true);
         }

         Fragment fragment;
         if (from instanceof Fragment) {
            fragment = (Fragment)from;
         } else {
            fragment = null;
         }

         AppCompatActivity activity;
         if (from instanceof AppCompatActivity) {
            activity = (AppCompatActivity)from;
         } else {
            activity = null;
         }

         // Needs a public no-argument constructor; any failure here or below, such as a null
         // fragment view, is swallowed by the catch and the method returns null.
         BaseActionFragment instance = (BaseActionFragment)fClass.newInstance();
         instance.setArguments(bundle);
         // Modes are tried in this order: dialog, the activity's R.id.detail, the calling
         // fragment's R.id.detail, the ":!putOnContainerWithId" container in the fragment, then
         // the same id in the activity. "!dialog" and "!detail" skip their modes, so an activity
         // caller with a detail pane and no dialog showing gets the fragment placed in that pane.
         if (!bundle.getBoolean("!dialog") && activity != null && DialogToastUtil.dialogShowing) {
            instance.show(activity.getSupportFragmentManager(), fClass.getName());
         } else if (!bundle.getBoolean("!detail") && activity != null && activity.findViewById(R.id.detail) != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            // replace removes whatever fragment was in the container before adding this one.
            transaction.replace(R.id.detail, instance, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
         } else if (!bundle.getBoolean("!detail") && fragment != null && fragment.getView().findViewById(R.id.detail) != null) {
            FragmentManager manager = fragment.getChildFragmentManager();
            manager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.detail, instance, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
         } else if (fragment != null && fragment.getView().findViewById(bundle.getInt(":!putOnContainerWithId")) != null) {
            FragmentManager manager = fragment.getChildFragmentManager();
            manager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(bundle.getInt(":!putOnContainerWithId"), instance, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
         } else {
            // Reached when no container was found; the instance made above then goes unused, and
            // null is returned after FragmentActivity is launched.
            if (activity == null || activity.findViewById(bundle.getInt(":!putOnContainerWithId")) == null) {
               // The extras carry the class name and all arguments, since the new activity is not
               // handed the instance.
               bundle.putString("fa:fclass", fClass.getName());
               // Writes the flag back so the key is always present in the extras, false when the
               // caller did not set it.
               bundle.putBoolean("ui:trlb", bundle.getBoolean("ui:trlb", false));
               Context context;
               if (activity == null && fragment == null) {
                  // A caller that is neither an activity nor a fragment must be a Context, or the
                  // cast throws and null is returned.
                  context = (Context)from;
               } else if (activity == null) {
                  context = fragment.getActivity();
               } else {
                  context = activity;
               }

               Intent intent = new Intent(context, FragmentActivity.class);
               intent.putExtras(bundle);
               // Android requires FLAG_ACTIVITY_NEW_TASK whenever the starting context is not an
               // Activity, and an App context gets it here.
               if (context instanceof App) {
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               }

               // With a positive request code, the result returns to the calling activity or
               // fragment through its onActivityResult.
               if (requestCode > 0) {
                  if (from instanceof AppCompatActivity) {
                     activity.startActivityForResult(intent, requestCode);
                  } else if (from instanceof Fragment) {
                     fragment.startActivityForResult(intent, requestCode);
                  }
               } else {
                  context.startActivity(intent);
               }

               return null;
            }

            // Last case: the container id exists in the activity's own view tree.
            FragmentManager manager = activity.getSupportFragmentManager();
            manager.getClass();
            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(bundle.getInt(":!putOnContainerWithId"), instance, null);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
         }

         return instance;
      } catch (Exception e) {
      }

      return null;
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      // Returns null when the fragment is embedded, because only dialog mode has a window to
      // configure.
      if (!this.getShowsDialog()) {
         return null;
      } else {
         Dialog dialog = super.onCreateDialog(savedInstanceState);
         // The title feature must be dropped before the dialog content is set. Any title comes
         // from the dialog_fragment layout in onCreateView.
         dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
         // The window background is the platform's light background color, whichever theme
         // onCreateView picks.
         dialog.getWindow().setBackgroundDrawableResource(android.R.color.background_light);
         this.toString();
         dialog.toString();
         return dialog;
      }
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // Zero, the default from getActionBarMenuRes, means no menu. This runs only after
      // onViewCreated calls setHasOptionsMenu, which happens when the layout has no
      // R.id.actionBar.
      if (this.getActionBarMenuRes() > 0) {
         inflater.inflate(this.getActionBarMenuRes(), menu);
      }

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Options menu clicks and custom action bar clicks both reach onActionItemClick with the
      // menu item id.
      return this.onActionItemClick(item.getItemId());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int theme = R.style.preferences_theme;
      // Missing arguments or a missing key keep the preferences theme; only an explicit false for
      // "ui:light" selects the base theme.
      if (this.getArguments() != null && !this.getArguments().getBoolean("ui:light", true)) {
         theme = R.style.base_theme;
      }

      Context contextThemeWrapper = new ContextThemeWrapper(this.getActivity(), theme);
      this.layoutInflater = inflater.cloneInContext(contextThemeWrapper);
      // In dialog mode with a title, the layout is nested inside dialog_fragment after its title
      // view; in embedded mode the title is left to onViewCreated.
      if (this.getShowsDialog()) {
         CharSequence title = this.getTitleText();
         if (title == null) {
            return (ViewGroup)this.layoutInflater.inflate(this.getLayoutRes(), container, false);
         } else {
            ViewGroup v = (ViewGroup)this.layoutInflater.inflate(R.layout.dialog_fragment, container, false);
            ((TextView)v.findViewById(R.id.title)).setText(title);
            // The content is inflated with v as parent for its layout parameters but added by
            // hand, so it becomes v's last child.
            v.addView(this.layoutInflater.inflate(this.getLayoutRes(), v, false));
            return v;
         }
      } else {
         return this.layoutInflater.inflate(this.getLayoutRes(), container, false);
      }
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.viewCreated = true;
      if (this.hasPendingResult) {
         // Since viewCreated is already true, this call dismisses and reports instead of storing
         // the result again.
         this.finishWithResult(this.pendingResultData, this.pendingResultCode);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Titles go to the host activity only when the fragment is embedded in a BaseActivity;
      // dialogs show theirs through dialog_fragment.
      if (!this.getShowsDialog() && this.getTitleText() != null && this.getActivity() instanceof BaseActivity) {
         BaseActivity activity = (BaseActivity)this.getActivity();
         CharSequence title = this.getTitleText();
         Fragment parent = this.getParentFragment();
         CharSequence subtitle;
         // Under a PreferencesFragment, the preferences title becomes the subtitle.
         if (parent != null && parent instanceof PreferencesFragment) {
            subtitle = this.getResources().getText(R.string.prefs_title);
         } else {
            subtitle = null;
         }

         activity.setTitles(title, subtitle);
      }

      int menuRes = this.getActionBarMenuRes();
      if (menuRes > 0) {
         // A layout with its own R.id.actionBar gets one button per menu item; otherwise the items
         // go to the activity's options menu.
         LinearLayout actionBar = (LinearLayout)view.findViewById(R.id.actionBar);
         if (actionBar != null) {
            // Any failure stops building the bar silently and leaves the buttons added so far.
            try {
               Activity activity = this.getActivity();
               float density = DialogToastUtil.density;
               androidx.appcompat.view.menu.MenuBuilder menuBuilder = null;
               if (menuRes > 0) {
                  // A PopupMenu supplies a MenuBuilder, so the menu resource can be inflated
                  // without using the activity's options menu.
                  menuBuilder = (androidx.appcompat.view.menu.MenuBuilder) new androidx.appcompat.widget.PopupMenu(activity, null).getMenu();
                  activity.getMenuInflater().inflate(menuRes, menuBuilder);
               }

               View.OnClickListener actionClickListener = new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     // Each button's id is set to its menu item id, so this passes the item id
                     // just as onOptionsItemSelected does.
                     BaseActionFragment.this.onActionItemClick(v.getId());
                  }
               };

               for(int i = 0; i < menuBuilder.size(); ++i) {
                  MenuItem item = menuBuilder.getItem(i);
                  // Each button shows the item's icon and not its title.
                  View actionItemView = this.layoutInflater.inflate(R.layout.dialog_action_item, actionBar, false);
                  ImageButton imageButton = (ImageButton)actionItemView.findViewById(R.id.imageButton);
                  imageButton.setImageDrawable(item.getIcon());
                  actionItemView.setOnClickListener(actionClickListener);
                  actionItemView.setId(item.getItemId());
                  actionBar.addView(actionItemView);
               }
            } catch (Exception e) {
            }
         } else {
            this.setHasOptionsMenu(true);
         }
      }

      // The holder is pushed here and in onResume and popped in onDestroyView, so pushes and pops must stay paired.
      this.messagesHolder = (ViewGroup)view.findViewById(R.id.messages_holder);
      if (this.messagesHolder != null) {
         DialogToastUtil.pushViewGroup(this.messagesHolder);
      }

   }

   /**
    * Default handles nothing; subclasses return true for ids they consume.
    */
   public boolean onActionItemClick(int id) {
      return false;
   }

   /**
    * A null title means no dialog title and no titles set on the host activity.
    */
   public abstract CharSequence getTitleText();

   /**
    * Layout resource inflated in every mode.
    */
   public abstract int getLayoutRes();

   /**
    * Zero means no actions; a positive menu resource enables the action bar or the options menu.
    */
   public int getActionBarMenuRes() {
      return 0;
   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.messagesHolder != null) {
         DialogToastUtil.pushViewGroup(this.messagesHolder);
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if (this.messagesHolder != null) {
         DialogToastUtil.popViewGroup(this.messagesHolder);
      }

   }

   public final void finishWithResult(Intent data, int resultCode) {
      // Any exception, such as one from null arguments, ends the method silently.
      try {
         // If the view is not created yet, the result is stored and onActivityCreated delivers it. Callback gets
         // only the request and result codes, never data, and only when "fa:rc" is set.
         if (this.getShowsDialog()) {
            if (this.viewCreated) {
               this.dismiss();
               if (this.getArguments().containsKey("fa:rc") && this.getActivity() instanceof BaseActionFragment.Callback) {
                  int requestCode = this.getArguments().getInt("fa:rc");
                  ((Callback)this.getActivity()).onResult(requestCode, resultCode);
               }
            } else {
               this.hasPendingResult = true;
               this.pendingResultCode = resultCode;
               this.pendingResultData = data;
            }
         } else if (this.getActivity() instanceof FragmentActivity) {
            // In its own FragmentActivity, the result goes to the host activity, which then finishes.
            this.getActivity().setResult(resultCode, data);
            this.getActivity().finish();
         } else {
            // In a container of another activity, only this fragment is removed, and a host that
            // asked for the result gets it through Callback as in the dialog mode.
            this.getFragmentManager().beginTransaction().remove(this).commit();
            if (this.getArguments().containsKey("fa:rc") && this.getActivity() instanceof BaseActionFragment.Callback) {
               ((Callback)this.getActivity()).onResult(this.getArguments().getInt("fa:rc"), resultCode);
            }
         }
      } catch (Exception e) {
      }

   }

   public final void cancel() {
      // Cancels with result code -1 and no data, through the same mode-specific path.
      this.finishWithResult((Intent)null, -1);
   }

   /**
    * Implemented by the host activity to receive the request and result codes from a dialog or
    * contained fragment shown with a request code.
    */
   public interface Callback {
      void onResult(int requestCode, int resultCode);
   }
}
