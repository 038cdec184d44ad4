// Stands in for the Youku middleware's sign-in config, not served: the type its provider is set up with.
package com.youku.middlewareservice.provider.login;

public class LoginConfig {
}
