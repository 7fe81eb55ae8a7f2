package unnamed;

import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sky.com.R;
import sky.com.model.PPVOrder;

/**
 * One class with several roles chosen by tag. What primary and secondary hold depends on the
 * constructor used, and each method casts them to match.
 */
public final class TaggedDispatcher implements ResultCallback3, Converter {

    public TaggedDispatcher(int i) {
        tag = i;
        switch (i) {
            // Builds the operator table: primary maps each kind code, as a string, to its
            // operator, and secondary is the fallback for unknown names.
            case 4:
                primary = new HashMap<>();
                secondary = new DefaultOperator(1);
                registerOperators(new ComparisonOperator(0));
                registerOperators(new DefaultOperator(0));
                registerOperators(new ConditionalOperator(0));
                LogicalOperator logical = new LogicalOperator();
                logical.kinds.add(OperatorKind.AND);
                logical.kinds.add(OperatorKind.NOT);
                logical.kinds.add(OperatorKind.OR);
                registerOperators(logical);
                // Order matters because a later operator overwrites any kind code already
                // registered. Where kinds overlap, ComparisonOperator(1) and
                // ConditionalOperator(1) win over their 0 variants.
                registerOperators(new ComparisonOperator(1));
                ArithmeticOperator arithmetic = new ArithmeticOperator();
                arithmetic.kinds.add(OperatorKind.ADD);
                arithmetic.kinds.add(OperatorKind.DIVIDE);
                arithmetic.kinds.add(OperatorKind.MODULUS);
                arithmetic.kinds.add(OperatorKind.MULTIPLY);
                arithmetic.kinds.add(OperatorKind.NEGATE);
                arithmetic.kinds.add(OperatorKind.POST_DECREMENT);
                arithmetic.kinds.add(OperatorKind.POST_INCREMENT);
                arithmetic.kinds.add(OperatorKind.PRE_DECREMENT);
                arithmetic.kinds.add(OperatorKind.PRE_INCREMENT);
                arithmetic.kinds.add(OperatorKind.SUBTRACT);
                registerOperators(arithmetic);
                registerOperators(new ConditionalOperator(1));
                break;
            default:
        }
    }

    public final int tag;
    public Object primary;
    public Object secondary;

    /**
     * Stores name in secondary and value in primary, the shape that convert() casts to.
     */
    public TaggedDispatcher(String name, int tag, Object value) {
        this.tag = tag;
        primary = value;
        secondary = name;
    }

    /**
     * The arguments are swapped: first goes to secondary and second to primary. onResult expects
     * the fragment first and the progress dialog second.
     */
    public TaggedDispatcher(int tag, Object first, Object second) {
        this.tag = tag;
        secondary = first;
        primary = second;
    }

    /**
     * Both the field and the builder hold the application context, not the caller's.
     */
    public TaggedDispatcher(Context context) {
        this.tag = 1;
        Context applicationContext = context.getApplicationContext();
        primary = applicationContext;
        secondary = new NotificationBuilder(applicationContext, "download_channel");
    }

    /**
     * A titleRes of 0 means no title, and null text means no style. The builder is shared, so
     * every field is set again on each call.
     */
    public Notification buildNotification(int icon, String text, int titleRes, int priority, int visibility, boolean ongoing, boolean ongoingFlag, boolean showWhen) {
        NotificationBuilder auxBuilder = (NotificationBuilder) this.secondary;
        auxBuilder.notification.icon = icon;
        MessageStyle style = null;
        String title;
        if (titleRes == 0) {
            title = null;
        } else {
            title = ((Context) this.primary).getResources().getString(titleRes);
        }

        auxBuilder.contentTitle = NotificationBuilder.sanitizeText(title);
        auxBuilder.style = null;
        if (text != null) {
            style = new MessageStyle();
            style.text = NotificationBuilder.sanitizeText(text);
        }
        auxBuilder.setStyle(style);

        auxBuilder.priority = priority;
        auxBuilder.visibility = visibility;
        auxBuilder.ongoing = ongoing;
        auxBuilder.setFlag(2, ongoingFlag);
        auxBuilder.showWhen = showWhen;
        return auxBuilder.build();
    }

    @Override
    public Scope2 convert(JsValue value) {
        // Binds the value under the stored name in a new child of the stored scope.
        Scope2 scope = ((Scope2) this.primary).createChild();
        scope.setLocal((String) this.secondary, value);
        return scope;
    }

    public JsValue evaluate(Scope2 scope, JsValue value) {
        Preconditions.checkNotNull(scope);
        // Only call expressions are dispatched, and other values come back unchanged. A call
        // reaches a registered operator only if its name equals a kind code string.
        if (value instanceof CallExpression) {
            CallExpression call = (CallExpression) value;
            ArrayList arguments = call.arguments;
            HashMap operators = (HashMap) this.primary;
            String name = call.name;
            return (operators.containsKey(name) ? (Operator) operators.get(name) : (DefaultOperator) this.secondary).apply(name, scope, arguments);
        }
        return value;
    }

    public void registerOperators(Operator operator) {
        for (OperatorKind kind : (ArrayList<OperatorKind>) operator.kinds) {
            // Keys are the decimal strings of the kind codes.
            String key = Integer.valueOf(kind.code).toString();
            ((HashMap) this.primary).put(key, operator);
        }
    }

    @Override
    public void onResult(Object result) {
        List recentPPVs = (ArrayList) result;
        // A null result shows an error toast and is then treated as an empty history.
        if (recentPPVs == null) {
            DialogToastUtil.toastShort(R.string.ppv_history_err);
        }

        PpvFragment fragment = (PpvFragment) this.secondary;
        // Rows are rebuilt only while getActivity() is non-null; the dialog below is dismissed either way.
        if (fragment.getActivity() != null) {
            // The container is looked up once and then cached.
            if (fragment.historyContainer == null) {
                fragment.historyContainer = (ViewGroup) fragment.getView().findViewById(R.id.ppv_history_list);
            }

            fragment.historyContainer.removeAllViews();
            boolean empty = recentPPVs == null || recentPPVs.size() == 0;

            fragment.getView().findViewById(R.id.ppv_history_label).setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.getView().findViewById(R.id.empty).setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                for (PPVOrder order : (List<PPVOrder>) recentPPVs) {
                    View row = fragment.layoutInflater.inflate(R.layout.list_row_3, fragment.historyContainer, false);
                    row.setTag(order);
                    row.setOnClickListener(new PpvOrderDetailsClickListener(fragment));
                    DialogToastUtil.setViewContent(row.findViewById(R.id.title), order.eventId);
                    DialogToastUtil.setViewContent(row.findViewById(R.id.subtitle1), order.getFormattedOrderDate());
                    DialogToastUtil.setViewContent(row.findViewById(R.id.subtitle2), order.orderStatus);
                    fragment.historyContainer.addView(row);
                }
            }
        }
        ((ProgressDialog) this.primary).dismiss();
    }

    @Override
    public String toString() {
        switch (tag) {
            // Tag 3 expects both fields to be Strings; anything else throws ClassCastException.
            case 3:
                return (String) primary + ", " + (String) secondary;
            default:
                return super.toString();
        }
    }
}
