/*
 * Shows the settings screen: six item views share one click listener, and an account row switches
 * its text and click action by login state. initData registers an account receiver and draws the
 * account row, and onDestroy unregisters the receiver.
 */
package com.garveno.sjxyx.app;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.model.AccountInfo;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;
import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

public class SettingActivity extends BaseActivity {

    /**
     * This order only sets the order of itemViews; all six share itemClickListener, which must
     * tell them apart itself.
     */
    private static final int[] ITEM_IDS = new int[] {
            R.id.v_download_manage, R.id.v_push_setting, R.id.v_user_feedback,
            R.id.v_check_update, R.id.v_clear_cache, R.id.v_about
    };
    private View[] itemViews;
    private AccountChangeReceiver accountReceiver;
    /**
     * Package-visible and created at field initialization with this activity, before initViews
     * attaches it.
     */
    View.OnClickListener itemClickListener = new SettingClickListener(this);
    private TextView accountView;
    private View.OnClickListener registerClickListener = new RegisterClickListener(this);
    private View.OnClickListener logoutClickListener = new LogoutClickListener(this);
    private View.OnClickListener loginClickListener = new LoginClickListener(this);

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    private void registerAccountReceiver() {
        accountReceiver = new SettingAccountReceiver(this, context);
    }

    private void unregisterAccountReceiver() {
        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }
    }

    /**
     * Shows an empty progress dialog; SettingClearCacheTask is expected to dismiss it when done.
     */
    final void clearCacheAsync() {
        showProgress("");
        new SettingClearCacheTask(this).execute();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        int itemCount = ITEM_IDS.length;
        itemViews = new View[itemCount];
        for (int i = 0; i < itemCount; i++) {
            // Every id must exist in activity_setting, or setOnClickListener throws a
            // NullPointerException.
            itemViews[i] = findViewById(ITEM_IDS[i]);
            itemViews[i].setOnClickListener(itemClickListener);
        }
        accountView = (TextView) findViewById(R.id.v_account);
    }

    @Override
    protected void initData() {
        // Registered before the first updateAccountView, so later account changes can redraw the
        // row.
        registerAccountReceiver();
        updateAccountView();
    }

    /**
     * There are three outcomes. Logged out shows login; a temporary account, or a session with no
     * AccountInfo, shows register; any other account shows exit and change account. Each branch
     * sets both the text and the listener, so the row's action matches its text.
     */
    final void updateAccountView() {
        AccountManager manager = AccountManager.getInstance(context);
        if (manager.isLogout()) {
            accountView.setText(R.string.login);
            accountView.setOnClickListener(loginClickListener);
        } else {
            AccountInfo info = manager.getAccountInfo();
            if (info != null) {
                if (info.getIsTemp()) {
                    accountView.setText(R.string.register_account);
                    accountView.setOnClickListener(registerClickListener);
                } else {
                    accountView.setText(R.string.exit_and_change_account);
                    accountView.setOnClickListener(logoutClickListener);
                }
            } else {
                accountView.setText(R.string.register_account);
                accountView.setOnClickListener(registerClickListener);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterAccountReceiver();
    }



}
