package com.bellerix.yplan.model;

/**
 * One bank card of the old card list (id, bank name, card number, holder name, type), read by Gson.
 */
public class BankCardInfoItem {

	private String bank_name;
	private String card_no;
	private String real_name;
	private String type;
	private String id;

	public String getBank_name() {
		return bank_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}
}
