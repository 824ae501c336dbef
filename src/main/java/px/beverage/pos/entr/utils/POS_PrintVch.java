/*
 * Fills a parameter map with company, voucher and ledger details and opens a print preview of a
 * compiled report chosen by the current report type. TransportPass sets the report type, fills the
 * shared map through loadDefaultParams, loads the voucher's item rows sorted by category id, adds
 * a group summary under TP_FOOTER and only then shows the preview. The map is an instance field
 * that is never cleared, so a second call on the same object overwrites the same keys rather than
 * starting empty. The report path is built from fileType, so it must be set before showPreview or
 * printSilent runs.
 */
package px.beverage.pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import com.peasx.desktop.company.db.AppCompany;
import com.peasx.desktop.conf.Application;
import com.peasx.desktop.print.preview.ui.PrintPreview;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;

import print.PrintParameter;

import px.bev.db.pos.inv_voucher.Inv_Voucher_Items_Loader;
import px.bev.db.pos.inv_voucher.ItemGroupCount;
import px.bev.db.pos.vchmaster.VchMasterLoader;
import px.bev.mdls.pos.InvVoucher;
import px.bev.mdls.pos.InvVoucherMaster;

import uiAction.win.WindowOpener;

public class POS_PrintVch {

	public POS_PrintVch(JInternalFrame frame, POS_Components posComponent) {
		this.frame = frame;
		this.posComponent = posComponent;
	}

	/**
	 * The steps run in a fixed order: fileType first, because the report path is built from it;
	 * then the map and item rows; the preview comes last, once every key is in the map.
	 */
	public void TransportPass() {

		fileType = TRANSPORT_PASS;
		loadDefaultParams();
		collection = new Inv_Voucher_Items_Loader().byMasterId(posComponent.getMaster().getId(),
				posComponent.getIO_TYPE());

		ArrayList<InvVoucher> summaryList = new ItemGroupCount()
				.getTransportPassGroupSummary(posComponent.getMaster().getId());
		map.put("TP_FOOTER", summaryList);

		// Sorts ascending by category id and returns 0 for equal ids; Collections.sort is stable,
		// so rows keep their load order within a category, e.g. ids 3,1,3 become 1,3,3.
		Collections.sort(collection, new Comparator<InvVoucher>() {
			public int compare(InvVoucher o1, InvVoucher o2) {
				return o1.getCategoryId() > o2.getCategoryId() ? 1
						: (o1.getCategoryId() < o2.getCategoryId() ? -1 : 0);
			}
		});
		showPreview();
	}

	private void showPreview() {
		// With the fields as set by TransportPass, the path is "info/print/" + "transport_pass" +
		// ".jasper", i.e. info/print/transport_pass.jasper, resolved against the working
		// directory.
		new WindowOpener(frame).Open(new PrintPreview(fileType, filePath + getFileName() + ".jasper", map, true));
	}

	/**
	 * Uses the same report path and map as showPreview but hands them to PrintParameter to print
	 * without opening a preview window.
	 */
	private void printSilent() {
		PrintParameter pp = new PrintParameter();
		String fileName = filePath + getFileName() + ".jasper";
		pp.printSilent(fileName, map);
	}

	private String getFileName() {

		return fileType;
	}

