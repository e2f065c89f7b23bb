package com.bellerix.yplan.model;

/**
 * The old withdraw form's data: withdrawable amount, usable funds, fee (kou) and the bank card (id, bank name, card number), read by Gson.
 */
public class WithDrawInfo {

	private String allWithdraw;
	private String bankName;
	private String cardNo;
	private String kou;
	private String usableFund;
	private String bankId;

	public String getAllWithdraw() {
		return allWithdraw;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getKou() {
		return kou;
	}

	public String getUsableFund() {
		return usableFund;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
}
