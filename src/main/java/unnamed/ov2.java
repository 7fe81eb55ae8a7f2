package unnamed;

/** The context an OnItemEventListener gets with each item event (R8 name; no member of it is called). */
public class ov2 {
}