	/**
	 * Reloads the master by the id held in posComponent rather than using that in-memory object,
	 * then looks up its ledger by the master's ledger id; the returned map is the shared field
	 * itself, not a copy.
	 */
	private Map loadDefaultParams() {

		InvVoucherMaster mst = new VchMasterLoader().loadById(posComponent.getMaster().getId());
		Ledgers ledgr = new LedgerListLoader__POS().LoadDataById(mst.getLedgerId());

		AppCompany company = Application.getCompany();

		map.put("COMPANY_NAME", company.getCompanyName());
		map.put("COMPANY_EMAIL", company.getEmail());
		map.put("COMPANY_PHONE_NO", company.getPhoneNo());
		map.put("COMPANY_GSTN", company.getGstn());
		map.put("COMPANY_ADDRESS", company.getAddress());
		map.put("COMPANY_CITY", company.getCity());
		map.put("COMPANY_STATE", company.getState());
		map.put("COMPANY_ZIP", company.getZip());

		map.put("ID", mst.getId());
		map.put("SL_NO", mst.getSlNo());
		map.put("LONGDATE", mst.getLongDate());
		map.put("PREFIX", mst.getPerFix());
		map.put("VOUCHER_NO", mst.getVoucherNo());
		map.put("ORDER_NO", mst.getOrderNo());
		map.put("ORDER_DATE", mst.getOrderDate());
		map.put("WEIGHT", mst.getWeight());
		map.put("DELIVERY_MODE", mst.getDeliveryMode());
		map.put("DELIVERY_ADDRESS", mst.getDeliveryAdderss());
		map.put("OTHER_NOTE", mst.getOtherNote());
		// Money values are scaled to two places with banker's rounding, so 2.125 becomes 2.12
		// while 2.375 becomes 2.38.
		map.put("TOTAL_AMOUNT_BILLED", new BigDecimal(mst.getTotalAmountBilled()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("ITEM_TOTAL", new BigDecimal(mst.getItemTotal()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("DISCOUNT_PERCENTAGE",
				new BigDecimal(mst.getDiscountPercentage()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("DISCOUNT_AMOUNT", new BigDecimal(mst.getDiscountAmount()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("AMOUNT_AFTER_DISCOUNT",
				new BigDecimal(mst.getAmountAfterDiscount()).setScale(2, RoundingMode.HALF_EVEN));
		// Unlike the amounts around it, OTHER_CHARGE goes into the map unscaled, as returned by
		// the master.
		map.put("OTHER_CHARGE", mst.getOtherCharge());
		map.put("CHARGED_AMOUNT", new BigDecimal(mst.getChargedAmount()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TAX_AMOUNT", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("ADJUSTMENT", new BigDecimal(mst.getAdjustment()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("ROUND_OFF", new BigDecimal(mst.getRoundOff()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("GRAND_TOTAL", new BigDecimal(mst.getGrandTotal()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("REBATE", new BigDecimal(mst.getRbtAmount()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TOTAL_ADV_LAVY", new BigDecimal(mst.getAdvLevy()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TOTAL_FEES", new BigDecimal(mst.getFees()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TOTAL_TCS", new BigDecimal(mst.getTcs()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TOTAL_TAX", new BigDecimal(mst.getTotalTax()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TOTAL_VAT", new BigDecimal(mst.getVat()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("TCS_PERCENTAGE", new BigDecimal(mst.getTcsPercentage()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("REGULAR_ADV", new BigDecimal(mst.getRegularAdv()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("REGULAR_VAT", new BigDecimal(mst.getRegularVat()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("REGULAR_TPF", new BigDecimal(mst.getRegularTpf()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("REGULAR_TAX", new BigDecimal(mst.getRegularTaxTotal()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("UBOND_ADV", new BigDecimal(mst.getUbondAdv()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("UBOND_VAT", new BigDecimal(mst.getUbondVat()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("UBOND_TPF", new BigDecimal(mst.getUbondTpf()).setScale(2, RoundingMode.HALF_EVEN));
		map.put("UBOND_TAX", new BigDecimal(mst.getUbondTaxTotal()).setScale(2, RoundingMode.HALF_EVEN));

		// The ledger name comes from the voucher master, while alias, address and tax numbers come
		// from the separately loaded ledger record.
		map.put("LEDGER_NAME", mst.getLedgerName());
		map.put("LEDGER_ALIAS", ledgr.getLedgerAlias());
		map.put("LEDGER_ADDRESS", ledgr.getAddress());
		map.put("STATE", ledgr.getState());
		map.put("STATE_CODE", ledgr.getStateCode());
		map.put("CITY", ledgr.getCity());
		map.put("LEDGER_PHONE_NO", ledgr.getPhoneNo());
		map.put("EMAIL", ledgr.getEmail());
		map.put("GSTN", ledgr.getGstn());
		map.put("PAN_IT_NO", ledgr.getPanItNo());
		map.put("SALES_TAX_NO", ledgr.getSalesTaxNo());
		map.put("CST_NO", ledgr.getCstNo());

		return map;

	}

	/**
	 * Each type string doubles as the report's base file name under filePath, since getFileName
	 * returns fileType unchanged.
	 */
	String TAX_INVOICE = "invoice";
	String PURCHASE_INVOICE = "purchase_inv";
	String SALE_RETURN = "sale_return_inv";
	String PURCHASE_RETURN = "purchase_return_inv";
	String SALE_ORDER = "sale_order";
	String PURCHASE_ORDER = "purchase_order";
	String CHALLAN = "challan";
	String PROFORMA = "proforma";
	String QUOTATION = "quotation";
	String TRANSPORT_PASS = "transport_pass";

	/**
	 * Raw map shared by loadDefaultParams, TransportPass and the preview or print call; keys are
	 * report parameter names.
	 */
	Map map = new HashMap();
	ArrayList<InvVoucher> collection;
	POS_Components posComponent;
	JInternalFrame frame;

	String app_dir = System.getProperty("user.dir");
	String filePath = "info/print/";
	String fileType = "";

}
