/*
 * Bottom-anchored popup that shows a game's icon and title with an open button and a second button
 * whose job depends on what was bound. Both bind methods tag the open button with a GameIdentity
 * for GameDetailClickListener. bindDownloadTask tags the second button with the task and labels it
 * delete. bindGame tags it with the package name and switches it to uninstall. The listeners read
 * these tags and the package-visible context, so a bind call should come before the user can
 * click.
 */
package com.garveno.pkpk.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.sjxyx.R;

public class GamePopupDialog extends Dialog {

    private View view;
    private ImageView icon;
    private TextView titleText;
    private TextView versionText;

    private Button openButton;
    private Button deleteButton;

    Context context;

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * initViews attaches them.
     */
    private View.OnClickListener openListener = new GameDetailClickListener(this);
    private View.OnClickListener deleteListener = new TaskDeleteClickListener(this);
    private View.OnClickListener uninstallListener = new UninstallClickListener(this);

    public GamePopupDialog(Context context) {
        super(context, R.style.Dialog);

        this.context = context;

        initViews();
    }

    /**
     * Set in initViews, which the constructor runs, so it is ready before any bind or click.
     */
    GameDownloadManager downloadManager;

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);

        downloadManager = GameDownloadManager.getInstance(context);

        this.view = inflater.inflate(R.layout.dialog_game_popup, null);

        icon = (ImageView) view.findViewById(R.id.iv_thumb);

        titleText = (TextView) view.findViewById(R.id.tvTitle);
        versionText = (TextView) view.findViewById(R.id.tvVersion);

        openButton = (Button) view.findViewById(R.id.btnOpen);
        deleteButton = (Button) view.findViewById(R.id.btnDelete);

        // The window attributes below make the dialog a full-width, content-high sheet pinned to
        // the bottom, with a slide-up animation and a dim amount of 0.4.
        this.setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.windowAnimations = R.style.DialogAnimation_SlideUp;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.4f;

        openButton.setOnClickListener(openListener);
        // Delete is the second button's action until a bind method picks one.
        deleteButton.setOnClickListener(deleteListener);
    }

    /**
     * Fills the popup from a download task: it sets the icon and title, tags the open button with
     * the task's game id and name, and tags the second button with the task itself.
     */
    public void bindDownloadTask(DownloadTask task) {
        loadIcon(task.icoUrl, icon);

        titleText.setText(task.gameName);

        GameIdentity gameInfo = new GameIdentity(task.gid, task.gameName);
        openButton.setTag(gameInfo);

        deleteButton.setTag(task);
        deleteButton.setText(R.string.delete);
        // Attached again because an earlier bindGame may have switched this button to the
        // uninstall listener.
        deleteButton.setOnClickListener(deleteListener);
    }

    public void bindGame(Game game) {
        loadIcon(game.icon, icon);

        titleText.setText(game.gameName);
        String packageName = game.getComPName();

        GameIdentity gameInfo = new GameIdentity(game.getGameId(),
                game.getGameName());
        openButton.setTag(gameInfo);

        // UninstallClickListener casts this tag back to String.
        deleteButton.setTag(packageName);
        deleteButton.setText(R.string.uninstall);
        deleteButton.setOnClickListener(uninstallListener);
    }

    /**
     * When $.isEmpty reports the URL empty, the bundled default icon is shown. Otherwise the URL
     * goes to ImageLoaderHelper for that view.
     */
    protected void loadIcon(String imageUrl, ImageView imageView) {
        if ($.isEmpty(imageUrl)) {
            imageView.setImageResource(R.drawable.app_default_icon);
        } else {
            ImageLoaderHelper.displayImage(imageUrl, imageView);
        }
    }
}
