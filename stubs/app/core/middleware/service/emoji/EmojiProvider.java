// Stands in for EmojiProvider of app.core.middleware.service.emoji, not served: the interface with the members its implementation provides.
package app.core.middleware.service.emoji;

public interface EmojiProvider {
}
