/*
 * Holds one COMPLAINT row as four strings, filled by ComplaintBox.showList and read by
 * ComplaintListAdapter; values are stored exactly as given.
 */
package com.soldenex.copa;

public class ComplaintListItems {
	/**
	 * complaintid is filled from the table, but the adapter shows only the other three fields.
	 */
	String complaintid, complaintnumber, complaint,complaintdate;

	public String getcomplaintid() {
		return complaintid;
	}

	public void setcomplaintid(String complaintid) {
		this.complaintid = complaintid;
	}

	public String getcomplaintnumber() {
		return complaintnumber;
	}

	public void setcomplaintnumber(String complaintnumber) {
		this.complaintnumber = complaintnumber;
	}

	public String getcomplaint() {
		return complaint;
	}

	public void setcomplaint(String complaint) {
		this.complaint = complaint;
	}

	public String getcomplaintdate() {
		return complaintdate;
	}

	public void setcomplaintdate(String complaintdate) {
		this.complaintdate = complaintdate;
	}
}
