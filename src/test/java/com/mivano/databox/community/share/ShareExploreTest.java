package com.mivano.databox.community.share;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.mivano.accountserver.Account;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.filecore.idl.model.FileModel;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filemenu.FileBottomSheetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareExploreTest {

    @Test
    public void explore() throws Exception {
        com.mivano.common.util.PreferenceUtils.INSTANCE.getSharedPreferences().edit().clear().commit();
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode file = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        java.nio.file.Files.write(file.blob().toPath(), "hello share".getBytes());
        file.size = 11;
        file.contentType = "application/octet-stream";
        FileObject fileObject = FileObject.fromModel(JSON.parseObject(file.toModel().toJSONString(), FileModel.class));
        Intent intent = new Intent(main, FileBottomSheetActivity.class).putExtra(FileBottomSheetActivity.EXTRA_FILE_OBJECT, fileObject);
        FileBottomSheetActivity sheet = Robolectric.buildActivity(FileBottomSheetActivity.class, intent).setup().get();
        AppRun.idle();
        dump("sheet", sheet);
        System.out.println("PRECHECK " + com.mivano.databox.share.launch.ShareLaunchManager.INSTANCE.preCheckNonsupportFileObjectShareReason(fileObject, com.mivano.databox.filecore.ShareType.PUBLIC) + " " + com.mivano.databox.filepages.document.move.MoveHelper.INSTANCE.getShareTypeByDriveId(fileObject));
        System.out.println("DRIVES " + fileObject.getDriveId() + " res=" + com.mivano.databox.exchanger.moduleinterface.AccountModuleApi.getInstance().resourceDriveId());
        View share = find(sheet, R.id.ll_share);
        share.performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("after share click", sheet);
        find(sheet, R.id.layoutShareValidDate).performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("valid date", sheet);
        findDeep(sheet, R.id.layout_valid_within_7_days).performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        androidx.recyclerview.widget.RecyclerView normal = (androidx.recyclerview.widget.RecyclerView) find(sheet, R.id.rv_normal_share);
        System.out.println("NORMAL " + normal.getChildCount());
        tapItem(normal, 1);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("after encrypted", sheet);
        android.content.ClipboardManager cm = (android.content.ClipboardManager) sheet.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip());
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) print(t.getView(), "TOAST ");
        find(sheet, R.id.ll_share).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        normal = (androidx.recyclerview.widget.RecyclerView) find(sheet, R.id.rv_normal_share);
        tapItem(normal, 0);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("after qr", sheet);
    }

    static void tapItem(androidx.recyclerview.widget.RecyclerView rv, int position) {
        com.mivano.common.recycleview.adapter.BaseQuickAdapter adapter = (com.mivano.common.recycleview.adapter.BaseQuickAdapter) rv.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, rv.getChildAt(0), position);
    }

    static View findDeep(FragmentActivity activity, int id) {
        View v = find(activity, id);
        if (v != null) return v;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                for (Fragment d : c.getChildFragmentManager().getFragments()) {
                    if (d instanceof DialogFragment && ((DialogFragment) d).getDialog() != null) {
                        v = ((DialogFragment) d).getDialog().getWindow().getDecorView().findViewById(id);
                        if (v != null) return v;
                    }
                }
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) {
                    v = ((DialogFragment) c).getDialog().getWindow().getDecorView().findViewById(id);
                    if (v != null) return v;
                }
            }
        }
        return null;
    }

    @Test
    public void exploreReceive() throws Exception {
        com.mivano.common.util.PreferenceUtils.INSTANCE.getSharedPreferences().edit().clear().commit();
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode folder = drive.create(Drive.ROOT, "trip", FileNode.FOLDER, "refuse");
        FileNode file = drive.create(folder.fileId, "notes.txt", FileNode.FILE, "refuse");
        java.nio.file.Files.write(file.blob().toPath(), "hello share".getBytes());
        file.size = 11;
        FileNode photo = drive.create(Drive.ROOT, "a.jpg", FileNode.FILE, "refuse");
        String shareId = com.mivano.accountserver.ShareCalls.createLink(account, drive, java.util.Arrays.asList(folder.fileId, photo.fileId), "ab12", "");
        com.mivano.databox.navigation.http.HttpNavigator.handler(main, "https://www.disk.example/s/" + shareId).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.navigation.NavigationFragmentContainerActivity nav = AppRun.started(main, com.mivano.databox.navigation.NavigationFragmentContainerActivity.class);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("nav", nav);
        View check = find(nav, R.id.tvCheck);
        check.performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.receive.ShareReceiveLoadingActivity loading = AppRun.started(nav, com.mivano.databox.community.share.receive.ShareReceiveLoadingActivity.class);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.receive.ShareReceiveExtractActivity extract = AppRun.started(loading, com.mivano.databox.community.share.receive.ShareReceiveExtractActivity.class);
        dump("extract", extract);
        ((android.widget.EditText) ((ViewGroup) find(extract, R.id.etPwd)).findViewById(R.id.etContent)).setText("zzzz");
        find(extract, R.id.btAction).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) ((ViewGroup) find(extract, R.id.etPwd)).findViewById(R.id.etContent)).setText("ab12");
        find(extract, R.id.btAction).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.receive.ShareReceiveFileListActivity list = AppRun.started(extract, com.mivano.databox.community.share.receive.ShareReceiveFileListActivity.class);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("list", list);
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) find(list, R.id.recyclerView);
        System.out.println("RV children " + rv.getChildCount());
        serveShareBatch();
        find(list, R.id.tvSave).performClick();
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("after save", list);
        for (FileNode n : drive.all()) System.out.println("NODE " + n.fileId + " " + n.parentFileId + " " + n.name);
        System.out.println("RECENT " + AppRun.server().account());
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://share/manageshare")).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.community.share.ShareManagementActivity manage = AppRun.started(main, com.mivano.databox.community.share.ShareManagementActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("manage", manage);
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://share/manageprivateshare")).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.community.share.PrivateShareManagementActivity pmanage = AppRun.started(main, com.mivano.databox.community.share.PrivateShareManagementActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("private manage", pmanage);
        rv.getChildAt(2).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.receive.ShareReceivePreviewActivity preview = AppRun.started(list, com.mivano.databox.community.share.receive.ShareReceivePreviewActivity.class);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("preview", preview);
    }

    @Test
    public void exploreTransfer() throws Exception {
        com.mivano.common.util.PreferenceUtils.INSTANCE.getSharedPreferences().edit().clear().commit();
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode file = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        FileNode photo = drive.create(Drive.ROOT, "a.jpg", FileNode.FILE, "refuse");
        String transferId = com.mivano.accountserver.ShareCalls.transfer(java.util.Arrays.asList(file, photo));
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://file/transfer?transferId=" + transferId + "&driveId=" + drive.id + "&name=Ann")).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.filepages.document.recent.sharelink.ShareLinkActivity link = AppRun.started(main, com.mivano.databox.filepages.document.recent.sharelink.ShareLinkActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("transfer", link);
        // cancelled link
        String shareId = com.mivano.accountserver.ShareCalls.createLink(account, drive, java.util.Arrays.asList(file.fileId), "", "");
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://share/receive?shareId=" + shareId)).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.community.share.receive.ShareReceiveLoadingActivity loading = AppRun.started(main, com.mivano.databox.community.share.receive.ShareReceiveLoadingActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void exploreManage() throws Exception {
        com.mivano.common.util.PreferenceUtils.INSTANCE.getSharedPreferences().edit().clear().commit();
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode file = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        FileNode photo = drive.create(Drive.ROOT, "a.jpg", FileNode.FILE, "refuse");
        String s1 = com.mivano.accountserver.ShareCalls.createLink(account, drive, java.util.Arrays.asList(file.fileId), "ab12", "");
        String s2 = com.mivano.accountserver.ShareCalls.createLink(account, drive, java.util.Arrays.asList(photo.fileId), "", "");
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://share/manageshare")).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.community.share.ShareManagementActivity manage = AppRun.started(main, com.mivano.databox.community.share.ShareManagementActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("manage", manage);
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null) continue;
            androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
            for (android.view.ViewParent v = rv; v instanceof View; v = v.getParent()) System.out.println("  UP " + v.getClass().getSimpleName() + " " + ((View) v).getWidth() + "x" + ((View) v).getHeight() + " lp=" + ((View) v).getLayoutParams());
            System.out.println("RV " + f + " " + (rv == null ? null : rv.getAdapter() == null ? "noadapter" : rv.getAdapter().getItemCount() + " children " + rv.getChildCount() + " w=" + rv.getWidth() + " h=" + rv.getHeight() + " shown=" + rv.isShown()));
        }
        ViewGroup vpParent = (ViewGroup) find(manage, R.id.view_pager).getParent();
        for (int i = 0; i < vpParent.getChildCount(); i++) { View c = vpParent.getChildAt(i); System.out.println("SIB " + c.getClass().getSimpleName() + " " + c.getWidth() + "x" + c.getHeight() + " vis=" + c.getVisibility()); }
        View row = manage.getWindow().getDecorView().findViewById(R.id.layoutRoot);
        row.performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.manager.ShareDetailActivity detail = AppRun.started(manage, com.mivano.databox.community.share.manager.ShareDetailActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("detail", detail);
        find(detail, R.id.layoutShareExpireDate).performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("detail valid", detail);
        View perm = find(detail, R.id.layout_valid_fixed_time);
        System.out.println("FIXED " + perm);
        find(detail, R.id.tvCancelShare).performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) { print(d.getWindow().getDecorView(), "  "); }
    }

    @Test
    public void explorePrivate() throws Exception {
        com.mivano.common.util.PreferenceUtils.INSTANCE.getSharedPreferences().edit().clear().commit();
        MainActivity main = AppRun.signIn();
        Account account = AppRun.server().account();
        Drive drive = account.drive(account.resourceDriveId);
        FileNode file = drive.create(Drive.ROOT, "notes.txt", FileNode.FILE, "refuse");
        file.contentType = "application/octet-stream";
        FileObject fileObject = FileObject.fromModel(JSON.parseObject(file.toModel().toJSONString(), FileModel.class));
        Intent intent = new Intent(main, FileBottomSheetActivity.class).putExtra(FileBottomSheetActivity.EXTRA_FILE_OBJECT, fileObject);
        FileBottomSheetActivity sheet = Robolectric.buildActivity(FileBottomSheetActivity.class, intent).setup().get();
        AppRun.idle();
        find(sheet, R.id.ll_share).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        tapItem((androidx.recyclerview.widget.RecyclerView) find(sheet, R.id.rv_normal_share), 3);
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("private sheet", sheet);
        android.widget.Toast t0 = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t0 != null && t0.getView() != null) print(t0.getView(), "TOAST ");
        System.out.println("PSHARE " + find(sheet, R.id.ll_private_share) + " clickable=" + find(sheet, R.id.ll_private_share).hasOnClickListeners());
        ViewGroup flex = (ViewGroup) find(sheet, R.id.shareTypeFlexBoxLayout);
        System.out.println("FLEX " + flex.getChildCount());
        flex.getChildAt(3).performClick();
        for (int i = 0; i < 20; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("after copy", sheet);
        android.content.ClipboardManager cm = (android.content.ClipboardManager) sheet.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("CLIP " + cm.getPrimaryClip());
        com.mivano.databox.navigation.Navigator.INSTANCE.handle(main, android.net.Uri.parse("smartdrive://share/manageprivateshare")).subscribe(() -> System.out.println("NAV done"), e -> System.out.println("NAV error " + e));
        com.mivano.databox.community.share.PrivateShareManagementActivity pmanage = AppRun.started(main, com.mivano.databox.community.share.PrivateShareManagementActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("private manage", pmanage);
        View prow = pmanage.getWindow().getDecorView().findViewById(R.id.layoutRoot);
        System.out.println("PROW " + prow);
        prow.performClick();
        for (int i = 0; i < 10; i++) { AppRun.idle(); Thread.sleep(100); }
        com.mivano.databox.community.share.manager.SharePrivacyDetailActivity pd = AppRun.started(pmanage, com.mivano.databox.community.share.manager.SharePrivacyDetailActivity.class);
        for (int i = 0; i < 30; i++) { AppRun.idle(); Thread.sleep(100); }
        dump("private detail", pd);
    }

    static void serveShareBatch() {
        AppRun.server().route("/adrive/v4/batch", call -> {
            com.alibaba.fastjson.JSONArray responses = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONArray requests = call.body().getJSONArray("requests");
            for (int i = 0; i < requests.size(); i++) {
                com.alibaba.fastjson.JSONObject sub = com.mivano.accountserver.ShareCalls.batchItem(call.account, requests.getJSONObject(i), call.header("x-share-token"));
                System.out.println("BATCH " + requests.getJSONObject(i) + " -> " + sub);
                responses.add(sub);
            }
            com.alibaba.fastjson.JSONObject answer = new com.alibaba.fastjson.JSONObject();
            answer.put("responses", responses);
            return answer;
        });
    }

    static View find(FragmentActivity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        if (v != null) return v;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                v = ((DialogFragment) f).getDialog().getWindow().getDecorView().findViewById(id);
                if (v != null) return v;
            }
        }
        return null;
    }

    static void dump(String title, FragmentActivity activity) {
        System.out.println("== " + title + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("-- fragment " + f.getClass().getSimpleName());
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                print(((DialogFragment) f).getDialog().getWindow().getDecorView(), "  ");
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                System.out.println("  -- child " + c.getClass().getSimpleName());
                if (c instanceof DialogFragment && ((DialogFragment) c).getDialog() != null) {
                    print(((DialogFragment) c).getDialog().getWindow().getDecorView(), "    ");
                }
            }
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.throwable != null) System.out.println("LOG " + item.tag + " " + item.msg + " " + item.throwable);
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try { line.append(" #").append(view.getResources().getResourceEntryName(view.getId())); } catch (RuntimeException ignored) { }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) line.append(" \"").append(((TextView) view).getText()).append('"');
        System.out.println(line);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
