/*
 * Root typed pattern: a single argument of class clazza read from index 0. loadDataA converts it
 * and stores it in dataA, testA turns that load into an optional exception, and
 * testPenetrationDepth reports 1 or 0. Longer patterns extend the depth and the Boolean-position
 * list built here. executeEffect passes this object to the consumer from defineEffectA.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;
import com.fenvodex.utils.Debuggable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ArgLenOne<A> extends ArgLenGeneric implements Debuggable {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	private final Class<A> clazza;
	/**
	 * Last converted value; it is kept if a later load throws.
	 */
	protected A dataA;

	/**
	 * Subclasses declare their own effect fields, and each executeEffect reads the field of its
	 * own class.
	 */
	protected Consumer<ArgLenOne<A>> effect;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	public ArgLenOne(Class<A> clazz, boolean requiresPlayer, boolean requiresOp, Predicate<String> ... potentialPredicates) {
		// argLen 1, so isComplete holds only once the depth reaches 1.
		this(clazz, 1, requiresPlayer, requiresOp, potentialPredicates);
	}

	protected ArgLenOne(Class<A> clazz, int argLen, boolean requiresPlayer, boolean requiresOp, Predicate<String> ... potentialPredicates) {
		super(argLen, requiresPlayer, requiresOp, potentialPredicates);

		if (clazz == null) {throw new NullPointerException();}
		clazza = clazz;
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	// --------------- FACTORY --------------- //

	public static <T> ArgLenOne<T> create(Class<T> clazz, boolean requiresPlayer, boolean requiresOp, Predicate<String> ... potentialPredicates) {
		return new ArgLenOne<>(clazz, requiresPlayer, requiresOp, potentialPredicates);
	}


	// --------------- TESTERS --------------- //

	public boolean clazzSameClassAs(Object dataA) {
		// Exact runtime class match; null gives false.
		return (dataA != null) && dataA.getClass() == clazza;
	}


	// --------------- OVERRIDES --------------- //

	@Override
	public ArgLenOne<A> applyTo(ChaosCommandExecutor commandExecutor) {
		super.applyTo(commandExecutor);
		return this;
	}

	@Override
	protected int getNumberOfBooleanClasses() {
		return (clazza.equals(Boolean.class) ? 1 : 0);
	}

	@Override
	protected List<Integer> getIndecesOfBooleanClasses() {
		// A new list on every call, so the positions that subclasses append never build up across
		// calls.
		List<Integer> list = new ArrayList<>();
		if (clazza.equals(Boolean.class)) {
			// Position 0 goes in first, so the list starts with A whenever A is Boolean.
			list.add(0);
		}
		return list;
	}


	// --------------- DATA LOADING --------------- //

	public Optional<A> loadDataA() {
		String[] args = commandExecutor.getArgs();

		// Reads the array length directly; with no arguments this throws, and testA records the
		// failure.
		if (args.length > 0) {
			// false suppresses conversion messages; sendErrorMessages reports later.
			this.dataA = this.convertNArgToKnownTypes(this.clazza, 0, false);
			return Optional.ofNullable(this.dataA);
		} else {
			throw new IllegalStateException("Calling getDataA with args length < '1'!");
		}
	}


	// --------------- DATA GETTERS --------------- //

	public Optional<A> getDataA() {
		return Optional.ofNullable(this.dataA);
	}
	public A getDataANonOptional() {
		return this.dataA;
	}


	// --------------- TESTING --------------- //

	@Override
	public int testPenetrationDepth() {
		// With one argument the depth is 1 when A loads and 0 otherwise.
		if (!this.testA().isPresent()) {
			return 1;
		} else {
			return 0;
		}
	}

	public Optional<Exception> testA() {
		try {
			if (!this.loadDataA().isPresent()) {
				throw new IllegalStateException("loadDataA returned no data!");
			} else {
				return Optional.empty();
			}
		} catch (Exception e) {
			// isd2 returns false in this class, so the stack trace is not printed.
			if (this.isd2()) {
				e.printStackTrace();
			}
			return Optional.of(e);
		}
	}


	@Override
	public void sendErrorMessages() {

		// Only depth 0 can be reported, since depth 1 means A loaded.
		if (this.penetrationDepth == 0) {
			this.sendErrorMessagesFor(this.clazza, 0);

		} else {
			throw new IllegalStateException("Calling sendErrorMessage on ArgLenOne, with penetrationDepth != 0 (" + penetrationDepth + ")!");
		}

	}


	// -------------- EFFECT DEFINITION, EXECUTION --------------- //

	public ArgLenOne<A> defineEffectA(Consumer<ArgLenOne<A>> effect) {
		this.effect = effect;
		return this;
	}

	@Override
	public void executeEffect() {
		// The consumer from defineEffectA must be set first; it is called with no null check.
		this.effect.accept(this);
	}


	// -------------- DEBUGGING --------------- //

	@Override
	public boolean isd1() {
		return true;
	}

	@Override
	public boolean isd2() {
		return false;
	}
}
