package px.bev.mdls;

/** Marks a class that carries a voucher's postings (POS_LedgerUpdater). */
public interface POSVch {
}
