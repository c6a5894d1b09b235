/*
 * Reaches the rankings by drawer row 5 and the topics by row 4, then checks their lists, paging
 * and taps. The rankings screen keeps its tab strip in one RankingFragment and shows each tab's
 * list in its own fragment. The first tab's list is a different class also named RankingFragment,
 * so it is written in full.
 */
package com.garveno.sjxyx.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.RankingFragment;
import com.garveno.sjxyx.app.f.HotRankingFragment;
import com.garveno.sjxyx.app.zt.TopicGamesActivity;
import com.garveno.sjxyx.app.zt.TopicGamesFragment;
import com.garveno.sjxyx.app.zt.TopicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The rankings (排行) and topics (专题) rows of the drawer. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTopicsTest {

    @Test
    public void rankingTabsListTheirRanksAndPageOnScroll() throws Exception {
        MainActivity main = Screens.main(5);
        View tabs = Screens.fragment(main, RankingFragment.class).getView();
        ListView downloads = Screens.fragment(main, com.garveno.sjxyx.app.f.RankingFragment.class).listView;
        assertEquals(Arrays.asList("萌宠消消乐", "三国群英传", "天天斗地主", "龙城传奇", "极速狂飙"),
                Screens.await(downloads, R.id.tv_title, 5));
        // the loading row below them opens nothing
        downloads.performItemClick(null, 5, 5);
        assertNull(Screens.nextIntent());
        HomeTabsTest.scrollToEnd(downloads);
        // Scrolling to the end adds page 2's three games, taking the list to eight rows.
        List<String> all = Screens.await(downloads, R.id.tv_title, 8);
        assertEquals(Arrays.asList("星海征途", "空战英雄", "极速狂飙 高清版"), all.subList(5, 8));

        Screens.tab(tabs, "热门榜");
        // HotRankingFragment is found after the 热门榜 tab click has idled the looper.
        ListView hot = Screens.fragment(main, HotRankingFragment.class).listView;
        assertEquals(Arrays.asList("龙城传奇", "三国群英传", "萌宠消消乐", "星海征途", "天天斗地主"),
                Screens.await(hot, R.id.tv_title, 5));
        Screens.tap(hot, R.id.tv_title, "萌宠消消乐", false);
        // Screens.next fails unless the started intent names GameDetailActivity, and it builds
        // that activity from the intent.
        GameDetailActivity detail = Screens.next(GameDetailActivity.class);
        assertEquals(103, detail.getIntent().getIntExtra("game_id", 0));
    }

    @Test
    public void topicOpensItsGames() throws Exception {
        MainActivity main = Screens.main(4);
        ListView topics = Screens.fragment(main, TopicListFragment.class).listView;
        assertEquals(Arrays.asList("热门网游推荐", "单机精选"), Screens.await(topics, R.id.tv_title, 2));
        // Topic rows answer the list's item click listener, and the topic screen takes the row's
        // title as its own.
        Screens.tap(topics, R.id.tv_title, "单机精选", false);

        TopicGamesActivity topic = Screens.next(TopicGamesActivity.class);
        assertEquals("单机精选", topic.getTitle().toString());
        ListView games = Screens.fragment(topic, TopicGamesFragment.class).listView;
        assertEquals(Arrays.asList("萌宠消消乐", "极速狂飙", "天天斗地主", "空战英雄"),
                Screens.await(games, R.id.tv_game_name, 4));
    }
}
