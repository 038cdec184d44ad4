/*
 * Saves and loads a project kept in one folder: a fastjson description, the TixelDocument in Java
 * serialized form, and a copied cover image. loadProject fills a new builder from both files. To
 * save, callers set the fields, then commit writes only the document.
 */
package com.taobao.taopai.business.project;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.project.json.Project1;
import com.taobao.taopai.business.util.FileUtil;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.VideoTrack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * A project saved in a folder of its own: the description (project1.json), the document with its
 * effects, and a cover image.
 */
public class ProjectBuilder1 {
    private static final String DESC_FILE = "project1.json";
    private static final String DOCUMENT_FILE = "effect_setting";
    private static final String COVER_FILE = "cover.jpg";

    private final File dir;
    /**
     * Starts empty so the setters work on a new project; loadProject replaces it with the parsed
     * description.
     */
    private Project1 project = new Project1();
    private TixelDocument document;

    public ProjectBuilder1(File dir) {
        this.dir = dir;
    }

    public static boolean isProjectDir(File dir) {
        return new File(dir, DESC_FILE).isFile();
    }

    public static File getCoverFile(File dir) {
        return new File(dir, COVER_FILE);
    }

    public static ProjectBuilder1 loadProject(File dir) throws IOException, ClassNotFoundException {
        ProjectBuilder1 builder = new ProjectBuilder1(dir);
        // The description is read first. If the document file is missing or unreadable, the method
        // throws and no builder is returned.
        builder.project = JSON.parseObject(FileUtil.readUnchecked(builder.getDescFile()), Project1.class);
        // Both streams close even when readObject throws. A stored object of another type makes
        // the cast throw.
        try (InputStream file = new FileInputStream(new File(dir, DOCUMENT_FILE));
             ObjectInputStream in = new ObjectInputStream(file)) {
            builder.document = (TixelDocument) in.readObject();
        }
        return builder;
    }

    public Project1 get() {
        return project;
    }

    public TixelDocument getDocument() {
        return document;
    }

    public File getDescFile() {
        return new File(dir, DESC_FILE);
    }

    /**
     * Copies the image at path to the folder's cover; its path, or null without an image.
     */
    public String saveCoverFile(String path) throws IOException {
        // A null path, a missing file or a directory returns null and leaves any earlier cover in
        // place.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        File cover = getCoverFile(dir);
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(cover)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1; an existing cover is overwritten.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return cover.getAbsolutePath();
    }

    public void addVideoSegment(VideoTrack track) {
        project.videos.add(track.getPath());
    }

    public void setEffectSetting(TixelDocument document) {
        this.document = document;
    }

    public void setDuration(float duration) {
        project.duration = duration;
    }

    /**
     * Writes the document; the description is written by the caller.
     */
    public void commit() throws IOException {
        // Overwrites the document file. A null document is written as null and loads back as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, DOCUMENT_FILE)))) {
            out.writeObject(document);
        }
    }

    /**
     * Removes what was written of a save that failed.
     */
    public void abandon() {
        FileUtil.recursiveDelete(dir);
    }
}
