package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Base of a fixed-length, typed argument pattern for one command. It holds the executor, the
 * player and op flags, the expected argument count, and the predicates that guard Boolean-typed
 * positions.
 */
public abstract class ArgLen {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected ChaosCommandExecutor commandExecutor;

	protected final boolean requiresPlayer;
	protected final boolean requiresOp;

	protected final int argLen;

	/**
	 * Indexed by the order of the Boolean-typed positions, not by argument position. With Boolean
	 * at positions 1 and 3, predicate 0 guards argument 1 and predicate 1 guards argument 3.
	 */
	protected Predicate<String>[] potentialPredicates;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	protected ArgLen(int argLen, boolean requiresPlayer, boolean requiresOp,
					Predicate<String>... potentialPredicates)
	{
		this.argLen = argLen;
		this.requiresPlayer = requiresPlayer;
		this.requiresOp = requiresOp;
		this.potentialPredicates = potentialPredicates;
	}


	// ~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~ //

	// --------------- GETTERS --------------- //

	public int getArgLen() {return argLen;}
	public ChaosCommandExecutor getCommandExecutor() {return commandExecutor;}


	// --------------- CONVERSIONS --------------- //

	/** Converts the n-th argument of <tt>args</tt> to an object of a type defined by <tt>clazz</tt>.
	 * With clazz = e.g.: Player.class, this method would return the n-th argument from <tt>args[]</tt> as a player object.
	 *
	 * @param clazz the type of the object to be returned.
	 * @param n the argument to be returned.
	 * @return An object of type [T] from the n-th argument of <tt>args</tt>.
	 * @throws ArrayIndexOutOfBoundsException if <tt>(int n) >= (args.length)</tt>
	 */
	protected <T> T convertNArgToKnownTypes(Class<T> clazz, int n, boolean sendErrorMessage) throws ArrayIndexOutOfBoundsException
	{
		// DEFINE CONTEXT
		String[] args = commandExecutor.getArgs();

		// CHECK FOR UNDERLYING TYPE EQUIVALENCE
		if (clazz.equals(String.class)) {
			return (T) args[n];

		} else if (clazz.equals(Boolean.class)) {
			// Check for possibility of an intercepted boolean dataType.
			List<Integer> indecies = getIndecesOfBooleanClasses();
			if (indecies.contains(n)) {
				// This needs one predicate per Boolean position, in position order; a shorter
				// array throws here.
				Predicate<String> pred = this.potentialPredicates[indecies.indexOf(n)]; // The predicate's index is the position of n among the boolean indices.
				// A passing predicate always yields TRUE. A failing one throws, so the argument
				// counts as not converted.
				boolean bool = pred.test(this.getCommandExecutor().getArgs()[n]);
				if (bool) {
					return (T) Boolean.valueOf(bool);
				} else {
					throw new IllegalStateException("Conversion aborted due to condition not met!");
				}
			} else {
				// Optional.get throws NoSuchElementException when the executor could not convert
				// the argument; the test methods catch it as a failure.
				return (T) this.getCommandExecutor().getNthAsBoolean(n, sendErrorMessage).get();
			}
		} else if (clazz.equals(Integer.class)) {
			return (T) this.getCommandExecutor().getNthAsInteger(n, sendErrorMessage).get();
		} else if (clazz.equals(Double.class)) {
			return (T) this.getCommandExecutor().getNthAsDouble(n, sendErrorMessage).get();
		} else if (clazz.equals(OfflinePlayer.class)) {
			return (T) this.getCommandExecutor().getNthAsOfflinePlayer(n, sendErrorMessage).get();
		} else if (clazz.equals(Player.class)) {
			return (T) this.getCommandExecutor().getNthAsOnlinePlayer(n, sendErrorMessage).get();
		} else if (clazz.equals(World.class)) {
			return (T) this.getCommandExecutor().getNthAsWorld(n, sendErrorMessage).get();
		}

		throw new IllegalStateException("Calling convertStringToKnownTypes with unknown and therefore unconvertable type '" + clazz.getCanonicalName() + "'!");
	}

	/**
	 * Count of argument positions declared as Boolean.
	 */
	protected abstract int getNumberOfBooleanClasses();
	/**
	 * Boolean positions in ascending order. Each level appends its own index after its parent's,
	 * which keeps the predicate mapping aligned.
	 */
	protected abstract List<Integer> getIndecesOfBooleanClasses();

}
