/*
 * Implements ActionMode on top of an ActionBarContextView: title, subtitle and custom view are
 * stored on that bar, while menu events and lifecycle changes are forwarded to an
 * ActionModeCallback. callback, context, actionBarView and menu are only read here, so whoever
 * creates the wrapper must assign them before any method runs.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    public ActionMode.ActionModeCallback callback;
    public Context context;
    public ActionBarContextView actionBarView;
    public WeakReference customViewRef;
    public boolean finished;
    public MenuBuilder menu;

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        return this.callback.onActionItemClicked(this, menuItem);
    }

    /**
     * Re-runs onPrepareActionMode through invalidate, then notifies the bar's presenter when there
     * is one.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        invalidate();
        ActionMenuPresenter actionMenuPresenter = this.actionBarView.p;
        if (actionMenuPresenter != null) {
            actionMenuPresenter.n();
        }
    }

    /**
     * The finished flag makes onDestroyActionMode fire at most once, and nothing here resets it.
     */
    @Override
    public final void finish() {
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    /**
     * Only a weak reference is kept, so this returns null if no view was set or once the view has
     * been garbage-collected.
     */
    @Override
    public final View getCustomView() {
        Reference reference = this.customViewRef;
        return reference != null ? (View) reference.get() : null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    /**
     * Builds a new ToolbarHelper on every call, using the bar's context rather than the stored
     * context.
     */
    @Override
    public final MenuInflater getMenuInflater() {
        return new ToolbarHelper(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.v;
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.u;
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.E;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.j(view);
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    /**
     * The resource id is resolved through the stored context and passed to the CharSequence
     * overload.
     */
    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        ActionBarContextView actionBarContextView = this.actionBarView;
        actionBarContextView.v = charSequence;
        actionBarContextView.h();
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        ActionBarContextView actionBarContextView = this.actionBarView;
        actionBarContextView.u = charSequence;
        actionBarContextView.h();
        ViewCompat.setAccessibilityPaneTitle(actionBarContextView, charSequence);
    }

    /**
     * The old value is compared before it is overwritten, so a new layout is requested only when
     * the hint actually changes.
     */
    @Override
    public final void setTitleOptionalHint(boolean hint) {
        this.titleOptionalHint = hint;
        ActionBarContextView actionBarContextView = this.actionBarView;
        if (hint != actionBarContextView.E) {
            actionBarContextView.requestLayout();
        }
        actionBarContextView.E = hint;
    }
}
