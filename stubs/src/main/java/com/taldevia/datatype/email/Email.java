// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.email;

public class Email {

	private final String value;

	public Email(String aValue) {
		this.value = aValue;
	}

	@Override
	public String toString() {
		return value;
	}
}
