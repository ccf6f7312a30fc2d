// Stand-in for the default DNS provider (shrunk name cd.r_2) that mdns.DnsProvider.ProviderLoader
// falls back to; the provider interface declares no members, so neither does this.
package cd;

public final class r_2 implements mdns.DnsProvider {
}
