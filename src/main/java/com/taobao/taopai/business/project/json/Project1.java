package com.taobao.taopai.business.project.json;

import java.util.ArrayList;
import java.util.List;

/**
 * The description of a saved project, kept as project1.json in its folder: its clips' files and its
 * duration in seconds.
 */
public class Project1 {
    public float duration;
    public List<String> videos = new ArrayList<>();
}
