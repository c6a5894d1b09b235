/*
 * Opens an article in WebSiteActivity when its row is tapped. It passes the title and page URL
 * captured at bind time as the "title" and "url" extras, and starts the activity through the
 * holder's fragment.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Intent;
import android.view.View;

import com.garveno.sjxyx.app.WebSiteActivity;

class ArticleClickListener implements View.OnClickListener {
    final ArticleViewHolder holder;
    final String title;
    final String url;

    ArticleClickListener(ArticleViewHolder holder, String title, String url) {
        this.holder = holder;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.fragment.activity, WebSiteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        holder.fragment.startActivity(intent);
    }

}
