// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.util;

import java.util.logging.Logger;

public final class Util {

	private Util() {
	}

	public static Logger getLogger(String aName) {
		return Logger.getLogger(aName);
	}

	public static char toUpperCase(char aChar) {
		return Character.toUpperCase(aChar);
	}
}
