/*
 * Declares a public class in the point-of-sale models package that has no fields or methods.
 */
package px.bev.mdls.pos;

public class InvVoucherTaxSummary {
}
