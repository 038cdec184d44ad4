package unnamed;

/** A text on the photo editor's sticker layer, with the action that draws it. */
public class TextSticker {
    /** False until the user confirms the text; leaving text mode drops the rest. */
    public boolean committed;
    public TextAction action;
}
