package com.soldenex.copa;

/// One special offer of the offer menu
public class RowItem {

	private String offerMenuName, link, offerName, amount, offerValue;

	/// offerName is what the offer list shows, amount its price, offerValue the pack name sent to billing
	public RowItem(String offerMenuName, String link, String offerName, String amount, String offerValue) {
		this.offerMenuName = offerMenuName;
		this.link = link;
		this.offerName = offerName;
		this.amount = amount;
		this.offerValue = offerValue;
	}

	public String getOfferName() {
		return offerName;
	}

	public String getOfferValue() {
		return offerValue;
	}

	public String getAmount() {
		return amount;
	}
}
