/*
 * Seeds the fake server with a member "alice" who is already the signed-in account's friend. It
 * then drives the message box from the Mine tab's bell, the conversation list from its route, and
 * the friends page reached from it. An invitation is made and checked by the server's count. The
 * friend's chat page is then opened by name, and the friend is removed through its menu and
 * confirmation. The test ends when the server lists no friends and the chat page is finishing.
 */
package com.mivano.databox.community;

import static com.mivano.databox.UserRun.route;
import static com.mivano.databox.AppRun.signIn;
import static com.mivano.databox.UserRun.tap;
import static com.mivano.databox.UserRun.withText;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.tabs.TabLayout;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.CommunityCalls;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.community.conversation.ConversationListActivity;
import com.mivano.databox.community.conversation.ConversationSingleMessageActivity;
import com.mivano.databox.community.friends.MyFriendsActivity;
import com.mivano.databox.community.message.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message box from the Mine tab's bell, the conversations and friends from the message link. */
@RunWith(RobolectricTestRunner.class)
public class FriendsAndMessagesJobsTest {

    @Test
    public void theMessageBoxOpensAndAFriendIsInvitedTalkedToAndRemoved() {
        MainActivity main = signIn();
        Account account = AppRun.server().account();
        CommunityCalls.addMember(AppRun.server(), "alice", "Alice");
        // Alice is made a friend before any page loads, so the friends page can list her by name.
        CommunityCalls.befriend(account, "alice", "contacts");

        ((TabLayout) main.findViewById(R.id.tabBar)).getTabAt(2).select();
        // Tab 2 is selected first because the bell belongs to the Mine tab. The message list
        // activity starting from it is the only check on the message box.
        tap(AppRun.shown(main, R.id.ivNotification));
        AppRun.started(main, MessageListActivity.class);

        ConversationListActivity conversations = route(main, "smartdrive://message/list", ConversationListActivity.class);
        tap(conversations.findViewById(R.id.ivUsers));
        MyFriendsActivity friends = AppRun.started(conversations, MyFriendsActivity.class);
        tap(friends.findViewById(R.id.addWechatFriend));
        // The count must equal exactly 1, so a second invitation from the same tap would fail the
        // wait.
        AppRun.waitFor("the invitation made", () -> CommunityCalls.invitations(account) == 1);

        tap(withText(friends, "Alice"));
        ConversationSingleMessageActivity chat = AppRun.started(friends, ConversationSingleMessageActivity.class);
        // The chat page loads the friend, and with it its "more" button: remove friend, confirmed, closes the page.
        TextView name = chat.findViewById(R.id.tvUserName);
        AppRun.waitFor("the friend's summary", () -> "Alice".contentEquals(name.getText()));
        // The more button is tapped only after the summary has loaded, because it becomes usable
        // only once the friend is loaded.
        tap(chat.findViewById(R.id.ivMore));
        tap(RoomRun.dialogView(chat, R.id.layoutActionDeleteUser));
        // In this confirmation the NEGATIVE button is the one that removes the friend, as the
        // following wait checks.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.NEGATIVE).performClick();
        // Both conditions share one wait because the server update and the page closing may finish
        // in either order.
        AppRun.waitFor("the friend removed and the page closed", () -> CommunityCalls.friendIds(account).isEmpty() && chat.isFinishing());
    }
}
