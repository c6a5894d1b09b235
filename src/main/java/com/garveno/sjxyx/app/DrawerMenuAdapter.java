/*
 * Feeds the side drawer list. The item titles come from a string array resource. Position 0
 * renders one prebuilt account header, and every other position renders a TextView row with the
 * icon at the same index. refreshHeader fills the header's avatar and name from the account state;
 * the constructor calls it once, and it is public so it can be run again.
 */
package com.garveno.sjxyx.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.sjxyx.R;

/**
 * 侧滑菜单适配器。
 * <p>
 * <b>主要功能：</b>
 * <ul>
 * <li>第一项显示账号头部，其余为菜单项。</li>
 * </ul>
 * </p>
 *
 */
class DrawerMenuAdapter extends BaseAdapter {

	private Context context;

	private String[] sectionTitles;

	private View headerView;

	private ImageView avatarView;

	private TextView nameView;

	/**
	 * Indexed by position in step with the title array. Entry 0 is a placeholder for the header
	 * row, so this array needs at least as many entries as there are titles, or getView throws.
	 */
	private int[] menuIcons = {0, R.drawable.ic_home_s,
			R.drawable.ic_game_s, R.drawable.ic_gift_s, R.drawable.ic_zt_s,
			R.drawable.ic_ranking_s, R.drawable.ic_more_horiz_s};

	public DrawerMenuAdapter(Context context) {
		this.context = context;
		this.sectionTitles = context.getResources().getStringArray(
				R.array.main_menu_section);
		headerView = LayoutInflater.from(this.context).inflate(
				R.layout.header_menu, null);
		avatarView = (ImageView) headerView.findViewById(R.id.iv_thumb);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		refreshHeader();
	}

	@Override
	public int getCount() {
		return sectionTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return getSectionTitle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String getSectionTitle(int position) {
		return sectionTitles[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// The same header instance is returned every time and convertView is ignored, so the
		// header keeps whatever refreshHeader last set.
		if (position == 0) {
			return headerView;
		} else {
			// Only a TextView is recycled, so the header view passed back as convertView never
			// becomes a menu row.
			if (convertView != null && convertView instanceof TextView) {
				view = convertView;
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.item_drawer, null);
			}
			TextView sectionView = (TextView) view;
			sectionView.setText(getSectionTitle(position));
			// The icon goes on the left; for example, position 1 gets the home icon.
			sectionView.setCompoundDrawablesWithIntrinsicBounds(menuIcons[position], 0, 0, 0);
		}
		return view;
	}

	/**
	 * 刷新头部的头像和昵称。
	 */
	public void refreshHeader() {
		AccountManager manager = AccountManager.getInstance(context);

		// A logged-out state or an account ID of -1 both count as signed out, and each shows the
		// placeholder photo and the login prompt.
		if (manager.isLogout() || -1 == manager.getAccountID()) {
			avatarView.setImageResource(R.drawable.img_empty_photo);
			nameView.setText("请登录");
		} else {

			// 设置头像
			String url = manager.getHeadShow();
			// An empty avatar URL or nickname leaves the view as it already was, so it is not
			// reset to the placeholder.
			if (!$.isEmpty(url)) {
				ImageLoaderHelper.displayImage(url, avatarView);
			}

			// 设置昵称
			String name = manager.getNickname();
			if (!$.isEmpty(name)) {
				nameView.setText(name);
			}
		}
	}
}
