/*
 * Three error categories (cookie, URL, SSL) as plain enum constants.
 */
package unnamed;

public enum ErrorKind {
    COOKIE, URL, SSL
}
