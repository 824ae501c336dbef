/*
 * Implemented by code that must react when handed a new voucher type.
 */
package px.beverage.pos.entr.utils;

import px.bev.mdls.pos.InvVoucherType;

public interface VchTypeResetter {
    public void changeVchType(InvVoucherType vchType);
}
