/*
 * Builds each callback screen with Robolectric from an explicit intent naming its class, and
 * checks what it does with the answer handed to it. The message screen passes an app route carried
 * in a shared message on to the link-handling screen, which goes on to the transfer list. A
 * request with no message and a successful sign-in response each only close the screen.
 * DDShareActivity and DDAuthActivity are expected to be finishing as soon as setup returns.
 */
package com.mivano.databox.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.ddauth.DDAuthActivity;
import com.mivano.databox.ddshare.DDShareActivity;
import com.mivano.databox.navigation.NavigationHandlerActivity;
import com.mivano.databox.transferpage.TransferListActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that WeChat and DingTalk come back to. */
@RunWith(RobolectricTestRunner.class)
public class CallbackScreensTest {

    @Test
    public void weChatAndDingTalkAnswersAreHandedOn() {
        MainActivity main = AppRun.signIn();
        // setClassName takes the package from the signed-in main screen, and setup runs the screen
        // through create, start and resume.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().setClassName(main, WXEntryActivity.class.getName())).setup().get();
        // What the WeChat SDK hands the screen for "open in app" on a message the app shared.
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject());
        message.messageExt = "smartdrive://transfer/openlist?tab=download";
        ShowMessageFromWX.Req open = new ShowMessageFromWX.Req();
        open.message = message;
        // The request is handed straight to onReq, and the screen must be finishing afterwards.
        entry.onReq(open);
        assertTrue(entry.isFinishing());
        NavigationHandlerActivity link = AppRun.started(entry, NavigationHandlerActivity.class);
        // The route reaches the link screen unchanged, as the intent's data.
        assertEquals(Uri.parse(message.messageExt), link.getIntent().getData());
        AppRun.started(link, TransferListActivity.class);
        // A message that carries no link opens nothing, and still closes the screen.
        WXEntryActivity plain = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().setClassName(main, WXEntryActivity.class.getName())).setup().get();
        // The Req's message is left unset here.
        plain.onReq(new ShowMessageFromWX.Req());
        assertTrue(plain.isFinishing());

        WXEntryActivity answered = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().setClassName(main, WXEntryActivity.class.getName())).setup().get();
        SendAuth.Resp signIn = new SendAuth.Resp();
        // ERR_OK with a code is the successful sign-in case; the check is only that the screen
        // closes.
        signIn.errCode = BaseResp.ErrCode.ERR_OK;
        signIn.code = "wx-code";
        answered.onResp(signIn);
        assertTrue(answered.isFinishing());

        // DingTalk's share and sign-in answers go to their SDKs (stand-ins here), which close the screens.
        assertTrue(Robolectric.buildActivity(DDShareActivity.class,
                new Intent().setClassName(main, DDShareActivity.class.getName())).setup().get().isFinishing());
        // Each is asserted right after setup, so it must close during create, start and resume
        // with an intent that has no data or extras.
        assertTrue(Robolectric.buildActivity(DDAuthActivity.class,
                new Intent().setClassName(main, DDAuthActivity.class.getName())).setup().get().isFinishing());
    }
}
