/*
 * An action callback that, when applied, sets the fixed integer captured at construction as the
 * builder's integer argument.
 */
package unnamed;

public final class IntArgAction implements Actions.ActionCallback {
    public final int value;

    public IntArgAction(int i) {
        this.value = i;
    }

    @Override // unnamed.Actions.ActionCallback
    public final void apply(ActionRequest.ActionBuilder actionBuilder) {
        actionBuilder.setIntArg(this.value);
    }
}
