/*
 * Adds a fourth typed argument, read from index 3, on top of the three-argument pattern, and
 * serves as the superclass of ArgLenFive. The executor bound by applyTo supplies the raw strings.
 * loadDataD converts index 3 into dataD, testD turns that load into an optional exception, and
 * testPenetrationDepth adds one to the inherited count only when it already reached 3. The same
 * depth later drives sendErrorMessages, and executeEffect passes this object to the consumer from
 * defineEffectABCD.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ArgLenFour<A, B, C, D> extends ArgLenThree<A, B, C> {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	private final Class<D> clazzd;
	/**
	 * Protected, so ArgLenFive reads it directly; a load that throws leaves the previous value in
	 * place.
	 */
	protected D dataD;

	/**
	 * ArgLenFive declares its own effect field, and its executeEffect reads that one instead of
	 * this.
	 */
	protected Consumer<ArgLenFour<A, B, C, D>> effect;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	public ArgLenFour(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		this(clazza, clazzb, clazzc, clazzd, 4, requiresPlayer, requiresOp, potentialPredicates);
	}

	public ArgLenFour(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, int argLen, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		super(clazza, clazzb, clazzc, argLen, requiresPlayer, requiresOp, potentialPredicates);

		// Fails at construction rather than later, when clazzd.equals is called during Boolean
		// counting or loading.
		if (clazzd == null) {throw new NullPointerException();}
		this.clazzd = clazzd;
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	// --------------- FACTORY --------------- //

	public static <A, B, C, D> ArgLenFour<A, B, C, D> create(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, Class<D> clazzd, boolean requiresPlayer, boolean requiresOp,
																			Predicate<String> ... potentialPredicates)
	{
		return new ArgLenFour<>(clazza, clazzb, clazzc, clazzd, requiresPlayer, requiresOp, potentialPredicates);
	}


	// --------------- TESTERS --------------- //

	@Override
	public boolean clazzAsameClassAs(Object dataA) {return super.clazzSameClassAs(dataA);}

	@Override
	public boolean clazzBsameClassAs(Object dataB) {
		return super.clazzBsameClassAs(dataB);
	}

	@Override
	public boolean clazzCsameClassAs(Object dataC) {
		return super.clazzCsameClassAs(dataC);
	}

	/**
	 * Exact class match only; null gives false.
	 */
	public boolean clazzDsameClassAs(Object dataD) {
		return (dataD != null) && dataD.getClass() == this.clazzd;
	}


	// --------------- OVERRIDES --------------- //

	@Override
	public ArgLenFour<A, B, C, D> applyTo(ChaosCommandExecutor commandExecutor) {
		super.applyTo(commandExecutor);
		return this;
	}

	@Override
	protected int getNumberOfBooleanClasses() {
		// Adds one when D is Boolean to the count from A to C.
		return super.getNumberOfBooleanClasses() + (this.clazzd.equals(Boolean.class) ? 1 : 0);
	}

	@Override
	protected List<Integer> getIndecesOfBooleanClasses() {
		List<Integer> indecies = super.getIndecesOfBooleanClasses();
		if (this.clazzd.equals(Boolean.class)) {
			// Index 3 comes after any earlier Boolean positions, so a predicate's index is the
			// rank of its argument among the Boolean ones; e.g. Boolean at B and D gives [1, 3],
			// and D uses potentialPredicates[1].
			indecies.add(3);
		}
		return indecies;
	}


	// --------------- DATA LOADING --------------- //

	public Optional<D> loadDataD() {
		// Requires at least four arguments; with exactly three this throws, and testD records the
		// failure.
		if (commandExecutor.getArgSize() > 3) {
			// false suppresses conversion messages; errors are reported later through
			// sendErrorMessages.
			dataD = this.convertNArgToKnownTypes(this.clazzd, 3, false);
			return Optional.ofNullable(dataD);
		} else {
			throw new IllegalStateException("Calling getDataD with args length < '1'!");
		}
	}


	// --------------- DATA GETTERS --------------- //

	public Optional<D> getDataD() {
		return Optional.ofNullable(dataD);
	}
	public D getDataDNonOptional() {
		return dataD;
	}


	// --------------- TESTING --------------- //

	@Override
	public int testPenetrationDepth() {
		int depth = super.testPenetrationDepth();

		// Only a depth of 3 means A, B and C all loaded; a smaller depth already marks the failing
		// argument, so D is not tried.
		if (depth == 3) {
			if (!this.testD().isPresent()) {
				return depth + 1;
			} else {
				return depth;
			}
		} else {
			return depth;
		}
	}

	/**
	 * Returns the first failing earlier argument's exception without loading D.
	 */
	public Optional<Exception> testABCD() {
		Optional<Exception> abc = this.testABC();
		if (abc.isPresent()) {
			return abc;
		} else {
			return this.testD();
		}
	}

	public Optional<Exception> testD() {
		try {
			// Catching Exception covers short input, failed predicates and failed conversions
			// alike, and each is returned rather than thrown.
			if (!this.loadDataD().isPresent()) {
				throw new IllegalStateException("loadDataD returned no data!");
			} else {
				return Optional.empty();
			}
		} catch (Exception e) {
			return Optional.of(e);
		}
	}


	@Override
	public void sendErrorMessages() {

		// A depth below 3 means the first failure was at A, B or C.
		if (penetrationDepth < 3) {
			super.sendErrorMessages(); // Error is in one of the earlier parameters.

		} else if (penetrationDepth == 3) {
			// Error is in parameter D:
			this.sendErrorMessagesFor(this.clazzd, 3);

		} else {
			// A depth of 4 means D loaded too, so there is no error to report for this pattern.
			throw new IllegalStateException("Calling sendErrorMessage on ArgLenFour, with penetrationDepth > 3 (" + penetrationDepth + ")!");
		}

	}


	// -------------- EFFECT DEFINITION, EXECUTION --------------- //

	public ArgLenFour<A, B, C, D> defineEffectABCD(Consumer<ArgLenFour<A, B, C, D>> effect) {
		this.effect = effect;
		return this;
	}

	@Override
	public void executeEffect() {
		// Requires defineEffectABCD to have run first, since the consumer is called with no null
		// check.
		this.effect.accept(this);
	}

}
