// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.lang;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class JavaInterface {

	private static final JavaInterface INSTANCE = new JavaInterface();

	private final IOInterface ioInterface = new IOInterface();
	private final ReflectionInterface reflectionInterface = new ReflectionInterface();

	private JavaInterface() {
	}

	public static JavaInterface getInstance() {
		return INSTANCE;
	}

	public IOInterface getIOInterface() {
		return ioInterface;
	}

	public ReflectionInterface getReflectionInterface() {
		return reflectionInterface;
	}

	public static final class IOInterface {

		// The whole stream as UTF-8 text
		public String getStreamContent(InputStream aStream) throws IOException {
			try (InputStream anInput = aStream) {
				return new String(anInput.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
	}

	public static final class ReflectionInterface {

		public Class<?> loadClass(String aClassName) throws ClassNotFoundException {
			return Class.forName(aClassName);
		}
	}
}
