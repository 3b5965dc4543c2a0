// Stand-in for the Vault API, which cannot be fetched here: the permission service, looked up by type alone.
package net.milkbowl.vault.permission;

public interface Permission {
}
