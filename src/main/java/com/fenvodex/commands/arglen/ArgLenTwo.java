/*
 * Adds a second typed argument, B at index 1, on top of the one-argument handling it extends.
 * Checks run in stages: testPenetrationDepth takes the depth reached by the parent and raises it
 * from 1 to 2 only when B parses, and sendErrorMessages uses that depth to choose which argument's
 * error to send. The effect set by defineEffectAB receives this object, so it can read both parsed
 * values. loadDataB reads the inherited commandExecutor, so applyTo must run before any B check.
 */
package com.fenvodex.commands.arglen;

import com.fenvodex.commands.ChaosCommandExecutor;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class ArgLenTwo<A,B> extends ArgLenOne<A>{
	
	
	
	private final Class<B> clazzb;
	
	/**
	 * Holds the last value parsed by loadDataB and stays null until then; getDataB and
	 * getDataBNonOptional only read it.
	 */
	protected B dataB;
	
	//Hides the effect field of the super class
	protected Consumer<ArgLenTwo<A,B>> effect;
	
	public ArgLenTwo(Class<A> clazza, Class<B> clazzb, boolean requiresPlayer,
			boolean requiresOp, Predicate<String>... potentialPredicates) {
		this(clazza, clazzb, 2, requiresPlayer, requiresOp, potentialPredicates);
	}
	
	public ArgLenTwo(Class<A> clazza, Class<B> clazzb, int argLen, boolean requiresPlayer,
			boolean requiresOp, Predicate<String>... potentialPredicates) {
		super(clazza, argLen, requiresPlayer, requiresOp, potentialPredicates);
		// Rejects a null B class at construction, since every later check compares against it or
		// converts to it.
		if(clazzb == null) {
			throw new NullPointerException();
		}
	
		this.clazzb = clazzb;
	}
	
	public static <A,B> ArgLenTwo<A,B> create(Class<A> clazza, Class<B> clazzb, boolean requiresPlayer,
			boolean requiresOp, Predicate<String>... potentialPredicates){
		return new ArgLenTwo<A, B>(clazza, clazzb, requiresPlayer, requiresOp, potentialPredicates);
	}
	
	public boolean clazzAsameClassAs(Object obj) {
		return super.clazzSameClassAs(obj);
	}

	public boolean clazzBsameClassAs(Object obj) {
		// Needs an exact class match, so a subclass of B or a null object gives false.
		return obj != null && obj.getClass() == clazzb;
	}
	
	@Override
	public ArgLenTwo<A,B> applyTo(ChaosCommandExecutor commandExecutor){
		super.applyTo(commandExecutor);
		return this;
	}
	
	@Override
	protected int getNumberOfBooleanClasses() {
		return super.getNumberOfBooleanClasses() + (clazzb.equals(Boolean.class) ? 1 : 0);
	}
	
	@Override
	protected List<Integer> getIndecesOfBooleanClasses() {
		List<Integer> indecies = super.getIndecesOfBooleanClasses();
		if(clazzb.equals(Boolean.class)) {
			// 1 is B's argument position, appended to the indices the parent reports.
			indecies.add(1);
		}
		return indecies;
	}

	public Optional<B> loadDataB(){
		
		
		// With fewer than two arguments this throws rather than returning empty; testB turns that
		// exception into its result.
		if(this.commandExecutor.getArgSize() > 1) {
			dataB = convertNArgToKnownTypes(clazzb, 1, false);
		}else {
			throw new IllegalStateException("Calling getDataB with args length < '2'!");
		}
		
		return Optional.ofNullable(dataB);
	}
	
	
	public Optional<B> getDataB(){
		return Optional.ofNullable(dataB);
	}
	
	public B getDataBNonOptional() {
		return dataB;
	}
	
	@Override
	public int testPenetrationDepth() {
		int depth = super.testPenetrationDepth();
		// Only a parent depth of exactly 1 goes on to test B, and if B also parses the result is
		// 2.
		if(depth == 1) {
			if(!testB().isPresent()) {
				depth += 1;
			}
		}
		
		return depth;
	}
	
	public Optional<Exception> testAB() {
		// A is checked before B, and the first exception found is the one returned.
		Optional<Exception> a = testA();
		if(a.isPresent()) {
			return a;
		}
		return testB();
	}
	
	public Optional<Exception> testB() {
		try {
			Optional<B> dataB = loadDataB();
			if(!dataB.isPresent()) {
				throw new IllegalStateException("loadDataA returned no data!");
			}
			return Optional.empty();
		}catch(Exception e) {
			return Optional.of(e);
		}
	}
	
	@Override
	public void sendErrorMessages() {

		
		if(this.penetrationDepth < 1) {
			super.sendErrorMessages();
		}else if(this.penetrationDepth == 1) {
			sendErrorMessagesFor(clazzb, 1);
		}else {
			throw new IllegalStateException("Calling sendErrorMessage on ArgLenTwo, with penetrationDepth > 1 (" + penetrationDepth
					+ ")!");
		}
	}
	
	public ArgLenTwo<A,B> defineEffectAB(Consumer<ArgLenTwo<A,B>> effect){
		
		this.effect = effect;
		return this;
	}

	@Override
	public void executeEffect() {
		// Uses this class's effect field, so if defineEffectAB was never called this throws
		// NullPointerException.
		this.effect.accept(this);
	}

}
