package com.fenvodex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.function.Consumer;

/**
 * What a run prints to standard output (where the stand-in senders show their messages) or to
 * standard error.
 */
public final class Printed {

	private Printed() {}

	public static String out(Runnable run) throws UnsupportedEncodingException {
		return capture(run, System.out, System::setOut);
	}

	public static String err(Runnable run) throws UnsupportedEncodingException {
		return capture(run, System.err, System::setErr);
	}

	private static String capture(Runnable run, PrintStream old, Consumer<PrintStream> set) throws UnsupportedEncodingException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		set.accept(new PrintStream(bytes, true, "UTF-8"));
		try {
			run.run();
		} finally {
			set.accept(old);
		}
		return bytes.toString("UTF-8");
	}

}
