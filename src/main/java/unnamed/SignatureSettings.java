/*
 * Annotation type that nests the SignatureMode enum with three modes.
 */
package unnamed;

public @interface SignatureSettings {
    
    enum SignatureMode
    {
        DEFAULT, 
        SIGNED, 
        FIXED;
    }
}
