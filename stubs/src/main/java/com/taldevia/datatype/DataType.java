// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype;

import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;

import java.math.BigDecimal;
import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.Year;
import java.util.Base64;
import java.util.function.Function;

public enum DataType {

	URL(Category.TEXT, URI::create),
	TEXT(Category.TEXT, aText -> aText),
	PASSWORD(Category.TEXT, Password::new),
	COLOR(Category.TEXT, aText -> ColorEnum.valueOf(aText.toUpperCase())),
	EMAIL(Category.TEXT, Email::new),
	TEXTAREA(Category.TEXT, aText -> aText),
	BOOLEAN(Category.BOOLEAN, Boolean::valueOf),
	FILEDATA(Category.BINARY, aText -> Base64.getDecoder().decode(aText)),
	TIME(Category.TEMPORAL, LocalTime::parse),
	TIMESTAMP(Category.TEMPORAL, LocalDateTime::parse),
	CHRONO(Category.TEMPORAL, Duration::parse),
	YEAR(Category.TEMPORAL, Year::parse),
	MONTH(Category.TEMPORAL, aText -> Month.valueOf(aText.toUpperCase())),
	DAY(Category.TEMPORAL, LocalDate::parse),
	INTEGER(Category.NUMERIC, Integer::valueOf),
	DOUBLE(Category.NUMERIC, Double::valueOf),
	LONG(Category.NUMERIC, Long::valueOf),
	BIGDECIMAL(Category.NUMERIC, BigDecimal::new),
	// No fixed conversion: the values come from the enum of the field
	ENUM(Category.TEXT, null);

	public enum Category {
		TEXT,
		BOOLEAN,
		BINARY,
		TEMPORAL,
		NUMERIC
	}

	private final Category category;
	private final Function<String, ?> converter;

	DataType(Category aCategory, Function<String, ?> aConverter) {
		this.category = aCategory;
		this.converter = aConverter;
	}

	public Category getCategory() {
		return category;
	}

	public Function<String, ?> getConverter() {
		return converter;
	}
}
