package unnamed;

/** The holder that ItemSlots keeps one of per item (R8 name; no member of it is called). */
public class kb2 {
}
