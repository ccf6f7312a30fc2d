// Stand-in for the plugin object that Ktor's createRouteScopedPlugin builds, as the copied
// DefaultHeaders plugin (io.ktor.server.plugins.defaultheaders) names it. Ktor builds its plugins
// through internal lambdas the copy inlines; nothing installs this copy.
package ktorplugin;

public class RouteScopedPlugin {
}
