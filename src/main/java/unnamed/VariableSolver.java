/*
 * Goal row for a linear solver. It keeps an array of variables, the first size entries active, and
 * each variable carries a nine-slot solverRow of weights. mergeRow folds another row in by adding
 * its pivot variable's weights, scaled by each entry's amount, into each entry variable. Variables
 * are added to or dropped from the goal as their weights become non-zero or all zero. pickVariable
 * scans for the variable whose weights, read from slot 8 downward, are most negative. The
 * Candidate field is a shared cursor that toString, mergeRow and pickVariable all overwrite.
 */
package unnamed;

import java.util.Arrays;

/**
 * Row holding a list of goal variables.
 */
public final class VariableSolver extends ConstraintAnchor {

    /**
     * This class never assigns it, so it must be set before toString, mergeRow or pickVariable
     * runs.
     */
    public Candidate candidate;
    /**
     * Entries 0 to size-1 are active; slots past size may hold stale references.
     */
    public SolverVariable[] variables;
    /**
     * Scratch array that addVariable copies into when it sorts.
     */
    public SolverVariable[] sortBuffer;
    public int size;

    public VariableSolver(Mp3HeaderParser constraintAnchor) {
        super(constraintAnchor);
    }

    @Override
    public final String toString() {
        // Prints each variable through the shared candidate, so a call leaves candidate.variable
        // on the last listed variable.
        String ret = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            candidate.variable = v;
            ret += candidate + " ";
        }
        return ret;
    }

    /**
     * Add the given SolverVariable to the goal variable
     *
     * @param variable the new SolverVariable to add to the goal variable
     */
    public final void addVariable(SolverVariable variable) {
        // Doubles capacity when full. sortBuffer is copied after variables has already grown, so
        // from length 4 variables becomes 8 and sortBuffer becomes 16.
        if (size + 1 > variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
            sortBuffer = Arrays.copyOf(variables, variables.length * 2);
        }
        variables[size] = variable;
        size++;
        if (size > 1 && variables[size - 1].priority > variable.priority) {
            for (int i = 0; i < size; i++) {
                sortBuffer[i] = variables[i];
            }
            Arrays.sort(sortBuffer, 0, size, new VariableIdComparator());
            for (int i = 0; i < size; i++) {
                variables[i] = sortBuffer[i];
            }
        }
        // Sets inGoal, which mergeRow reads to choose between accumulating weights and inserting
        // the variable.
        variable.inGoal = true;
        variable.addClient(this);
    }

    /**
     * Remove a SolverVariable from the goal
     *
     * @param variable the SolverVariable to remove
     */
    public final void removeVariable(SolverVariable variable) {
        // Searches by identity and shifts later entries left, keeping their order: removing b from
        // [a,b,c] leaves [a,c] with size 2. An absent variable changes nothing.
        for (int i = 0; i < size; i++) {
            if (variables[i] == variable) {
                for (int j = i; j < size - 1; j++) {
                    variables[j] = variables[j + 1];
                }
                size--;
                variable.inGoal = false;
                return;
            }
        }
    }

    @Override
    public final void mergeRow(LinearSystem linearSystem, ConstraintAnchor row, boolean removeFromDefinition) {
        SolverVariable pivotCandidate = row.keyVariable;
        // A row with no key variable has nothing to substitute, so the goal is left unchanged.
        if (pivotCandidate == null) {
            return;
        }
        ConstraintAnchor.RowVariables mVariables = row.entries;
        int count = mVariables.getCount();
        for (int i = 0; i < count; i++) {
            SolverVariable v = mVariables.getVariable(i);
            float amount = mVariables.getValue(i);
            candidate.variable = v;
            boolean inGoalAlready = candidate.variable.inGoal;
            float[] pivotValues = pivotCandidate.solverRow;
            // A variable already in the goal accumulates the scaled pivot weights. Slots below
            // 0.0001 in magnitude snap to 0, and a variable whose nine slots are all zero leaves
            // the goal.
            if (inGoalAlready) {
                boolean empty = true;
                for (int j = 0; j < 9; j++) {
                    candidate.variable.solverRow[j] += pivotValues[j] * amount;
                    if (Math.abs(candidate.variable.solverRow[j]) < 0.0001F) {
                        candidate.variable.solverRow[j] = 0;
                    } else {
                        empty = false;
                    }
                }
                if (empty) {
                    removeVariable(candidate.variable);
                }
            } else {
                for (int j = 0; j < 9; j++) {
                    if (pivotValues[j] != 0) {
                        float value = pivotValues[j] * amount;
                        // Tiny products snap to zero; for example, a weight of 0.001 times an
                        // amount of 0.05 gives 0.00005, which is stored as 0.
                        if (Math.abs(value) < 0.0001F) {
                            value = 0;
                        }
                        candidate.variable.solverRow[j] = value;
                    } else {
                        candidate.variable.solverRow[j] = 0;
                    }
                }
                addVariable(v);
            }
            // The constant grows once per entry. For example, constant 0 with row constant 2 and
            // amounts 1 and 3 becomes 8.
            constant += row.constant * amount;
        }
        // Finally the row's pivot variable is removed from the goal, if present.
        removeVariable(pivotCandidate);
    }

    @Override
    public final SolverVariable pickVariable(boolean[] exclude) {
        // -1 means no pick yet; if it is still -1 after the scan, null is returned.
        int pivotValueIndex = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable v = variables[i];
            // exclude is indexed by priority, so it must be longer than every priority in the
            // goal.
            if (exclude[v.priority]) {
                continue;
            }
            candidate.variable = v;
            // The first candidate is taken only if its highest non-zero slot, scanning down from
            // 8, is negative. A positive top slot, or all zeros, leaves no pick.
            if (pivotValueIndex == -1) {
                for (int j = 8; j >= 0; j--) {
                    float current = candidate.variable.solverRow[j];
                    if (current > 0) {
                        pivotValueIndex = -1;
                        break;
                    } else if (current < 0) {
                        pivotValueIndex = i;
                        break;
                    }
                }
            } else {
                // A later variable replaces the pick when its weight is smaller at the highest
                // slot where the two differ. For example, -3 against -1 in slot 8 picks the -3
                // variable.
                for (int j = 8; j >= 0; j--) {
                    float comparedValue = variables[pivotValueIndex].solverRow[j];
                    float current = candidate.variable.solverRow[j];
                    if (current == comparedValue) {
                        continue;
                    }
                    if (current < comparedValue) {
                        pivotValueIndex = i;
                    }
                    break;
                }
            }

        }
        if (pivotValueIndex == -1) {
            return null;
        }
        return variables[pivotValueIndex];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    /**
     * Holds the variable currently being examined.
     */
    public final class Candidate {

        /**
         * May be null, in which case toString prints empty brackets followed by "null".
         */
        public SolverVariable variable;

        @Override
        public final String toString() {
            // Lists the nine slots between brackets, then the variable itself.
            String result = "[ ";
            if (variable != null) {
                for (int i = 0; i < 9; i++) {
                    result += variable.solverRow[i] + " ";
                }
            }
            result += "] ";
            return result += variable;
        }
    }
}
