/*
 * Checks that SampleEntity.modifyModel, run twice on a model loaded from JSON, gives one generated
 * typed field for each DataType that has a converter. Each field is named by the type's category
 * and lower-case name, and the total field count is checked as well.
 */
package com.taldevia.applicationmetamodel.model.entity.sample;

import static com.taldevia.applicationmetamodel.model.MetaModelLoadTest.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;

import org.junit.jupiter.api.Test;

class SampleEntityTest {

	// One generated typed field per data type that has a converter, named <CATEGORY>_<type>
	@Test
	void addsOneFieldPerConvertibleDataTypeOnce() throws Exception {
		SampleEntity aSample = new SampleEntity(load("{name:'Shop'}"));
		aSample.modifyModel();
		// A second call must leave the same fields as one call, which the size assertion below
		// checks.
		aSample.modifyModel();
		int aConvertible = 0;
		for (DataType aDataType : DataType.values()) {
			// Types with a null converter, such as ENUM in the stubbed DataType, get no field and
			// are not counted.
			if (aDataType.getConverter() != null) {
				aConvertible++;
				// For example, TIMESTAMP is looked up as "TEMPORAL_timestamp"; a field that is not
				// typed fails the cast, and a missing one fails on the next line.
				MetaModelFieldTyped aField = (MetaModelFieldTyped) aSample.getField(aDataType.getCategory().name() + "_" + aDataType.name().toLowerCase());
				assertEquals(aDataType, aField.getDataType());
				assertTrue(aField.getProperties().getModelProperties().isGenerated());
			}
		}
		// With the stubbed DataType, 18 of the 19 constants have a converter, so 21 fields are
		// expected, three of them not generated here.
		assertEquals(aConvertible + 3, aSample.getFields().size());
	}
}
