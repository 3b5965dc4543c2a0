// Stand-in for the Vault API, which cannot be fetched here: the economy service, looked up by type alone.
package net.milkbowl.vault.economy;

public interface Economy {
}
