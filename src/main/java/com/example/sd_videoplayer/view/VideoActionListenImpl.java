/*
 * Declares a public class with no fields, constructors beyond the default, or methods.
 */
package com.example.sd_videoplayer.view;

public class VideoActionListenImpl {
}
