/*
 * Adds a third typed argument, read from index 2, to the two-argument pattern, and is the
 * superclass of ArgLenFour. loadDataC converts that index into dataC, and testC returns any
 * failure as an exception. testPenetrationDepth adds one to the inherited depth only when that
 * depth equals 2. sendErrorMessages uses the stored depth to choose between the inherited
 * arguments and C, and executeEffect hands this object to the consumer from defineEffectABC.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ArgLenThree<A, B, C> extends ArgLenTwo<A, B> {


	// ~~~~~~~~~~~~~~~~~~~~~~ FIELDS ~~~~~~~~~~~~~~~~~~~~~~ //

	private final Class<C> clazzc;
	/**
	 * Private, unlike dataD and dataE, so subclasses reach it only through getDataC or
	 * getDataCNonOptional.
	 */
	private C dataC;

	/**
	 * Subclasses declare their own effect fields; only executeEffect in this class reads this one.
	 */
	protected Consumer<ArgLenThree<A, B, C>> effect;


	// ~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~ //

	public ArgLenThree(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		this(clazza, clazzb, clazzc, 3, requiresPlayer, requiresOp, potentialPredicates);
	}

	public ArgLenThree(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, int argLen, boolean requiresPlayer, boolean requiresOp,
					Predicate<String> ... potentialPredicates)
	{
		super(clazza, clazzb, argLen, requiresPlayer, requiresOp, potentialPredicates);

		// Rejected up front, since later calls to clazzc.equals would otherwise fail mid-test.
		if (clazzc == null) {throw new NullPointerException();}
		this.clazzc = clazzc;
	}


	// ~~~~~~~~~~~~~~~~~~~~~~ METHODS ~~~~~~~~~~~~~~~~~~~~~~ //

	// --------------- FACTORY --------------- //

	public static <A, B, C> ArgLenThree<A, B, C> create(Class<A> clazza, Class<B> clazzb, Class<C> clazzc, boolean requiresPlayer, boolean requiresOp,
																			Predicate<String> ... potentialPredicates)
	{
		return new ArgLenThree<>(clazza, clazzb, clazzc, requiresPlayer, requiresOp, potentialPredicates);
	}


	// --------------- TESTERS --------------- //

	@Override
	public boolean clazzAsameClassAs(Object dataA) {return super.clazzSameClassAs(dataA);}

	@Override
	public boolean clazzBsameClassAs(Object dataB) {return super.clazzBsameClassAs(dataB);}

	public boolean clazzCsameClassAs(Object dataC) {
		// Exact class match; null gives false.
		return (dataC != null) && dataC.getClass() == this.clazzc;
	}


	// --------------- OVERRIDES --------------- //

	@Override
	public ArgLenThree<A, B, C> applyTo(ChaosCommandExecutor commandExecutor) {
		super.applyTo(commandExecutor);
		return this;
	}

	@Override
	protected int getNumberOfBooleanClasses() {
		// Adds one when C is Boolean to the count for A and B.
		return super.getNumberOfBooleanClasses() + (this.clazzc.equals(Boolean.class) ? 1 : 0);
	}

	@Override
	protected List<Integer> getIndecesOfBooleanClasses() {
		List<Integer> indecies = super.getIndecesOfBooleanClasses();
		if (this.clazzc.equals(Boolean.class)) {
			// Appended after the inherited positions; e.g. Boolean at A and C gives [0, 2], so C
			// is tested by potentialPredicates[1].
			indecies.add(2);
		}
		return indecies;
	}


	// --------------- DATA LOADING --------------- //

	public Optional<C> loadDataC() {
		// Index 2 exists only with at least three arguments; otherwise this throws, and testC
		// records it.
		if (commandExecutor.getArgSize() > 2) {
			// false suppresses conversion messages; reporting happens in sendErrorMessages.
			dataC = this.convertNArgToKnownTypes(this.clazzc, 2, false);
			return Optional.ofNullable(dataC);
		} else {
			throw new IllegalStateException("Calling getDataC with args length < '3'!");
		}
	}


	// --------------- DATA GETTERS --------------- //

	public Optional<C> getDataC() {
		return Optional.ofNullable(dataC);
	}
	public C getDataCNonOptional() {
		return dataC;
	}


	// --------------- TESTING --------------- //

	@Override
	public int testPenetrationDepth() {
		int depth = super.testPenetrationDepth();

		// E.g. with two arguments that both load, the inherited depth is 2, testC fails on the
		// short input, and 2 is returned; sendErrorMessages then reports C.
		if (depth == 2) {
			if (!this.testC().isPresent()) {
				return depth + 1;
			} else {
				return depth;
			}
		} else {
			return depth;
		}
	}

	/**
	 * Stops at the first failure among A and B and returns it without loading C.
	 */
	public Optional<Exception> testABC() {
		Optional<Exception> ab = this.testAB();
		if (ab.isPresent()) {
			return ab;
		} else {
			return this.testC();
		}
	}

	public Optional<Exception> testC() {
		try {
			// A null conversion result counts as a failure, the same as a thrown error.
			if (!this.loadDataC().isPresent()) {
				throw new IllegalStateException("loadDataC returned no data!");
			} else {
				return Optional.empty();
			}
		} catch (Exception e) {
			return Optional.of(e);
		}
	}


	@Override
	public void sendErrorMessages() {

		// A depth below 2 means A or B failed first.
		if (penetrationDepth < 2) {
			super.sendErrorMessages(); // Error is in one of the earlier parameters.

		} else if (penetrationDepth == 2) {
			// Error is in parameter C:
			this.sendErrorMessagesFor(this.clazzc, 2);

		} else {
			// A depth of 3 means C loaded as well, so this pattern has no error to report.
			throw new IllegalStateException("Calling sendErrorMessage on ArgLenThree, with penetrationDepth > 2 (" + penetrationDepth + ")!");
		}

	}


	// -------------- EFFECT DEFINITION, EXECUTION --------------- //

	public ArgLenThree<A, B, C> defineEffectABC(Consumer<ArgLenThree<A, B, C>> effect) {
		this.effect = effect;
		return this;
	}

	@Override
	public void executeEffect() {
		// The consumer from defineEffectABC must be set first; it is called with no null check.
		this.effect.accept(this);
	}

}
