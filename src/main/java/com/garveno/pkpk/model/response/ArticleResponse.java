/*
 * Binds the shared ListResponse envelope to Article rows.
 */
package com.garveno.pkpk.model.response;

import com.garveno.pkpk.model.Article;

public class ArticleResponse extends ListResponse<Article> {
}
