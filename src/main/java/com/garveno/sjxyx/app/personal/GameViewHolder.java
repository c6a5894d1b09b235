/*
 * Fills one installed-game row with the app icon from the package manager, a version label and the
 * game name. It wires the row's action button to launch that package through
 * LaunchAppClickListener.
 */
package com.garveno.sjxyx.app.personal;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class GameViewHolder extends ViewHolderBase<Game> {
    final InstalledGamesFragment fragment;

    ImageView iconView;
    TextView titleView;
    TextView infoView;
    View actionButton;

    public GameViewHolder(InstalledGamesFragment fragment, View parent) {
        super(parent);
        this.fragment = fragment;
        iconView = findView(R.id.iv_thumb);
        titleView = findView(R.id.tv_title);
        infoView = findView(R.id.tv_info);
        actionButton = findView(R.id.btn_action);
    }

    @Override
    public void bind(Game game) {
        String packageName = game.packageName;
        // When the package lookup throws, the stack trace is printed and the icon view is left
        // unchanged.
        try {
            Drawable icon = fragment.activity.getPackageManager().getApplicationIcon(packageName);
            iconView.setImageDrawable(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Versions "2.3" gives "V2.3"; an empty value gives "V1.0".
        String versionName = $.isEmpty(game.versions) ? "V1.0" : "V" + game.versions;
        infoView.setText(versionName);
        titleView.setText(game.gameName);
        // A new listener on each bind ties the button to the package of the game currently bound
        // to this row.
        actionButton.setOnClickListener(new LaunchAppClickListener(this, packageName));
    }
}
