/*
 * Covers the news and tips screen reached from the helper home, and article pages opened from
 * lists and from links. titles reads one text view from every row through row, which scrolls each
 * position into view so rows past the screen are bound too. tipsAndNews and article wrap the
 * navigation and the wait until a page shows its title. Lists are compared, in order, against the
 * stub server's fixed content.
 */
package com.ixtetia.helperplaceapp.jobs.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixtetia.helperplaceapp.MainActivity;
import com.ixtetia.helperplaceapp.R;
import com.ixtetia.helperplaceapp.activity.FullPageNewsActivity;
import com.ixtetia.helperplaceapp.activity.FullPageTipsActivity;
import com.ixtetia.helperplaceapp.activity.TipsAndNewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** News (with its filter) and tips, an article's page and sharing it. */
public class NewsTipsTest extends ContentTest {

    /**
     * The count is reread on each pass, and row waits for each index before reading it.
     */
    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), titleId));
        }
        return titles;
    }

    /**
     * Each call signs in a new helper and opens the tips tile from the home.
     */
    private static TipsAndNewActivity tipsAndNews() {
        MainActivity main = home("Helper", u -> { });
        tap(main, R.id.layout_tips);
        return follow(TipsAndNewActivity.class);
    }

    /**
     * The page fills in its title after loading, so waiting for the expected title also proves the
     * right article opened.
     */
    private static FullPageNewsActivity article(String title) {
        FullPageNewsActivity page = follow(FullPageNewsActivity.class);
        waitUntil("article", () -> text(page, R.id.txt_title_full_view).equals(title));
        return page;
    }

    @Test
    public void readFilterAndShareTheNews() {
        TipsAndNewActivity screen = tipsAndNews();
        RecyclerView news = screen.findViewById(R.id.news_recycler);
        // Waits for a laid-out child, not just an adapter, so the list has data before titles
        // reads it.
        waitUntil("news", () -> news.getAdapter() != null && news.getChildCount() > 0);
        assertEquals(Arrays.asList("Minimum allowable wage updated", "Helpers join a beach clean-up",
                "Visa processing times this season", "Five budget recipes for busy days"), titles(news, R.id.txt_news_title));

        // The filter is opened from the toolbar menu item; the idle lets its dialog show before
        // latestDialog looks for it.
        shadowOf(screen).clickMenuItem(R.id.filter_search);
        idle(200);
        Dialog filter = latestDialog();
        RecyclerView categories = filter.findViewById(R.id.dilog_recycler);
        View regulations = row(categories, 0);
        assertEquals("Regulations", text(regulations, R.id.filte_data_name));
        tap(regulations, R.id.filte_data_name);
        // Choosing "Regulations" narrows four articles to two; the wait is on the count because
        // the list changes only after the tap's work completes.
        waitUntil("filtered", () -> news.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Minimum allowable wage updated", "Visa processing times this season"), titles(news, R.id.txt_news_title));

        // Row 1 of the filtered list is the visa article, so that page must open.
        tap(row(news, 1), R.id.news_card);
        FullPageNewsActivity page = article("Visa processing times this season");
        tap(page, R.id.share_layout);
        assertTrue(shared(nextScreen()).contains(SITE + "blog/visa-processing-times"));
    }

    @Test
    public void readTheTipsOfACategory() {
        TipsAndNewActivity screen = tipsAndNews();
        ((ViewPager) screen.findViewById(R.id.tips_news_viewpager)).setCurrentItem(1);
        // The pager's page 1 is tips, matching the page_name 1 that the tips link hands on.
        RecyclerView tips = screen.findViewById(R.id.tips_recycler);
        waitUntil("tips", () -> tips.getAdapter() != null && tips.getChildCount() > 0);
        assertEquals(Arrays.asList("Hiring tips", "Working abroad"), titles(tips, R.id.txt_category_name));

        // Each category row holds a nested list of its own articles.
        RecyclerView hiring = row(tips, 0).findViewById(R.id.list_recycler);
        assertEquals(Arrays.asList("10 questions to ask in an interview", "Employment contract checklist"), titles(hiring, R.id.txt_articale_name));
        tap(row(hiring, 1), R.id.news_card);
        article("Employment contract checklist");

        // Six tips: the row shows five and "see more", which lists them all.
        RecyclerView abroad = row(tips, 1).findViewById(R.id.list_recycler);
        // Index 5, the sixth entry, is the see-more item, whose click opens the category's full
        // list.
        assertEquals(6, abroad.getAdapter().getItemCount());
        row(abroad, 5).performClick();
        FullPageTipsActivity all = follow(FullPageTipsActivity.class);
        List<String> titles = titles(all.findViewById(R.id.tips_recycler_list), R.id.txt_articale_name);
        assertEquals(6, titles.size());
        assertEquals("Renewing your contract", titles.get(5));
    }

    @Test
    public void openAnArticleFromALink() {
        FullPageNewsActivity page = run(FullPageNewsActivity.class, openLink(SITE + "blog/budget-recipes"));
        waitUntil("article", () -> text(page, R.id.txt_title_full_view).equals("Five budget recipes for busy days"));
        // The read-time text starts with this article's minute count, 5.
        assertTrue(text(page, R.id.txt_read_mint_full_view).startsWith("5"));
    }

    /** A link to an article the server no longer has: after its message, share does nothing and the page stays. */
    @Test
    public void shareAnArticleThatWasNotFound() {
        // The slug is unknown to the server, which answers with the not-found message shown in a
        // dialog.
        FullPageNewsActivity page = run(FullPageNewsActivity.class, openLink(SITE + "blog/no-such-article"));
        waitUntil("not found", () -> latestDialog() != null && texts(latestDialog()).contains("This article was not found."));
        latestDialog().dismiss();
        tap(page, R.id.share_layout);
        // With no article loaded, share asks for no screen, and the page does not close.
        assertNull("nothing to share", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
