/*
 * Binds one Article to a strategy list row. It shows the article's title and add time, then
 * attaches an ArticleClickListener carrying the title and the page URL that the fragment builds
 * from the article id.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Article;
import com.garveno.sjxyx.R;

class ArticleViewHolder extends ViewHolderBase<Article> {

    final GameArticleFragment fragment;
    private TextView timeView;
    private TextView titleView;

    public ArticleViewHolder(GameArticleFragment gameArticleFragment, View view) {
        super(view);
        fragment = gameArticleFragment;
        titleView = findView(R.id.tv_title);
        timeView = findView(R.id.tv_time);
    }

    @Override
    public void bind(Article article) {
        titleView.setText(article.title);
        timeView.setText(article.addtime);
        String title = article.title;
        String url = fragment.buildPageUrl(article.id);
        // A new listener is set on every bind, so a recycled row opens the article it now shows,
        // not the one it showed before.
        itemView.setOnClickListener(new ArticleClickListener(this, title, url));
    }
}
