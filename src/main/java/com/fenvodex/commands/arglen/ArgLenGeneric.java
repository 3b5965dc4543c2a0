/*
 * Base for the typed argument patterns: it binds a pattern to a command executor, keeps how many
 * leading arguments converted, and maps a failing argument's type to the executor's matching error
 * message. Subclasses supply testPenetrationDepth and sendErrorMessages. Their sendErrorMessages
 * throws once every argument loaded, so it pairs with an incomplete depth and executeEffect with a
 * complete one.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;

public abstract class ArgLenGeneric extends ArgLen implements Comparable<ArgLenGeneric> {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected Consumer<? super ArgLenGeneric> effect;
	/**
	 * Count of leading arguments that converted; stays 0 until loadPenetrationDepth runs.
	 */
	protected int penetrationDepth = 0;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected ArgLenGeneric(int argLen, boolean requiresPlayer, boolean requiresOp, Predicate<String> ... potentialPredicates) {
		super(argLen, requiresPlayer, requiresOp, potentialPredicates);
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected ArgLenGeneric defineEffect(Consumer<ArgLenGeneric> effect) {
		this.effect = effect;
		return this;
	}

	public void executeEffect() {
		this.effect.accept(this);
	}

	public ArgLenGeneric applyTo(ChaosCommandExecutor commandExecutor) {
		this.commandExecutor = commandExecutor;
		// Registers this pattern with the executor; the executor reference must be set before any
		// load, since loading reads its arguments.
		commandExecutor.addToArgLen(this);
		return this;
	}

	public int getPenetrationDepth() {
		return penetrationDepth;
	}

	protected abstract int testPenetrationDepth();

	public void loadPenetrationDepth() {
		// Runs the loads, so the data fields are filled as a side effect.
		penetrationDepth = this.testPenetrationDepth();
	}

	public void resetPenetrationDepth() {
		penetrationDepth = 0;
	}

	public boolean isComplete() {
		// E.g. a three-argument pattern with depth 2 is incomplete.
		return argLen == penetrationDepth;
	}

	public boolean requiresPlayer() {
		return requiresPlayer;
	}

	public boolean requiresOp() {
		return requiresOp;
	}

	public void sendErrorMessagesFor(Class<?> type, int n) {
		if (type.equals(Boolean.class)) {
			commandExecutor.sendErrorMessageNoBoolean(n);
		} else if (type.equals(Integer.class)) {
			commandExecutor.sendErrorMessageNoInteger(n);
		} else if (type.equals(Double.class)) {
			commandExecutor.sendErrorMessageNoDouble(n);
		} else if (type.equals(Float.class)) {
			commandExecutor.sendErrorMessageNoFloat(n);
		} else if (type.equals(OfflinePlayer.class)) {
			commandExecutor.sendErrorMessageNoOfflinePlayer(n);
		} else if (type.equals(Player.class)) {
			commandExecutor.sendErrorMessageNoOnlinePlayer(n);
		} else if (type.equals(World.class)) {
			commandExecutor.sendErrorMessageNoWorld(n);
		} else {
			// Any type not listed above, String among them, makes error reporting throw.
			throw new IllegalStateException("Cannot send error message for type '" + type.getCanonicalName() + "'!");
		}
	}

	public abstract void sendErrorMessages();



	@Override
	public int compareTo(ArgLenGeneric alg) {
		if (alg != null) {
			// A higher depth sorts first; e.g. a depth-3 pattern comes before a depth-1 one, so
			// the closest match leads a sorted list.
			if (this.getPenetrationDepth() < alg.getPenetrationDepth()) {return 1;}
			if (this.getPenetrationDepth() > alg.getPenetrationDepth()) {return -1;}
			return 0;
		} else {
			// Null compares as greater, so it sorts after every pattern.
			return -1;
		}
	}

}
