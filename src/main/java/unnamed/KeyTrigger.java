/*
 * Keyframe that fires actions when a motion transition crosses a set position or when this view
 * starts or stops overlapping another view. loadFromAttributes fills the configuration from XML
 * attributes. triggerIfCrossed is then called with each new transition position. It compares that
 * position with the previous one, or tests the overlap between the two views' rectangles. Three
 * one-shot flags let each kind of crossing fire once, and they rearm later. Crossings run either a
 * reflective method call on the target view, through invokeAction and its method cache, or a view
 * transition id handed to the parent MotionLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KeyTrigger extends MotionKey {
    /**
     * Transition position seen on the previous triggerIfCrossed call; a crossing is detected by
     * comparing it with the current position.
     */
    public float lastKeyTriggerPosition;
    public String onCrossAction = null;
    public int frameId = -1;
    public String negativeCrossAction = null;
    public String positiveCrossAction = null;
    public int triggerId = -1;
    public int triggerReceiverId = -1;
    public View triggerReceiver = null;
    /**
     * Distance the position must move past triggerPosition before a fired position-based crossing
     * is rearmed.
     */
    public float triggerSlack = 0.1f;
    /**
     * Each armed flag becomes false when its crossing fires, which stops it firing again until the
     * rearm condition holds.
     */
    public boolean armedForCross = true;
    public boolean armedNegative = true;
    public boolean armedPositive = true;
    /**
     * Stays NaN until a frame position is loaded. While it is NaN, every product and comparison in
     * position mode is false, so nothing fires in that mode.
     */
    public float triggerPosition = Float.NaN;
    public boolean postLayoutCollision = false;
    public int negativeViewTransitionId = -1;
    public int positiveViewTransitionId = -1;
    public int viewTransitionId = -1;
    /**
     * Maps an action name to its no-argument public Method, or to null once a lookup has failed,
     * so reflection runs at most once per name.
     */
    public HashMap<String, Method> methodCache;
    public RectF startRect;// l,t,r,b of triggerReceiver
    public RectF endRect;// l,t,r,b of this view

    public KeyTrigger() {
        startRect = new RectF();
        endRect = new RectF();
        methodCache = new HashMap<String, Method>();
        customAttributes = new HashMap<String, CustomAttribute>();
    }

    /**
     * Fills rect with the view's layout bounds in parent coordinates. When postLayoutCollision is
     * set, it maps the rect through the view's current matrix, so translation, scale and rotation
     * applied after layout count toward collisions.
     */
    public static void fillRect(RectF rect, View view, boolean postLayoutCollision) {
        rect.top = view.getTop();
        rect.bottom = view.getBottom();
        rect.left = view.getLeft();
        rect.right = view.getRight();
        if (postLayoutCollision)
            view.getMatrix().mapRect(rect);
    }

    @Override
    public ys0Clone clone() {
        // The clone shares the same startRect, endRect and methodCache objects with this trigger
        // instead of getting its own.
        KeyTrigger kt = new KeyTrigger();
        kt.copyFrom(this);
        kt.onCrossAction = this.onCrossAction;
        kt.frameId = this.frameId;
        kt.negativeCrossAction = this.negativeCrossAction;
        kt.positiveCrossAction = this.positiveCrossAction;
        kt.triggerId = this.triggerId;
        kt.triggerReceiverId = this.triggerReceiverId;
        kt.triggerReceiver = this.triggerReceiver;
        kt.triggerSlack = this.triggerSlack;
        kt.armedForCross = this.armedForCross;
        kt.armedNegative = this.armedNegative;
        kt.armedPositive = this.armedPositive;
        kt.triggerPosition = this.triggerPosition;
        kt.lastKeyTriggerPosition = this.lastKeyTriggerPosition;
        kt.postLayoutCollision = this.postLayoutCollision;
        kt.startRect = this.startRect;
        kt.endRect = this.endRect;
        kt.methodCache = this.methodCache;
        return kt;
    }

    @Override
    public void addAttributeNames(HashSet customNames) {
    }

    /**
     * Translates styleable indices into the small case numbers that loadFromAttributes switches
     * on.
     */
    public static final class AttributeMap {
        public static final SparseIntArray attributeIds = new SparseIntArray();

        static {
            attributeIds.append(Styleable.KeyTrigger_framePosition, 8);
            attributeIds.append(Styleable.KeyTrigger_onCross, 4);
            attributeIds.append(Styleable.KeyTrigger_onNegativeCross, 1);
            attributeIds.append(Styleable.KeyTrigger_onPositiveCross, 2);
            attributeIds.append(Styleable.KeyTrigger_motionTarget, 7);
            attributeIds.append(Styleable.KeyTrigger_triggerId, 6);
            attributeIds.append(Styleable.KeyTrigger_triggerSlack, 5);
            attributeIds.append(Styleable.KeyTrigger_motion_triggerOnCollision, 9);
            attributeIds.append(Styleable.KeyTrigger_motion_postLayoutCollision, 10);
            attributeIds.append(Styleable.KeyTrigger_triggerReceiver, 11);
            attributeIds.append(Styleable.KeyTrigger_viewTransitionOnCross, 12);
            attributeIds.append(Styleable.KeyTrigger_viewTransitionOnNegativeCross, 13);
            attributeIds.append(Styleable.KeyTrigger_viewTransitionOnPositiveCross, 14);
        }
    }

    @Override
    public void loadFromAttributes(Context context, AttributeSet attrs) {
        // Only the attributes present in the XML are visited, through getIndex. Each value falls
        // back to the field's current value as its default.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.KeyTrigger);
        SparseIntArray attributeIds = AttributeMap.attributeIds;
        int N = a.getIndexCount();
        for (int j = 0; j < N; j++) {
            int idx = a.getIndex(j);
            switch (attributeIds.get(idx)) {
                case 1:
                    negativeCrossAction = a.getString(idx);
                    break;
                case 2:
                    positiveCrossAction = a.getString(idx);
                    break;
                case 4:
                    onCrossAction = a.getString(idx);
                    break;
                case 5:
                    triggerSlack = a.getFloat(idx, triggerSlack);
                    break;
                case 6:
                    triggerId = a.getResourceId(idx, triggerId);
                    break;
                case 7:
                    // When MotionLayout.Q0 is set, the target is read first as a resource id and
                    // as a string only if that gives -1. Otherwise a raw value of type 3 is read
                    // as a string and any other type as a resource id.
                    if (MotionLayout.Q0) {
                        targetId = a.getResourceId(idx, targetId);
                        if (targetId == -1) {
                            targetString = a.getString(idx);
                        }
                    } else {
                        if (a.peekValue(idx).type == 3) {
                            targetString = a.getString(idx);
                        } else {
                            targetId = a.getResourceId(idx, targetId);
                        }
                    }
                    break;
                case 8:
                    framePosition = a.getInteger(idx, framePosition);
                    // Frame positions run from 0 to 100 and are shifted half a frame. For example,
                    // 50 gives (50 + 0.5) / 100 = 0.505.
                    triggerPosition = (framePosition + 0.5f) / 100f;
                    break;
                case 9:
                    triggerReceiverId = a.getResourceId(idx, triggerReceiverId);
                    break;
                case 10:
                    postLayoutCollision = a.getBoolean(idx, postLayoutCollision);
                    break;
                case 11:
                    frameId = a.getResourceId(idx, frameId);
                    break;
                case 12:
                    viewTransitionId = a.getResourceId(idx, viewTransitionId);
                    break;
                case 13:
                    negativeViewTransitionId = a.getResourceId(idx, negativeViewTransitionId);
                    break;
                case 14:
                    positiveViewTransitionId = a.getResourceId(idx, positiveViewTransitionId);
                    break;
                default:
                    Integer.toHexString(idx);
                    attributeIds.get(idx);
                    break;
            }
        }
    }

    @Override
    @SuppressWarnings("UnusedDeclaration")
    public void setValues(HashMap attrList) {
        throw null;
    }

    /**
     * Fires the configured actions and view transitions when the trigger position,
     * or the collision with the trigger receiver, has been crossed.
     *
     * @param view               the view this trigger belongs to
     * @param transitionPosition the current transition position
     */
    public void triggerIfCrossed(View view, float transitionPosition) {
        // Each local flag records whether a crossing fired on this call. The armed fields carry
        // state between calls.
        boolean crossed = false;
        boolean crossedPositively = false;
        boolean crossedNegatively = false;
        // Collision mode, used when a receiver id is set. Entering an overlap fires the cross and
        // positive actions, and leaving it fires the cross and negative actions, so the cross
        // action runs on both edges.
        if (triggerReceiverId != -1) {
            if (triggerReceiver == null) {
                // The receiver is looked up once among the parent's children and then reused on
                // later calls.
                triggerReceiver = ((ViewGroup) view.getParent()).findViewById(triggerReceiverId);
            }
            fillRect(startRect, triggerReceiver, postLayoutCollision);
            fillRect(endRect, view, postLayoutCollision);
            // intersect overwrites startRect with the overlap when the rects meet. This does no
            // harm because both rects are refilled at the start of every call.
            if (startRect.intersect(endRect)) {
                if (armedForCross) {
                    armedForCross = false;
                    crossed = true;
                }
                if (armedPositive) {
                    armedPositive = false;
                    crossedPositively = true;
                }
                armedNegative = true;
                crossedNegatively = false;
            } else {
                if (!armedForCross) {
                    armedForCross = true;
                    crossed = true;
                }
                if (armedNegative) {
                    armedNegative = false;
                    crossedNegatively = true;
                }
                armedPositive = true;
                crossedPositively = false;
            }
        } else {
            if (armedForCross) {
                // A negative product means the previous and current positions lie on opposite
                // sides of triggerPosition. For example, with trigger 0.5, last 0.4 and current
                // 0.6, (−0.1)(0.1) < 0, so it fires. A position exactly on the trigger gives 0 and
                // does not count.
                if ((lastKeyTriggerPosition - triggerPosition) * (transitionPosition - triggerPosition) < 0) {
                    armedForCross = false;
                    crossed = true;
                }
            } else if (Math.abs(transitionPosition - triggerPosition) > triggerSlack) {
                armedForCross = true;
            }
            if (armedNegative) {
                float offset = transitionPosition - triggerPosition;
                // A negative crossing also needs the new position below the trigger, so that the
                // position moved downward through it.
                if ((lastKeyTriggerPosition - triggerPosition) * offset < 0 && offset < 0) {
                    crossedNegatively = true;
                    armedNegative = false;
                }
            } else if (Math.abs(transitionPosition - triggerPosition) > triggerSlack) {
                armedNegative = true;
            }
            if (armedPositive) {
                float offset = transitionPosition - triggerPosition;
                // A positive crossing needs the new position above the trigger, so that the
                // position moved upward through it.
                if ((lastKeyTriggerPosition - triggerPosition) * offset < 0 && offset > 0) {
                    crossedPositively = true;
                    armedPositive = false;
                }
            } else if (Math.abs(transitionPosition - triggerPosition) > triggerSlack) {
                armedPositive = true;
            }
        }
        // Updated on every call, in both modes, so the next call compares against this position.
        lastKeyTriggerPosition = transitionPosition;
        if (crossedNegatively || crossed || crossedPositively) {
            CopyOnWriteArrayList<MotionLayout.g> listeners = ((MotionLayout) view.getParent()).q0;
            if (listeners != null) {
                for (MotionLayout.g listener : listeners) {
                    listener.getClass();
                }
            }
        }
        final View triggerTarget;
        // Actions go to this view unless a frameId was configured. In that case they go to the
        // view with that id, looked up through the parent MotionLayout.
        if (frameId == -1) {
            triggerTarget = view;
        } else {
            triggerTarget = ((MotionLayout) view.getParent()).findViewById(frameId);
        }
        // Negative actions run first, then positive, then the general cross actions. Each group
        // runs its method action before it calls N on the parent with its view transition id.
        if (crossedNegatively) {
            if (negativeCrossAction != null)
                invokeAction(triggerTarget, negativeCrossAction);
            if (negativeViewTransitionId != -1) {
                ((MotionLayout) view.getParent()).N(negativeViewTransitionId, triggerTarget);
            }
        }
        if (crossedPositively) {
            if (positiveCrossAction != null)
                invokeAction(triggerTarget, positiveCrossAction);
            if (positiveViewTransitionId != -1) {
                ((MotionLayout) view.getParent()).N(positiveViewTransitionId, triggerTarget);
            }
        }
        if (crossed) {
            if (onCrossAction != null)
                invokeAction(triggerTarget, onCrossAction);
            if (viewTransitionId != -1) {
                ((MotionLayout) view.getParent()).N(viewTransitionId, triggerTarget);
            }
        }
    }

    /**
     * helper function to invoke an action based on the action string
     *
     * @param view   The view to invoke on
     * @param action A method name to call without arguments, or "." followed by a pattern
     *               selecting the custom attributes to apply ("." alone applies all of them)
     */
    public void invokeAction(View view, String action) {
        // Accepts two forms of action. A leading "." applies custom attributes, and any other
        // string is the name of a public no-argument method on the view.
        if (action == null) {
            return;
        }
        if (action.startsWith(".")) {
            // A lone "." applies every custom attribute. Otherwise the rest of the string is
            // lowercased and used as a regular expression that must match a whole lowercased key.
            // For example, ".alpha" applies the key "Alpha" but not "BackgroundAlpha".
            boolean dispatch = action.length() == 1;
            if (!dispatch) {
                action = action.substring(1).toLowerCase(Locale.ROOT);
            }
            for (String key : (Set<String>) customAttributes.keySet()) {
                String lowerCase = key.toLowerCase(Locale.ROOT);
                if (dispatch || lowerCase.matches(action)) {
                    CustomAttribute attribute = (CustomAttribute) customAttributes.get(key);
                    if (attribute == null) {
                        continue;
                    }
                    Class<? extends View> myClass = view.getClass();
                    // A custom attribute flagged as a method uses its name unchanged. Otherwise
                    // "set" is put before the name, giving for example setAlpha for "Alpha".
                    String methodName = attribute.isMethod ? attribute.name : StringUtil.concat("set", attribute.name);
                    try {
                        // The attribute's type picks the setter's parameter type: int,
                        // CharSequence, boolean or float, an int color, or a ColorDrawable built
                        // from the color. Lookup and invocation failures are caught, so a view
                        // without the setter is passed over.
                        switch (HashUtil.typeIndex(attribute.type)) {
                            case 0:
                            case 7:
                                myClass.getMethod(methodName, int.class).invoke(view, attribute.intValue);
                                break;
                            case 4:
                                myClass.getMethod(methodName, CharSequence.class).invoke(view, attribute.stringValue);
                                break;
                            case 5:
                                myClass.getMethod(methodName, boolean.class).invoke(view, attribute.booleanValue);
                                break;
                            case 1:
                            case 6:
                                myClass.getMethod(methodName, float.class).invoke(view, attribute.floatValue);
                                break;
                            case 2:
                                myClass.getMethod(methodName, int.class).invoke(view, attribute.colorValue);
                                break;
                            case 3:
                                myClass.getMethod(methodName, Drawable.class).invoke(view, new ColorDrawable(attribute.colorValue));
                                break;
                        }
                    } catch (NoSuchMethodException e) {
                        e.getMessage();
                    } catch (IllegalAccessException | InvocationTargetException e) {
                    }
                }
            }
            return;
        }
        Method method = null;
        // A cached null means an earlier lookup found no such method, and the call returns without
        // trying reflection again.
        if (methodCache.containsKey(action)) {
            method = methodCache.get(action);
            if (method == null) {
                return;
            }
        }
        if (method == null) {
            try {
                method = view.getClass().getMethod(action);
                methodCache.put(action, method);
            } catch (NoSuchMethodException e) {
                // Failed lookups are cached as null so later calls with this action return early.
                methodCache.put(action, null);
                view.getClass();
                ViewNames.getName(view);
                return;
            }
        }
        try {
            method.invoke(view);
        } catch (Exception e) {
            view.getClass();
            ViewNames.getName(view);
        }
    }
}
