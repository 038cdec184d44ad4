/*
 * Seeds "alice" with one post and the signed-in user with two posts, Notes first and then Slides.
 * It then opens subscriptions from their route and checks that the first fragment is the follow
 * list. The test follows alice, opens her homepage and likes her post through the timeline view
 * model. On the user's own homepage it pins the older post and deletes the newer one. Each step is
 * confirmed on the server through CommunityCalls.timeline, whose entries are a post id, a colon
 * and a number. The view models are driven directly, not through taps.
 */
package com.mivano.databox.community;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;

import com.mivano.accountserver.Account;
import com.mivano.accountserver.CommunityCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.community.follow.FollowListFragment;
import com.mivano.databox.community.subscription.ShareSubscriptionHomeActivity;
import com.mivano.databox.community.subscription.ShareSubscriptionMessageListViewModel;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.receive.subscription.ShareSubscriptionActivityItemObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Subscriptions from smartdrive://app/subscription (its own container, not a tab): following a
 * recommended member, their homepage and timeline, liking a post; pinning and deleting one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest {

    /** A homepage's timeline, loaded by its list's view model (the homepage's activity tab). */
    private static List<?> timeline(ShareSubscriptionHomeActivity page, String userId, ShareSubscriptionMessageListViewModel[] model) {
        // The model is keyed by userId in the page's ViewModelStore, so the same page and user
        // share one model. The wait ends as soon as getListData holds any value, even an empty
        // list. Storing the model in model[0] lets the caller act on the same instance.
        model[0] = new ViewModelProvider(page).get(userId, ShareSubscriptionMessageListViewModel.class);
        model[0].refreshFirst(userId);
        AppRun.waitFor(userId + "'s timeline", () -> model[0].getListData().getValue() != null);
        return model[0].getListData().getValue();
    }

    @Test
    public void aRecommendedMemberIsFollowedTheirPostLikedAndOwnPostsPinnedAndDeleted() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        CommunityCalls.addMember(AppRun.server(), "alice", "Alice");
        String holiday = CommunityCalls.post(AppRun.server(), "alice", "s-holiday", "Holiday");
        CommunityCalls.addMember(AppRun.server(), account.userId, "Me");
        String notes = CommunityCalls.post(AppRun.server(), account.userId, "s-notes", "Notes");
        String slides = CommunityCalls.post(AppRun.server(), account.userId, "s-slides", "Slides");

        MainContainerActivity subscriptions = route(main, "smartdrive://app/subscription", MainContainerActivity.class);
        // get(0) is the first fragment the container added, which must be the follow list.
        assertEquals(FollowListFragment.class, subscriptions.getSupportFragmentManager().getFragments().get(0).getClass());
        tap(withText(subscriptions, subscriptions.getString(R.string.follow_go)));
        // List.of equality requires exactly one followed member, alice.
        AppRun.waitFor("Alice followed", () -> CommunityCalls.following(account).equals(List.of("alice")));

        tap(withText(subscriptions, "Alice"));
        ShareSubscriptionHomeActivity alicePage = AppRun.started(subscriptions, ShareSubscriptionHomeActivity.class);
        withText(alicePage, "Alice's shares");
        ShareSubscriptionMessageListViewModel[] list = new ShareSubscriptionMessageListViewModel[1];
        // Alice has a single post, so index 0 is it; likeMessage gets that same index with the
        // item.
        ShareSubscriptionActivityItemObject post = (ShareSubscriptionActivityItemObject) timeline(alicePage, "alice", list).get(0);
        list[0].likeMessage(0, post);
        // After the like, alice's only entry ends in ":1" instead of ":0"; holiday is the id that
        // post returned.
        AppRun.waitFor("the post liked", () -> CommunityCalls.timeline(AppRun.server(), "alice").equals(List.of(holiday + ":1")));

        // launchMime with null starts a homepage, which the next lines treat as the user's own by
        // loading account.userId's timeline.
        ShareSubscriptionHomeActivity.Companion.launchMime(main, null);
        ShareSubscriptionHomeActivity myPage = AppRun.started(main, ShareSubscriptionHomeActivity.class);
        // list[0] now points at the own page's model, so the pin and delete calls below go to it.
        List<?> mine = timeline(myPage, account.userId, list);
        // The timeline lists the newest post first: index 0 is Slides and index 1 is Notes, which
        // was posted earlier.
        ShareSubscriptionActivityItemObject oldest = (ShareSubscriptionActivityItemObject) mine.get(1);
        list[0].onTopAction(oldest, ShareSubscriptionActivityItemObject.TopAction.TOP);
        // Pinning Notes moves it ahead of Slides in the server's order.
        AppRun.waitFor("the older post pinned", () -> CommunityCalls.timeline(AppRun.server(), account.userId)
                .equals(List.of(notes + ":0", slides + ":0")));
        // mine was read before the pin, so its index 0 is still Slides, and deleting it leaves
        // only Notes.
        list[0].onDeleteItem((ShareSubscriptionActivityItemObject) mine.get(0));
        AppRun.waitFor("the newer post deleted", () -> CommunityCalls.timeline(AppRun.server(), account.userId)
                .equals(List.of(notes + ":0")));
    }
}
