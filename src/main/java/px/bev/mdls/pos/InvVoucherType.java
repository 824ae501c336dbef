/*
 * A plain model of a voucher type with a group name, a voucher name and a description, each
 * starting as an empty string rather than null and read or written through its own getter and
 * setter.
 */
package px.bev.mdls.pos;

public class InvVoucherType {
    private String groupName = "", voucherName = "", description = "";

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public String getVoucherName() { return voucherName; }
    public void setVoucherName(String voucherName) { this.voucherName = voucherName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
