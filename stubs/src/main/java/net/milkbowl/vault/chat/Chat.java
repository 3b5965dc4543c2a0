// Stand-in for the Vault API, which cannot be fetched here: the chat service, looked up by type alone.
package net.milkbowl.vault.chat;

public interface Chat {
}
