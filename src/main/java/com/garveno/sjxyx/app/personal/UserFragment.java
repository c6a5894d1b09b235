/*
 * Shows the user's profile header above a menu list whose rows come from two parallel lists of
 * icon and text resource ids. initView adds the header. loadData, which also runs on every resume,
 * refreshes the header, name and avatar, rebuilds the rows and attaches a new adapter and
 * row-click listener. A temporary account gets a bind-account button instead of the profile area,
 * and it has no logout row.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.DownloadManagerActivity;
import com.garveno.sjxyx.app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment {

    private TextView userNameView;
    private View userInfoView;
    private View bindAccountView;
    private ImageView headImageView;
    private ListView listView;
    /**
     * Parallel to textIds: index i in both lists describes menu row i, and UserMenuAdapter reads
     * both at the same position.
     */
    List<Integer> iconIds = new ArrayList();
    List<Integer> textIds = new ArrayList();
    private View.OnClickListener clickListener = new UserClickListener(this);
    private UserMenuAdapter adapter;

    public UserFragment() {
    }

    /**
     * Temporary accounts see only the bind-account button and other accounts see only the profile
     * area. Both views get the same listener, which branches on view id.
     */
    private void updateHeaderVisibility() {
        if (AccountManager.getInstance(this.activity).getIsTemp()) {
            this.bindAccountView.setVisibility(View.VISIBLE);
            this.userInfoView.setVisibility(View.GONE);
        } else {
            this.bindAccountView.setVisibility(View.GONE);
            this.userInfoView.setVisibility(View.VISIBLE);
        }

        this.userInfoView.setOnClickListener(this.clickListener);
        this.bindAccountView.setOnClickListener(this.clickListener);
    }

    private void loadAvatar() {
        String imageUrl = AccountManager.getInstance(this.activity).getHeadShow();
        // A null or empty URL leaves whatever image the header already shows.
        if (imageUrl != null && imageUrl.length() != 0) {
            this.showThumb(imageUrl, this.headImageView);
        }

    }

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    /**
     * The index is the menu row after the header offset. Rows 0 to 2 open screens. Row 3 exists
     * only for non-temporary accounts; it logs out, shows login and finishes the host activity.
     * Any other index does nothing.
     */
    void handleMenuClick(int index) {
        switch (index) {
            case 0:
                this.openActivity(UserGamesActivity.class);
                return;
            case 1:
                this.openActivity(KaxiangActivity.class);
                return;
            case 2:
                this.openActivity(DownloadManagerActivity.class);
                return;
            case 3:
                AccountManager.getInstance(this.activity).logout();
                $.showLogin(this.getActivity());
                this.getActivity().finish();
                return;
            default:
        }
    }

    @Override
    protected void loadData() {
        this.updateHeaderVisibility();
        AccountManager accountManager = AccountManager.getInstance(this.activity);
        String userName = accountManager.getNickname();
        // An empty nickname leaves the previous text in place.
        if (!$.isEmpty(userName)) {
            this.userNameView.setText(userName);
        }

        this.loadAvatar();
        // Both lists are cleared first because loadData runs again from onResume() and would
        // otherwise append duplicate rows.
        this.iconIds.clear();
        this.textIds.clear();
        this.iconIds.add(R.drawable.ic_game_s);
        this.iconIds.add(R.drawable.ic_gift_s);
        this.iconIds.add(R.drawable.ic_download_s);
        this.textIds.add(R.string.my_game);
        this.textIds.add(R.string.card_box);
        this.textIds.add(R.string.download_management);
        // Non-temporary accounts get a fourth row, so the menu has either 3 or 4 rows.
        if (!accountManager.getIsTemp()) {
            this.iconIds.add(R.drawable.ic_exit_s);
            this.textIds.add(R.string.exit_and_change_account);
        }

        // A new adapter is set on every call so that the list reads the rebuilt id lists.
        this.adapter = new UserMenuAdapter(this, this.activity);
        this.listView.setAdapter(this.adapter);
        // The header count is read after initView has added its header. With 1 header, list
        // position 1 maps to menu index 0.
        int headerCount = this.listView.getHeaderViewsCount();
        this.listView.setOnItemClickListener(new UserItemClickListener(this, headerCount));
    }

    @Override
    protected void initView(View view) {
        this.listView = this.findView(R.id.listview);
        View userHeaderView = this.inflater.inflate(R.layout.header_frament_user, null);
        // The header is added as non-selectable, so it is not treated as a menu row.
        this.listView.addHeaderView(userHeaderView, null, false);
        this.userInfoView = userHeaderView.findViewById(R.id.compile_matirial_lay);
        this.bindAccountView = userHeaderView.findViewById(R.id.btn_bind_account);
        this.userNameView = (TextView) userHeaderView.findViewById(R.id.usr_name_tv);
        this.headImageView = (ImageView) userHeaderView.findViewById(R.id.headImageView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_user;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }
}
