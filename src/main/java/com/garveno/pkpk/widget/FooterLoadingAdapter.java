/*
 * Wraps a list adapter with one extra footer row that shows either a loading spinner or a
 * clickable title. The footer is inflated once and returned for its row each time. footerShown
 * adds it as the last position, and every state change calls notifyDataSetChanged so the list
 * picks up the new count.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;

public abstract class FooterLoadingAdapter<T> extends GenericListAdapter<T> {

	private View footerView;
	private ProgressBar progressBar;
	private TextView titleView;
	private boolean footerShown = false;
	
	public FooterLoadingAdapter(Context context) {
		super(context);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_loading, null);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.progress_bar);
		titleView = (TextView) footerView.findViewById(R.id.tv_title);
	}
	
	public void setTitleClickListener(OnClickListener l) {
		titleView.setOnClickListener(l);
	}
	
	public void showTitle(CharSequence title, OnClickListener l) {
		setFooterState(true);
		titleView.setText(title);
		setTitleClickListener(l);
	}
	
	/**
	 * Both modes show the footer: true shows the title and hides the spinner, false does the
	 * reverse.
	 */
	public void setFooterState(boolean isTitle) {
		footerShown = true;
		titleView.setVisibility(isTitle ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(isTitle ? View.GONE : View.VISIBLE);
		notifyDataSetChanged();
	}

	public void hideFooter() {
		footerShown = false;
		notifyDataSetChanged();
	}
	
	public void showLoading() {
		setFooterState(false);
	}
	
	@Override
	public int getCount() {
		return footerShown ? (super.getCount() + 1) : super.getCount();
	}
	
	@Override
	public int getItemViewType(int position) {
		// getCount already includes the footer, so with 10 items and the footer shown, position 10
		// is the footer.
		int footerIndex = getCount() - 1;
		if (footerShown && position == footerIndex) {
			return 1;
		}
		return super.getItemViewType(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Logger.info("view type: " + type);
		if (type != 1) {
			return super.getView(position, convertView, parent);
		}
		
		return footerView;
	}
	
	@Override
	public int getViewTypeCount() {
		// Footer rows use type 1, so two types are reported.
		return 2;
	}
}
