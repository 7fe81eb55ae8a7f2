/*
 * Common interface for interpreter values. It provides shared singleton constants for null,
 * undefined, the two booleans, the empty string and the continue, break and return control-flow
 * signals. It also declares copying, conversion to number, string and boolean, iteration, and
 * invoking a named member with arguments in a scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface JsValue {
   NullValue NULL = new NullValue();
   UndefinedValue UNDEFINED = new UndefinedValue();
   ControlFlowSignal CONTINUE = new ControlFlowSignal("continue");
   ControlFlowSignal BREAK = new ControlFlowSignal("break");
   ControlFlowSignal RETURN = new ControlFlowSignal("return");
   BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
   BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
   DigitString EMPTY_STRING = new DigitString("");

   JsValue copy();

   Double asNumber();

   String asString();

   Boolean asBoolean();

   Iterator iterator2();

   JsValue invoke(String name, Scope2 scope, ArrayList args);
}
