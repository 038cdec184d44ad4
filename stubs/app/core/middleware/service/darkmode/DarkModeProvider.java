// Stands in for DarkModeProvider of app.core.middleware.service.darkmode, not served: the interface with the members its implementation provides.
package app.core.middleware.service.darkmode;

public interface DarkModeProvider {
}
