/*
 * Declares an empty public class with no fields or methods.
 */
package g1;

public class g {
}
