/*
 * Declares InvTax, a public class with no fields or methods.
 */
package px.bev.mdls.inv;

public class InvTax {
}
