// Stands in for the Youku UPS answer's watermark (com.youku.upsplayer.module), not served: its type, text and
// display times.
package com.youku.upsplayer.module;

public class Watermark {
    public int type;
    public String text;
    public DisplayDTO[] displayDTOS;

    public static class DisplayDTO {
        public int duration;
    }
}
