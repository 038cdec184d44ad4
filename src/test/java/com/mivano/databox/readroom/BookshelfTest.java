package com.mivano.databox.readroom;

import static com.mivano.databox.RoomRun.clickable;
import static com.mivano.databox.RoomRun.put;
import static com.mivano.databox.RoomRun.text;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivano.accountserver.BookCalls;
import com.mivano.accountserver.Drive;
import com.mivano.accountserver.FileNode;
import com.mivano.databox.AppRun;
import com.mivano.databox.MainActivity;
import com.mivano.databox.R;
import com.mivano.databox.RoomRun;
import com.mivano.databox.ebook.download.EBookDownLoadActivity;
import com.mivano.databox.ebook.loading.EBookLoadingActivity;
import com.mivano.databox.ebook.pdf.PdfViewerActivity;
import com.mivano.databox.ebook.reader.ReaderActivity;
import com.mivano.databox.main.MainContainerActivity;
import com.mivano.databox.navigation.Navigator;

import io.legado.app.ui.book.read.page.ReadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

/** The e-book shelf (smartdrive://app/book) and the reader it opens. */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    /** An EPUB of two chapters, written with the reader's own EPUB library. */
    static byte[] epub() throws Exception {
        me.ag2s.epublib.domain.EpubBook book = new me.ag2s.epublib.domain.EpubBook();
        book.getMetadata().addTitle("Voyage");
        book.addSection("Chapter 1", new me.ag2s.epublib.domain.Resource(
                "<html><body><h1>Chapter 1</h1><p>We set sail.</p></body></html>".getBytes(), "c1.xhtml"));
        book.addSection("Chapter 2", new me.ag2s.epublib.domain.Resource(
                "<html><body><h1>Chapter 2</h1><p>Land ho.</p></body></html>".getBytes(), "c2.xhtml"));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        new me.ag2s.epublib.epub.EpubWriter().write(book, out);
        return out.toByteArray();
    }

    /** A one-page PDF. */
    static byte[] pdf() {
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 4\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes();
    }

    /** Opens the book from the shelf: its loading screen, the download (with the storage granted), then the reader. */
    static <T extends android.app.Activity> ActivityController<T> open(MainContainerActivity shelf, String title, Class<T> reader) {
        RoomRun.waitFor("the book " + title, () -> text(shelf, title) != null);
        clickable(text(shelf, title)).performClick();
        RoomRun.started(EBookLoadingActivity.class);
        EBookDownLoadActivity download = RoomRun.started(EBookDownLoadActivity.class);
        download.findViewById(R.id.tv_active_download).performClick();
        return RoomRun.launched(reader);
    }

    /**
     * A long press on the first letter of a text line. Robolectric measures no glyph width, so each
     * letter is a point: a line's first letter stands 22 px in; for this book, under its title,
     * "Once upon a time." is 110 px below the top padding (10 px), and "The end." 146 px.
     */
    static void longPressText(ReadView read, View page, float lineY) {
        int[] pageAt = new int[2];
        int[] readAt = new int[2];
        page.getLocationInWindow(pageAt);
        read.getLocationInWindow(readAt);
        float x = pageAt[0] - readAt[0] + 22f;
        float y = pageAt[1] - readAt[1] + 10f + lineY;
        long down = SystemClock.uptimeMillis();
        read.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        read.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        RoomRun.waitFor("the text menu", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    /** A tap in the page's middle, below the text: the reader's menu. */
    static void tap(View read) {
        long down = SystemClock.uptimeMillis();
        read.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, read.getWidth() / 2f, read.getHeight() * 0.75f, 0));
        read.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, read.getWidth() / 2f, read.getHeight() * 0.75f, 0));
    }

    @Test
    public void theShelfOpensATxtAnEpubAndAPdfAndKeepsTheProgressAnUnderlineAndABookmark() throws Exception {
        MainActivity main = AppRun.signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        FileNode txt = put(Drive.ROOT, "Story.txt", "Once upon a time.\nThe end.".getBytes());
        put(Drive.ROOT, "Voyage.epub", epub());
        put(Drive.ROOT, "Paper.pdf", pdf());
        Navigator.navigate(main, Uri.parse("smartdrive://app/book"));
        MainContainerActivity shelf = AppRun.started(main, MainContainerActivity.class);

        ActivityController<ReaderActivity> story = open(shelf, "Story", ReaderActivity.class);
        RoomRun.waitFor("the story's page", () -> text(story.get(), "1/1") != null);
        // A long press on the first letter of the text, then Underline: the mark is kept on the
        // server and comes back into the chapter.
        ReadView read = story.get().findViewById(R.id.read_view);
        longPressText(read, story.get().findViewById(R.id.content_text_view), 110f);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_bookmark_under_line).performClick();
        RoomRun.waitFor("the underline in the chapter",
                () -> !read.getCurPage().getTextPage().getTextChapter().marksIn(0, 100).isEmpty());
        // On "The end.", Note and its sheet make a bookmark: a mark with a comment, kept on the server.
        longPressText(read, story.get().findViewById(R.id.content_text_view), 146f);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.menu_bookmark).performClick();
        ((TextView) RoomRun.dialogView(story.get(), R.id.etContent)).setText("Remember this");
        text(RoomRun.dialogView(story.get(), R.id.tvAction), "Ok").performClick();
        Map<String, JSONObject> marks = AppRun.server().account().area(BookCalls.Records.class, BookCalls.Records::new)
                .underlines.get(txt.drive.id + "/" + txt.fileId);
        RoomRun.waitFor("the bookmark on the server",
                () -> marks.values().stream().anyMatch(mark -> "Remember this".equals(mark.getString("comment"))));
        // Leaving the reader sends the progress to the server; on its answer the app reloads the
        // shelf, which shows the story read. The reader awaits that answer in a scope that closing
        // it cancels, so it is closed only once the shelf shows the story read.
        story.pause();
        RoomRun.waitFor("the shelf showing the story read", () -> text(shelf, "E bookshelf progress 100%") != null);
        story.stop().destroy();
        ReaderActivity voyage = open(shelf, "Voyage", ReaderActivity.class).get();
        RoomRun.waitFor("the EPUB's first chapter", () -> text(voyage, "Chapter 1") != null);
        voyage.finish();
        PdfViewerActivity paper = open(shelf, "Paper", PdfViewerActivity.class).get();
        RoomRun.waitFor("the PDF", () -> text(paper, "Paper") != null);
        paper.finish();
        // Opened again, the reader's menu lists the bookmark with its text and comment.
        clickable(text(shelf, "Story")).performClick();
        RoomRun.started(EBookLoadingActivity.class);
        ReaderActivity again = RoomRun.started(ReaderActivity.class);
        RoomRun.waitFor("the story's page", () -> text(again, "1/1") != null);
        tap(again.findViewById(R.id.read_view));
        again.findViewById(R.id.ll_mark).performClick();
        RoomRun.waitFor("the bookmark in the list", () -> text(again, "Remember this") != null && text(again, "T") != null);
    }
}
