// Stands in for the Youku key-value store under this package name, not served: the same store as base.common.global.app.settings.TokenStore.
package base.common.middleware.service.settings;

public class TokenStore extends base.common.global.app.settings.TokenStore {
}
