package com.bellerix.yplan.model;

/**
 * The user's bank card as the old edit-bank screen shows it: bank name, card number, opening branch, province and city, read by Gson.
 */
public class UserBankCardInfo {

	private String bankName;
	private String bankCardNumber;
	private String openingBank;
	private String bankProvince;
	private String bankCity;

	public String getBankName() {
		return bankName;
	}

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public String getOpeningBank() {
		return openingBank;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public String getBankCity() {
		return bankCity;
	}
}
