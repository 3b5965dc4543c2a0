/*
 * Extends the four-argument pattern with a fifth typed argument, read from index 4 of the
 * executor's arguments. After applyTo binds an executor, testPenetrationDepth runs the inherited
 * checks and tries E only when all four earlier arguments loaded, so the depth counts the leading
 * arguments that converted. sendErrorMessages uses that stored depth to pick which argument's
 * error to report. executeEffect hands this object to the consumer set through defineEffectABCDE,
 * which can then read the loaded values.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ArgLenFive<A, B, C, D, E> extends ArgLenFour<A, B, C, D> {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	private final Class<E> clazze;
	/**
	 * Holds the value from the last successful loadDataE; if a later load throws, the earlier
	 * value stays.
	 */
	protected E dataE;

	/**
	 * Declared apart from the superclasses' effect fields; executeEffect in this class reads only
	 * this one.
	 */
	protected Consumer<ArgLenFive<A, B, C, D, E>> effect;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	public ArgLenFive(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, Class<E> clazze, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		this(clazza, clazzb, clazzc, clazzd, clazze, 5, requiresPlayer, requiresOp, potentialPredicates);
	}

	public ArgLenFive(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, Class<E> clazze, int argLen, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		super(clazza, clazzb, clazzc, clazzd, argLen, requiresPlayer, requiresOp, potentialPredicates);

		// Rejected at construction, since Boolean counting, index listing and conversion all call
		// methods on clazze.
		if (clazze == null) {throw new NullPointerException();}
		this.clazze = clazze;
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	// --------------- FACTORY --------------- //

	public static <A, B, C, D, E> ArgLenFive<A, B, C, D, E> create(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, Class<E> clazze, boolean requiresPlayer, boolean requiresOp,
																			   Predicate<String> ... potentialPredicates)
	{
		return new ArgLenFive<>(clazza, clazzb, clazzc, clazzd, clazze, requiresPlayer, requiresOp, potentialPredicates);
	}


	// --------------- TESTERS --------------- //

	@Override
	public boolean clazzAsameClassAs(Object dataA) {return super.clazzSameClassAs(dataA);}

	@Override
	public boolean clazzBsameClassAs(Object dataB) {return super.clazzBsameClassAs(dataB);}

	@Override
	public boolean clazzCsameClassAs(Object dataC) {return super.clazzCsameClassAs(dataC);}

	@Override
	public boolean clazzDsameClassAs(Object dataD) {return super.clazzDsameClassAs(dataD);}

	/**
	 * Matches the exact runtime class, so an instance of a subclass of clazze gives false, as does
	 * null.
	 */
	public boolean clazzEsameClassAs(Object dataE) {
		return (dataE != null) && dataE.getClass() == this.clazze;
	}


	// --------------- OVERRIDES --------------- //

	@Override
	public ArgLenFive<A, B, C, D, E> applyTo(ChaosCommandExecutor commandExecutor) {
		super.applyTo(commandExecutor);
		return this;
	}

	@Override
	protected int getNumberOfBooleanClasses() {
		// E counts as one more Boolean position only when its declared class is Boolean.
		return super.getNumberOfBooleanClasses() + (this.clazze.equals(Boolean.class) ? 1 : 0);
	}

	@Override
	protected List<Integer> getIndecesOfBooleanClasses() {
		List<Integer> indecies = super.getIndecesOfBooleanClasses();
		if (this.clazze.equals(Boolean.class)) {
			// Appended after the inherited positions, so the list stays ascending.
			// convertNArgToKnownTypes picks the predicate by the position of 4 in this list; e.g.
			// with Boolean at A, C and E the list is [0, 2, 4], so E is tested by
			// potentialPredicates[2].
			indecies.add(4);
		}
		return indecies;
	}


	// --------------- DATA LOADING --------------- //

	public Optional<E> loadDataE() {
		// Index 4 exists only with at least five arguments; otherwise this throws, and testE turns
		// that into a failed test.
		if (commandExecutor.getArgSize() > 4) {
			// false keeps the conversion from messaging the sender; reporting is left to
			// sendErrorMessages.
			dataE = this.convertNArgToKnownTypes(this.clazze, 4, false);
			return Optional.ofNullable(dataE);
		} else {
			throw new IllegalStateException("Calling getDataD with args length < '1'!");
		}
	}


	// --------------- DATA GETTERS --------------- //

	public Optional<E> getDataE() {
		return Optional.ofNullable(dataE);
	}
	public E getDataENonOptional() {
		return dataE;
	}


	// --------------- TESTING --------------- //

	@Override
	public int testPenetrationDepth() {
		int depth = super.testPenetrationDepth();

		// E is tried only when the inherited checks report four loaded arguments. E.g. with three
		// arguments given, the inherited depth is 3 and is returned as is, so loadDataE never
		// runs.
		if (depth == 4) {
			if (!this.testE().isPresent()) {
				// With the default constructor argLen is 5, so this depth makes isComplete true.
				return depth + 1;
			} else {
				return depth;
			}
		} else {
			return depth;
		}
	}

	/**
	 * Tests A to E in order and returns the first exception found; each passing test has already
	 * stored its value in the matching data field.
	 */
	public Optional<Exception> testABCDE() {
		Optional<Exception> abcd = this.testABCD();
		if (abcd.isPresent()) {
			return abcd;
		} else {
			return this.testE();
		}
	}

	public Optional<Exception> testE() {
		try {
			// A null conversion result gives an empty Optional, which is turned into an exception
			// so it fails like a thrown conversion error.
			if (!this.loadDataE().isPresent()) {
				throw new IllegalStateException("loadDataE returned no data!");
			} else {
				return Optional.empty();
			}
		} catch (Exception e) {
			return Optional.of(e);
		}
	}



	@Override
	public void sendErrorMessages() {

		// penetrationDepth is the index of the first argument that failed, so values below 4
		// belong to the inherited arguments.
		if (penetrationDepth < 4) {
			super.sendErrorMessages(); // Error is in one of the earlier parameters.

		} else if (penetrationDepth == 4) {
			// Error is in parameter E:
			this.sendErrorMessagesFor(this.clazze, 4);

		} else {
			// A depth of 5 means every argument loaded, so this is only valid while isComplete is
			// false.
			throw new IllegalStateException("Calling sendErrorMessage on ArgLenFive, with penetrationDepth > 4 (" + penetrationDepth + ")!");
		}

	}


	// -------------- EFFECT DEFINITION, EXECUTION --------------- //

	public ArgLenFive<A, B, C, D, E> defineEffectABCDE(Consumer<ArgLenFive<A, B, C, D, E>> effect) {
		this.effect = effect;
		return this;
	}

	@Override
	public void executeEffect() {
		// The consumer must have been set by defineEffectABCDE first; it is invoked with no null
		// check.
		this.effect.accept(this);
	}

}
