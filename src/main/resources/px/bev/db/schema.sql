-- The shop's database. Column names equal the model fields, so rows map to models by name.
-- Dates are epoch milliseconds, quantities are bottles (sub units).

CREATE TABLE IF NOT EXISTS ledger_group (id INTEGER PRIMARY KEY, groupName TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS ledgers (
  id INTEGER PRIMARY KEY AUTOINCREMENT, groupId INTEGER, ledgerName TEXT NOT NULL,
  ledgerAlias TEXT, address TEXT, city TEXT, state TEXT,
  stateCode TEXT, phoneNo TEXT, email TEXT, gstn TEXT,
  panItNo TEXT, salesTaxNo TEXT, cstNo TEXT);

CREATE TABLE IF NOT EXISTS ledger_entry (
  id INTEGER PRIMARY KEY AUTOINCREMENT, ledgerId INTEGER NOT NULL, masterId INTEGER,
  longDate INTEGER, vchType TEXT, vchNo TEXT,
  debit REAL, credit REAL, narration TEXT);

CREATE TABLE IF NOT EXISTS inv_group (id INTEGER PRIMARY KEY, groupName TEXT NOT NULL);
CREATE TABLE IF NOT EXISTS inv_category (id INTEGER PRIMARY KEY AUTOINCREMENT, categoryName TEXT NOT NULL);

CREATE TABLE IF NOT EXISTS inventory (
  id INTEGER PRIMARY KEY AUTOINCREMENT, itemCode TEXT, itemName TEXT,
  itemShortName TEXT, groupId INTEGER, categoryId INTEGER,
  companyId INTEGER, invType TEXT, packing INTEGER, unit TEXT,
  subUnit TEXT, subUnitValue INTEGER, BLInUnit REAL, LPLInUnit REAL,
  weight REAL, status INTEGER DEFAULT 1);

CREATE TABLE IF NOT EXISTS inv_batch (
  id INTEGER PRIMARY KEY AUTOINCREMENT, itemId INTEGER NOT NULL, batchNo TEXT,
  MRP REAL, standardCost REAL, sellingPrice REAL,
  costWithoutTax REAL, costWithTax REAL, priceWithoutTax REAL,
  priceWithTax REAL, vatPercentage REAL, vatInUnit REAL,
  vatInSubUnit REAL, advLavyInUnit REAL, feesInUnit REAL,
  councilInUnit REAL, dutyBySelf TEXT, isInterState TEXT,
  openingStock INTEGER, currentStock INTEGER);

CREATE VIEW IF NOT EXISTS view_inventory AS
SELECT i.id AS itemId, b.id AS pricingId, i.itemCode, i.itemName, i.itemShortName, b.batchNo,
  IFNULL(c.categoryName, '') AS categoryName, IFNULL(g.groupName, '') AS groupName,
  IFNULL(l.ledgerName, '') AS companyName, i.invType, i.unit, i.subUnit, b.dutyBySelf, b.isInterState,
  i.packing, i.subUnitValue, b.currentStock, b.openingStock, b.MRP, b.sellingPrice, b.standardCost,
  b.costWithTax, b.costWithoutTax, b.priceWithTax, b.priceWithoutTax, b.vatPercentage, b.vatInUnit,
  b.vatInSubUnit, b.advLavyInUnit, b.feesInUnit, b.councilInUnit, i.BLInUnit, i.LPLInUnit, i.weight,
  i.groupId, i.categoryId, i.companyId, i.status
FROM inventory i JOIN inv_batch b ON b.itemId = i.id
  LEFT JOIN inv_category c ON c.id = i.categoryId LEFT JOIN inv_group g ON g.id = i.groupId
  LEFT JOIN ledgers l ON l.id = i.companyId;

CREATE TABLE IF NOT EXISTS vch_group (groupName TEXT PRIMARY KEY);
CREATE TABLE IF NOT EXISTS vch_type (
  id INTEGER PRIMARY KEY AUTOINCREMENT, groupName TEXT NOT NULL, voucherName TEXT NOT NULL UNIQUE,
  description TEXT);

CREATE TABLE IF NOT EXISTS vch_master (
  id INTEGER PRIMARY KEY AUTOINCREMENT, parentId INTEGER, ledgerId INTEGER,
  longDate INTEGER, slNo INTEGER, vchGroup TEXT, vchType TEXT,
  category TEXT, taxIo TEXT, perFix TEXT, voucherNo TEXT,
  name TEXT, address TEXT, orderNo TEXT, orderDate TEXT,
  billNo TEXT, billDate TEXT, grNo TEXT, grDate TEXT,
  despatchChallanNo TEXT, despatchChallanDate TEXT, vehicleNo TEXT,
  transporterName TEXT, deliveryMode TEXT, deliveryAdderss TEXT,
  otherNote TEXT, otherCharge TEXT, weight TEXT,
  totalWeight TEXT, totalQnty TEXT,
  totalBl REAL, totalLpl REAL, mrpTotal REAL, itemTotal REAL,
  totalAmountBilled REAL, totalAmountShipped REAL, totalAmountUnbilled REAL,
  discountPercentage REAL, discountAmount REAL, amountAfterDiscount REAL,
  taxAmount REAL, advLevy REAL, vat REAL, fees REAL,
  tcsPercentage REAL, tcs REAL, totalTax REAL, cstAmount REAL,
  insuranceCharge REAL, chargedAmount REAL, adjustment REAL,
  rbtAmount REAL, roundOff REAL, grandTotal REAL, regularAdv REAL,
  regularVat REAL, regularTpf REAL, regularTaxTotal REAL,
  ubondAdv REAL, ubondVat REAL, ubondTpf REAL, ubondTaxTotal REAL);

CREATE VIEW IF NOT EXISTS vch_master_v AS
SELECT m.*, IFNULL(l.ledgerName, '') AS ledgerName FROM vch_master m LEFT JOIN ledgers l ON l.id = m.ledgerId;

CREATE TABLE IF NOT EXISTS vch_item (
  id INTEGER PRIMARY KEY AUTOINCREMENT, masterId INTEGER NOT NULL, itemId INTEGER,
  ioType TEXT, code TEXT, itemName TEXT, shortName TEXT,
  invType TEXT, groupName TEXT, categoryName TEXT, batchNo TEXT,
  unit TEXT, itemUnit TEXT, itemSubUnit TEXT, dutyBySelf TEXT,
  packing INTEGER, itemUnitValue INTEGER, qntyBilledd INTEGER,
  qntyInUnit INTEGER, qntyInSubUnit INTEGER, IO_QntySubUnit INTEGER,
  mrp REAL, pricePerUnit REAL, productValue REAL, vatPercentage REAL,
  vatPerUnit REAL, advLavyPerUnit REAL, feesPerUnit REAL,
  gFeesPerUnit REAL, councilTaxPerUnit REAL, weightPerUnit REAL,
  qntyBl REAL, qntyLpl REAL, weight REAL, vatAmount REAL,
  advLavyAmount REAL, fees REAL, gFees REAL, councilTax REAL,
  mrpTotal REAL, itemTotal REAL, billedAmount REAL,
  shippedAmount REAL, totalAmount REAL);

CREATE VIEW IF NOT EXISTS vch_item_v AS
SELECT v.*, m.longDate, m.vchGroup, m.vchType, m.voucherNo AS vchNo, m.ledgerId,
  IFNULL(l.ledgerName, '') AS ledgerName, m.orderNo, m.orderDate,
  IFNULL(i.categoryId, 0) AS categoryId, IFNULL(i.groupId, 0) AS groupId
FROM vch_item v JOIN vch_master m ON m.id = v.masterId
  LEFT JOIN ledgers l ON l.id = m.ledgerId LEFT JOIN inventory i ON i.id = v.itemId;

CREATE TABLE IF NOT EXISTS preference (id INTEGER PRIMARY KEY, value TEXT);

INSERT OR IGNORE INTO inv_group (id, groupName) VALUES (4, 'IMFL'), (5, 'FMFL'), (6, 'BEER'), (7, 'WINE'), (8, 'CS');
INSERT OR IGNORE INTO vch_group (groupName) VALUES ('SALE'), ('PURCHASE'), ('PROFORMA'), ('BREAKAGE');
INSERT OR IGNORE INTO vch_type (id, groupName, voucherName, description) VALUES
  (1, 'SALE', 'SALE', 'SALE'), (2, 'PURCHASE', 'PURCHASE', 'PURCHASE'), (3, 'PROFORMA', 'PROFORMA', 'PROFORMA'),
  (4, 'BREAKAGE', 'TRANSIT LOST', 'TRANSIT LOST'), (5, 'BREAKAGE', 'BREAKAGE', 'BREAKAGE');
INSERT OR IGNORE INTO ledger_group (id, groupName) VALUES (26, 'SUNDRY DEBTORS');
INSERT OR IGNORE INTO ledgers (id, groupId, ledgerName) VALUES (1, 26, 'CASH'), (2, 0, 'SALE ACCOUNT'),
  (3, 0, 'PURCHASE ACCOUNT'), (4, 0, 'REBATE ON SALE'), (5, 0, 'RBT SALE'), (6, 0, 'REBATE ON PURCHASE'),
  (7, 0, 'RBT PURCHASE');
INSERT OR IGNORE INTO preference (id, value) VALUES (1001, 'NO');
