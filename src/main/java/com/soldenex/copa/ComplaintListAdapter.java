/*
 * Shows the complaints in the given list, one inflated complaint_list row each, with the number,
 * text and date prefixed by labels. It keeps a reference to the list passed in, and ComplaintBox
 * builds a new adapter on each refresh.
 */
package com.soldenex.copa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ComplaintListAdapter extends BaseAdapter {

	ArrayList<ComplaintListItems> complaintList;
	Context context;

	public ComplaintListAdapter(Context paramContext,
			ArrayList<ComplaintListItems> paramDbListItems) {
		this.context = paramContext;
		this.complaintList = paramDbListItems;
	}

	@Override
	public int getCount() {
		return complaintList.size();
	}

	@Override
	public Object getItem(int position) {
		return complaintList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so it shifts when earlier rows disappear.
		return position;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ComplaintListItems complaintListItems = complaintList.get(position);
		// A recycled row is reused as it is; all three of its texts are overwritten below, so no
		// stale values remain.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.complaint_list, null);
		}
		TextView txt_complaintnumber = (TextView) convertView.findViewById(R.id.txt_complaintnumber);
		txt_complaintnumber.setText("Complaint Number: " + complaintListItems.getcomplaintnumber());
		TextView txt_complaint = (TextView) convertView.findViewById(R.id.txt_complaint);
		txt_complaint.setText("Complaint: " + complaintListItems.getcomplaint());
		TextView txt_complaintdate = (TextView) convertView.findViewById(R.id.txt_complaintdate);
		txt_complaintdate.setText("Complaint Date: " + complaintListItems.getcomplaintdate());
		return convertView;
	}
}
