/*
 * Starts each web screen with an intent built the way the app opens it, then reads the Robolectric
 * shadow of its WebView to check which URL it loaded last. WebSiteActivity and
 * DownloadWebSiteActivity get the test server's page in the url extra. NewsDetailActivity gets
 * only an id, so the address it loads must come from the activity itself. The webView helper finds
 * the WebView among the direct children of layout_content.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.DownloadWebSiteActivity;
import com.garveno.sjxyx.app.WebSiteActivity;
import com.garveno.sjxyx.app.gamedetails.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screens load the page they are given. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webScreensLoadTheirPage() throws Exception {
        // The expected URL is whatever base address the running test server reports, plus the page
        // path.
        String page = TestServer.start().baseUrl() + "appin/1.htm";
        // as a TJ of type 3 or an article row opens it
        WebSiteActivity site = Screens.start(WebSiteActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebSiteActivity.class).putExtra("title", "活动").putExtra("url", page));
        assertEquals("活动", site.getTitle().toString());
        assertEquals(page, shadowOf(webView(site)).getLastLoadedUrl());

        // as the download dialog opens a link that is neither an apk nor a zip
        Game game = new Game();
        game.gid = 101;
        game.gameName = "龙城传奇";
        // The task only travels as the download_object extra; the assertion below looks at nothing
        // but the loaded URL.
        DownloadTask task = GameDownloadManager.createTask(game, null, null);
        DownloadWebSiteActivity download = Screens.start(DownloadWebSiteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadWebSiteActivity.class)
                        .putExtra("title", "网盘下载").putExtra("url", page).putExtra("download_object", task));
        assertEquals(page, shadowOf(webView(download)).getLastLoadedUrl());

        NewsDetailActivity news = Screens.start(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", 42));
        // Only the id 42 was passed, so this full address, host included, is built by the activity
        // and does not use the test server's base URL.
        assertEquals("http://m2.portal.example/article/42.html", shadowOf(webView(news)).getLastLoadedUrl());
    }

    private static WebView webView(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.layout_content);
        // Only direct children are searched, so a WebView nested deeper inside layout_content ends
        // in the AssertionError below.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                return (WebView) content.getChildAt(i);
            }
        }
        throw new AssertionError("no web view");
    }
}
