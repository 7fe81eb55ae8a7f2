package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.ProgramEntry;
import sky.com.program.ProgramActivity;

/**
 * One adapter serves several callback interfaces. Each callback casts target to the type it
 * expects, so an instance works only for the callbacks that match what it was built with.
 */
public final class MultiAdapter implements ResultCallback3, CrashLoggerSource, InsetsChangeListener, EventCallback2, ContentListener, SessionListener {
    public final int type;
    public Object target;

    /**
     * Leaves target null. It must be set before any callback that casts it. recordEvent is the
     * exception, since it skips a null logger.
     */
    public MultiAdapter(int type) {
        this.type = type;
    }

    /**
     * Builds an object holding "name" plus a "parameters" object with one entry per bundle key.
     * Throws JSONException if a value cannot go into JSON, for example a non-finite double.
     */
    public static String eventToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public void openContent(int position, Object obj) {
        Fragment fragment = (SearchFragment) this.target;
        if (obj instanceof ProgramEntry) {
            ProgramEntry programEntry = (ProgramEntry) obj;
            if (programEntry.isNotEpg()) {
                // A missing link shows the same toast as a link that yields no URI, then stops.
                if (programEntry.link == null) {
                    Toast.makeText(fragment.getContext(), "No se ha podido redirigir hacia el proveedor del contenido. Intenta de nuevo más tarde", 1).show();
                    return;
                }
                Uri parse;
                // Links containing "https" are parsed unchanged. For the provider matched next,
                // ":MX" is removed from the link, and the link is placed between a fixed base URL
                // and a fixed suffix. Any other provider without "https" gets no URI.
                if (programEntry.link.contains("https")) {
                    parse = Uri.parse(programEntry.link);
                } else if ("Prime".equalsIgnoreCase(programEntry.provider)) {
                    parse = Uri.parse("https://app.primevideo.com/" + programEntry.link.replace(":MX", "") + "&refMarker=dvm_liv_SMX_mx_bd_s_src");
                } else {
                    parse = null;
                }
                if (parse == null) {
                    Toast.makeText(fragment.getContext(), "No se ha podido redirigir hacia el proveedor del contenido. Intenta de nuevo más tarde", 1).show();
                    return;
                }
                // An implicit VIEW intent, so whichever app handles the URI opens it.
                fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
        }
        Intent intent = new Intent(fragment.getActivity(), ProgramActivity.class);
        intent.putExtra("info:airing", new Airing((ProgramEntry) obj));
        fragment.startActivity(intent);
    }

    /**
     * These callbacks return fixed values: offset, range and timestamp are always 0, version is
     * always 1, enabled is always true, and pickSecond returns its second argument.
     */
    @Override
    public long getOffset(long position) {
        return 0L;
    }

    @Override
    public long getRange(long first, long second) {
        return 0L;
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public int getVersion(long position) {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long pickSecond(long first, long second) {
        return second;
    }

    @Override
    public void setLogger(CrashLogger crashLogger) {
        // recordEvent forwards to this logger; until it is set, events are dropped.
        this.target = crashLogger;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Valid only for instances from the no-argument constructor, whose target is a LinkedHashSet.
     * Synchronized, so it is serialized with other synchronized calls on this instance.
     */
    public synchronized void removeListener(Listener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }

    @Override
    public ByteRange getSession(long position) {
        // Returns the same target for every position; the argument is not used.
        ByteRange byteRange = (ByteRange) this.target;
        return byteRange;
    }

    @Override
    public void recordEvent(String str, Bundle bundle) {
        CrashLogger crashLogger = (CrashLogger) this.target;
        if (crashLogger != null) {
            try {
                // Breadcrumb text is the "$A$:" prefix followed by the event JSON.
                crashLogger.a("$A$:" + eventToJson(str, bundle));
            } catch (JSONException unused) {
                // An event that cannot be serialized is only logged as a warning and is not
                // recorded.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Type 1 expects an AppCompatDelegateImpl target; every other type expects a
        // BaseTransientBottomBar.
        switch (this.type) {
            case 1: {
                // Keeps the action mode bar below the status bar and shows the status guard behind it
                int originalTop = insetsCompat.d();
                AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl) this.target;
                int newTop = insetsCompat.d();
                boolean showGuard;
                View actionModeView = appCompatDelegateImpl.A;
                // Only a view with margin layout params can be shifted; otherwise no guard is
                // shown.
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) appCompatDelegateImpl.A.getLayoutParams();
                    boolean changed;
                    if (appCompatDelegateImpl.A.isShown()) {
                        // Both rects are created together on first use and reused on later passes.
                        if (appCompatDelegateImpl.i0 == null) {
                            appCompatDelegateImpl.i0 = new Rect();
                            appCompatDelegateImpl.j0 = new Rect();
                        }
                        Rect rect = appCompatDelegateImpl.i0;
                        Rect rect2 = appCompatDelegateImpl.j0;
                        rect.set(insetsCompat.b(), insetsCompat.d(), insetsCompat.c(), insetsCompat.a());
                        ViewGroup viewGroup = appCompatDelegateImpl.G;
                        Method method = ek2.a;
                        // If the reflected method is absent or throws, rect keeps the raw values
                        // set just above.
                        if (method != null) {
                            try {
                                method.invoke(viewGroup, rect, rect2);
                            } catch (Exception unused) {
                            }
                        }
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup viewGroup2 = appCompatDelegateImpl.G;
                        WeakHashMap weakHashMap = xi2.a_4;
                        InsetsCompat rootWindowInsets;
                        if (Build.VERSION.SDK_INT >= 23) {
                            rootWindowInsets = xi2.j.a(viewGroup2);
                        } else {
                            rootWindowInsets = xi2.i.j(viewGroup2);
                        }
                        // Missing root insets count as zero side margins for the guard.
                        int leftInset = rootWindowInsets == null ? 0 : rootWindowInsets.b();
                        int rightInset = rootWindowInsets == null ? 0 : rootWindowInsets.c();
                        // setLayoutParams runs only when a margin actually changed, so an
                        // unchanged pass does not request a relayout.
                        if (layoutParams.topMargin != top || layoutParams.leftMargin != left || layoutParams.rightMargin != right) {
                            layoutParams.topMargin = top;
                            layoutParams.leftMargin = left;
                            layoutParams.rightMargin = right;
                            changed = true;
                        } else {
                            changed = false;
                        }
                        Context context = appCompatDelegateImpl.p;
                        // The guard view is created only once a positive top is needed. After that
                        // it is only resized to the top margin and the root side insets.
                        if (top <= 0 || appCompatDelegateImpl.I != null) {
                            View view2 = appCompatDelegateImpl.I;
                            if (view2 != null) {
                                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                                if (marginLayoutParams.height != layoutParams.topMargin || marginLayoutParams.leftMargin != leftInset || marginLayoutParams.rightMargin != rightInset) {
                                    marginLayoutParams.height = layoutParams.topMargin;
                                    marginLayoutParams.leftMargin = leftInset;
                                    marginLayoutParams.rightMargin = rightInset;
                                    appCompatDelegateImpl.I.setLayoutParams(marginLayoutParams);
                                }
                            }
                        } else {
                            // The new guard starts GONE and is added last. It spans the full
                            // width, its height equals the top margin, and gravity 51 (TOP|LEFT)
                            // pins it to the top-left.
                            appCompatDelegateImpl.I = new View(context);
                            appCompatDelegateImpl.I.setVisibility(8);
                            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                            layoutParams2.leftMargin = leftInset;
                            layoutParams2.rightMargin = rightInset;
                            appCompatDelegateImpl.G.addView(appCompatDelegateImpl.I, -1, layoutParams2);
                        }
                        View view3 = appCompatDelegateImpl.I;
                        showGuard = view3 != null;
                        // The color is set only while the guard is not yet visible. If bit 8192 is
                        // set in the checked value, the light variant is used.
                        if (showGuard && view3.getVisibility() != 0) {
                            View view4 = appCompatDelegateImpl.I;
                            int color;
                            if ((xi2.d.g(view4) & 8192) != 0) {
                                color = zr.b(context, xi1.abc_decor_view_status_guard_light);
                            } else {
                                color = zr.b(context, xi1.abc_decor_view_status_guard);
                            }
                            view4.setBackgroundColor(color);
                        }
                        // Unless N is set, a shown guard takes the top inset, so a top of 0 is
                        // passed on.
                        if (!appCompatDelegateImpl.N && showGuard) {
                            newTop = 0;
                        }
                    } else {
                        // When the action mode view is hidden, its top margin is dropped and no
                        // guard is shown.
                        if (layoutParams.topMargin != 0) {
                            layoutParams.topMargin = 0;
                            changed = true;
                        } else {
                            changed = false;
                        }
                        showGuard = false;
                    }
                    if (changed) {
                        appCompatDelegateImpl.A.setLayoutParams(layoutParams);
                    }
                } else {
                    showGuard = false;
                }
                View view5 = appCompatDelegateImpl.I;
                // Visibility is reapplied on every pass, so a guard that is not needed this time
                // is hidden again.
                if (view5 != null) {
                    view5.setVisibility(showGuard ? 0 : 8);
                }
                InsetsCompat applied;
                // A copy is made only when the top changed; the other three values pass through
                // unchanged.
                if (originalTop != newTop) {
                    applied = insetsCompat.f(insetsCompat.b(), newTop, insetsCompat.c(), insetsCompat.a());
                } else {
                    applied = insetsCompat;
                }
                return xi2.k(view, applied);
            }
            default: {
                // Copies three inset values into the bar before calling f(). The insets are
                // returned unchanged, so other views still receive them.
                int bottom = insetsCompat.a();
                BaseTransientBottomBar bottomBar = (BaseTransientBottomBar) this.target;
                bottomBar.g_2 = bottom;
                bottomBar.h_2 = insetsCompat.b();
                bottomBar.i_2 = insetsCompat.c();
                bottomBar.f();
                return insetsCompat;
            }
        }
    }

    /**
     * A null result keeps any earlier statement. A non-null result releases the previous one,
     * takes its place, has its account encoded in place, and is saved. If encoding or saving
     * throws, the new statement stays assigned anyway.
     */
    @Override
    public void onResult(Object obj) {
        AccountStatement accountStatement = (AccountStatement) obj;
        AccountStatementFragment fragment = (AccountStatementFragment) this.target;
        if (accountStatement != null) {
            try {
                AccountStatement previous = fragment.statement;
                if (previous != null) {
                    AccountStatement.release(previous);
                }
                fragment.statement = accountStatement;
                String account = accountStatement.account;
                // The stored account stays encoded; it is decoded only for display below.
                accountStatement.account = TextCodec.encode(fragment.codecKey, account);
                AccountStatement.save(fragment.statement);
            } catch (Exception unused) {
            }
        }
        // With no statement, the message depends on connectivity and is rendered as HTML.
        if (fragment.statement == null) {
            int messageRes = NetworkState.isConnected(fragment.getActivity()) ? R.string.account_statement_unavailable : R.string.download_failure;
            fragment.emptyMessage.setText(Html.fromHtml(fragment.getString(messageRes)));
            fragment.emptyImage.setVisibility(0);
            fragment.emptyMessage.setVisibility(0);
            fragment.contentView.setVisibility(8);
        } else {
            fragment.emptyImage.setVisibility(8);
            try {
                TextView accountView = fragment.accountView;
                String account = fragment.statement.account;
                // If decoding throws, the account view keeps its previous text.
                accountView.setText(TextCodec.decode(fragment.codecKey, account));
            } catch (Exception unused) {
            }
            fragment.totalView.setText(new ValueFormatter(fragment.statement.total, 0).format());
            // Each optional field is shown only when non-blank; otherwise its whole parent row is
            // hidden. readExtra returns null for a missing key or missing extras.
            if (readExtra(fragment.statement.extras, "ss") != null && readExtra(fragment.statement.extras, "ss").trim().length() != 0) {
                fragment.ssView.setText(readExtra(fragment.statement.extras, "ss"));
            } else {
                ((ViewGroup) fragment.ssView.getParent()).setVisibility(8);
            }
            if (readExtra(fragment.statement.extras, "sfc") != null && readExtra(fragment.statement.extras, "sfc").trim().length() != 0) {
                fragment.sfcView.setText(readExtra(fragment.statement.extras, "sfc"));
            } else {
                ((ViewGroup) fragment.sfcView.getParent()).setVisibility(8);
            }
            if (readExtra(fragment.statement.extras, "sp") != null && readExtra(fragment.statement.extras, "sp").trim().length() != 0) {
                fragment.spView.setText(readExtra(fragment.statement.extras, "sp"));
            } else {
                ((ViewGroup) fragment.spView.getParent()).setVisibility(8);
            }
            if (fragment.statement.getSummary() != null && fragment.statement.getSummary().trim().length() != 0) {
                fragment.summaryView.setText(fragment.statement.getSummary());
            } else {
                ((ViewGroup) fragment.summaryView.getParent()).setVisibility(8);
            }
            if (readExtra(fragment.statement.extras, "sd") != null && readExtra(fragment.statement.extras, "sd").trim().length() != 0) {
                fragment.sdView.setText(readExtra(fragment.statement.extras, "sd"));
            } else {
                ((ViewGroup) fragment.sdView.getParent()).setVisibility(8);
            }
            if (fragment.statement.getNote() != null && fragment.statement.getNote().trim().length() != 0) {
                fragment.noteView.setText(fragment.statement.getNote());
            } else {
                ((ViewGroup) fragment.noteView.getParent()).setVisibility(8);
            }
            if (readExtra(fragment.statement.extras, "sfd") != null && readExtra(fragment.statement.extras, "sfd").trim().length() != 0) {
                // Dates are formatted into string resources rather than shown raw.
                fragment.paymentDateView.setText(fragment.getString(R.string.soon_payment_date, new Object[]{readExtra(fragment.statement.extras, "sfd")}));
            } else {
                ((ViewGroup) fragment.paymentDateView.getParent()).setVisibility(8);
            }
            if (readExtra(fragment.statement.extras, "se") != null && readExtra(fragment.statement.extras, "se").trim().length() != 0) {
                fragment.serviceCutDateView.setText(fragment.getString(R.string.service_cut_date, new Object[]{readExtra(fragment.statement.extras, "se")}));
            } else {
                ((ViewGroup) fragment.serviceCutDateView.getParent()).setVisibility(8);
            }
            LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
            // Rows are cleared first so that a repeated result does not duplicate concepts.
            fragment.conceptsView.removeAllViews();
            fragment.statement.getConcepts().size();
            for (AccountStatement.Concept concept : (ArrayList<AccountStatement.Concept>) fragment.statement.getConcepts()) {
                View row = layoutInflater.inflate(R.layout.account_statement_concept_row, fragment.conceptsView, false);
                ((TextView) row.findViewById(R.id.concept_date)).setText(concept.date);
                ((TextView) row.findViewById(R.id.concept_description)).setText(concept.description);
                ((TextView) row.findViewById(R.id.concept_amount)).setText(concept.amount);
                fragment.conceptsView.addView(row);
            }
        }
    }

    // Reads a string extra, or null when there are no extras or the key is missing
    private static String readExtra(JSONObject extras, String key) {
        if (extras == null) {
            return null;
        }
        try {
            // getString throws for a missing key, which is turned into null here.
            return extras.getString(key);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Binds the target up front. Type 1 selects the action-mode branch of onApplyWindowInsets.
     */
    public MultiAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 6 instance backed by a LinkedHashSet, which keeps insertion order and ignores duplicate
     * listeners.
     */
    public MultiAdapter() {
        this.type = 6;
        this.target = new LinkedHashSet<>();
    }
}
