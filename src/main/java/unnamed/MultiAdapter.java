/*
 * Callback adapter that casts its target on each call: item clicks treat it as a SearchFragment,
 * and results treat it as an AccountStatementFragment. Clicking a non-EPG program entry opens the
 * provider link through a VIEW intent. If no link can be built, it shows an error toast instead.
 * EPG entries open ProgramActivity. A result swaps in the new account statement, saves it with the
 * account field encoded, and then fills or hides each of the fragment's views. eventToJson is a
 * standalone helper that packs an event name and a Bundle into a JSON string.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.ProgramEntry;
import sky.com.program.ProgramActivity;

public final class MultiAdapter implements ResultCallback3, ContentListener {
    public final int type;
    /**
     * Its runtime type must match the callback being used: onItemClick needs a SearchFragment and
     * onResult needs an AccountStatementFragment, otherwise the cast throws ClassCastException.
     */
    public Object target;

    /**
     * Leaves target null. It must be set before any callback that casts it.
     */
    public MultiAdapter(int type) {
        this.type = type;
    }

    /**
     * Builds an object holding "name" and a nested "parameters" object with one entry per Bundle
     * key. For example, name "play" with a bundle holding id=5 gives
     * {"name":"play","parameters":{"id":5}}, and an empty Bundle gives empty parameters.
     */
    public static String eventToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            // A key whose value is null is left out, because put with a null value removes the
            // mapping instead of storing it.
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public void onItemClick(int position, Object obj) {
        Fragment fragment = (SearchFragment) this.target;
        if (obj instanceof ProgramEntry) {
            ProgramEntry programEntry = (ProgramEntry) obj;
            // Only non-EPG entries go to an external provider; EPG entries fall through to the
            // in-app program screen below.
            if (programEntry.isNotEpg()) {
                // With no detail path there is nothing to open, so the user gets a toast and no
                // activity starts.
                if (programEntry.detailPath == null) {
                    Toast.makeText(fragment.getContext(), "No se ha podido redirigir hacia el proveedor del contenido. Intenta de nuevo más tarde", Toast.LENGTH_LONG).show();
                    return;
                }
                Uri parse;
                // A path containing "https" anywhere is taken as a complete URL and used as is.
                if (programEntry.detailPath.contains("https")) {
                    parse = Uri.parse(programEntry.detailPath);
                } else if ("Prime".equalsIgnoreCase(programEntry.network)) {
                    parse = Uri.parse("https://app.primevideo.com/" + programEntry.detailPath.replace(":MX", "") + "&refMarker=dvm_liv_SMX_mx_bd_s_src");
                } else {
                    // Any other network with a non-https path has no known link, so it ends in the
                    // same toast as a missing path.
                    parse = null;
                }
                if (parse == null) {
                    Toast.makeText(fragment.getContext(), "No se ha podido redirigir hacia el proveedor del contenido. Intenta de nuevo más tarde", Toast.LENGTH_LONG).show();
                    return;
                }
                // ACTION_VIEW lets the system choose which app or browser handles the URI.
                fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
        }
        // Reached for EPG entries: the entry is wrapped in an Airing and passed under the
        // "info:airing" extra key.
        Intent intent = new Intent(fragment.getActivity(), ProgramActivity.class);
        intent.putExtra("info:airing", new Airing((ProgramEntry) obj));
        fragment.startActivity(intent);
    }

    @Override
    public void onResult(Object obj) {
        // A null result skips the swap but still redraws the views below, so a statement the
        // fragment already holds stays on screen.
        AccountStatement accountStatement = (AccountStatement) obj;
        AccountStatementFragment fragment = (AccountStatementFragment) this.target;
        if (accountStatement != null) {
            // Any failure in release, encode or save is swallowed; by then fragment.statement may
            // already point at the new statement.
            try {
                AccountStatement previous = fragment.statement;
                if (previous != null) {
                    // The old statement is released before it is replaced, so only the new one
                    // stays held.
                    AccountStatement.release(previous);
                }
                fragment.statement = accountStatement;
                String account = accountStatement.account;
                // Encoding happens in place on the object fragment.statement now refers to, so the
                // stored copy and the in-memory copy both carry the encoded account, and the
                // display step must decode it.
                accountStatement.account = TextCodec.encode(fragment.codecKey, account);
                AccountStatement.save(fragment.statement);
            } catch (Exception unused) {
            }
        }
        // Empty state: when offline the message reports a failed download, and when online it
        // reports the statement as unavailable.
        if (fragment.statement == null) {
            int messageRes = DialogToastUtil.isNetworkConnected(fragment.getActivity()) ? R.string.account_statement_unavailable : R.string.download_failure;
            // fromHtml lets the string resource carry markup.
            fragment.emptyMessage.setText(Html.fromHtml(fragment.getString(messageRes)));
            fragment.emptyImage.setVisibility(View.VISIBLE);
            fragment.emptyMessage.setVisibility(View.VISIBLE);
            fragment.contentView.setVisibility(View.GONE);
        } else {
            fragment.emptyImage.setVisibility(View.GONE);
            fragment.emptyMessage.setVisibility(View.GONE);
            fragment.contentView.setVisibility(View.VISIBLE);
            try {
                TextView accountView = fragment.accountView;
                String account = fragment.statement.account;
                // If decoding fails, the account view keeps whatever text it had.
                accountView.setText(TextCodec.decode(fragment.codecKey, account));
            } catch (Exception unused) {
            }
            fragment.totalView.setText(new ValueFormatter(fragment.statement.total, 0).format());
            // Each optional field below follows one rule: text is shown only when the value is
            // non-null and not blank after trimming, otherwise the field's parent group is hidden;
            // for example, an "ss" extra of "   " hides ssView's parent.
            if (readExtra(fragment.statement.extras, "ss") != null && readExtra(fragment.statement.extras, "ss").trim().length() != 0) {
                fragment.ssView.setText(readExtra(fragment.statement.extras, "ss"));
            } else {
                ((ViewGroup) fragment.ssView.getParent()).setVisibility(View.GONE);
            }
            if (readExtra(fragment.statement.extras, "sfc") != null && readExtra(fragment.statement.extras, "sfc").trim().length() != 0) {
                fragment.sfcView.setText(readExtra(fragment.statement.extras, "sfc"));
            } else {
                ((ViewGroup) fragment.sfcView.getParent()).setVisibility(View.GONE);
            }
            if (readExtra(fragment.statement.extras, "sp") != null && readExtra(fragment.statement.extras, "sp").trim().length() != 0) {
                fragment.spView.setText(readExtra(fragment.statement.extras, "sp"));
            } else {
                ((ViewGroup) fragment.spView.getParent()).setVisibility(View.GONE);
            }
            if (fragment.statement.getSummary() != null && fragment.statement.getSummary().trim().length() != 0) {
                fragment.summaryView.setText(fragment.statement.getSummary());
            } else {
                ((ViewGroup) fragment.summaryView.getParent()).setVisibility(View.GONE);
            }
            if (readExtra(fragment.statement.extras, "sd") != null && readExtra(fragment.statement.extras, "sd").trim().length() != 0) {
                fragment.sdView.setText(readExtra(fragment.statement.extras, "sd"));
            } else {
                ((ViewGroup) fragment.sdView.getParent()).setVisibility(View.GONE);
            }
            if (fragment.statement.getNote() != null && fragment.statement.getNote().trim().length() != 0) {
                fragment.noteView.setText(fragment.statement.getNote());
            } else {
                ((ViewGroup) fragment.noteView.getParent()).setVisibility(View.GONE);
            }
            if (readExtra(fragment.statement.extras, "sfd") != null && readExtra(fragment.statement.extras, "sfd").trim().length() != 0) {
                // Date values are inserted into formatted string resources instead of being shown
                // raw.
                fragment.paymentDateView.setText(fragment.getString(R.string.soon_payment_date, new Object[]{readExtra(fragment.statement.extras, "sfd")}));
            } else {
                ((ViewGroup) fragment.paymentDateView.getParent()).setVisibility(View.GONE);
            }
            if (readExtra(fragment.statement.extras, "se") != null && readExtra(fragment.statement.extras, "se").trim().length() != 0) {
                fragment.serviceCutDateView.setText(fragment.getString(R.string.service_cut_date, new Object[]{readExtra(fragment.statement.extras, "se")}));
            } else {
                ((ViewGroup) fragment.serviceCutDateView.getParent()).setVisibility(View.GONE);
            }
            LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
            // Old rows are removed first so a repeated result does not append duplicate concept
            // rows.
            fragment.conceptsView.removeAllViews();
            fragment.statement.getConcepts().size();
            for (AccountStatement.Concept concept : (ArrayList<AccountStatement.Concept>) fragment.statement.getConcepts()) {
                // Inflating with attachToRoot false takes layout params from conceptsView without
                // attaching the row, so addView below attaches each row exactly once.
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
            return extras.getString(key);
        } catch (JSONException unused) {
            return null;
        }
    }

    /**
     * Binds the target up front.
     */
    public MultiAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
