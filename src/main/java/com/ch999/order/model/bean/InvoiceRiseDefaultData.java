package com.ch999.order.model.bean;

/** The member's default invoice title (invoiceManage/getDefaultInvoice/v2), filled into the apply form: a saved title. */
public class InvoiceRiseDefaultData extends InvoiceRiseData {
}
