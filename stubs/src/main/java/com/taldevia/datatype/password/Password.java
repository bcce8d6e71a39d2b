// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.password;

public class Password {

	private final String value;

	public Password(String aValue) {
		this.value = aValue;
	}

	@Override
	public String toString() {
		return value;
	}
}
