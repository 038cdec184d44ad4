/*
 * Declares three abstract methods that a subclass must supply: two take an image path, and one
 * returns an output directory.
 */
package com.alibaba.immsdk;

import java.util.ArrayList;

public abstract class Callbacks {

    abstract public Image LoadImage(String imagePath);

    abstract public ArrayList<Face> DetectFaces(String imagePath);

    abstract public String GetOutputDirectory();
};
