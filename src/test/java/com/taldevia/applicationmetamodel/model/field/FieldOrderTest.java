/*
 * Checks that MetaModelField.getOrderComparator on loaded fields and
 * DescriptorMetaModelField::compare on descriptors built straight from JSON give the same order.
 * Both must put a higher order first and a field without order last.
 */
package com.taldevia.applicationmetamodel.model.field;

import static com.taldevia.applicationmetamodel.model.MetaModelLoadTest.load;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.DescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class FieldOrderTest {

	// Fields sort by descending order, a field without order last
	@Test
	void sortsFieldsByDescendingOrderNullSafe() throws Exception {
		// The fields are declared as a, b, c, so a correct sort has to move them.
		MetaModelEntity anItem = load("{name:'Shop', entities:[{name:'item', fields:[{name:'a', order:1}, {name:'b'}, {name:'c', order:3}]}]}").getEntity("item");
		// The fields are copied into an ArrayList because List.of is immutable, and sorting it in
		// place would throw UnsupportedOperationException.
		List<MetaModelField> aFields = new ArrayList<>(List.of(anItem.getField("a"), anItem.getField("b"), anItem.getField("c")));
		aFields.sort(MetaModelField.getOrderComparator());
		// Worked through: c (order 3) comes before a (order 1), which comes before b (no order),
		// giving c, a, b.
		assertEquals(List.of("c", "a", "b"), aFields.stream().map(MetaModelField::getName).toList());

		IDescriptorMetaModelField[] aDescriptorFields = {
			new DescriptorMetaModelField(new JSONObject("{name:'a', order:1}")),
			new DescriptorMetaModelField(new JSONObject("{name:'b'}")),
			new DescriptorMetaModelField(new JSONObject("{name:'c', order:3}"))
		};
		// The method reference is used as a Comparator, so compare takes two descriptors. The same
		// expected result shows that both sort paths agree.
		Arrays.sort(aDescriptorFields, DescriptorMetaModelField::compare);
		assertEquals(List.of("c", "a", "b"), Arrays.stream(aDescriptorFields).map(IDescriptorMetaModelField::getName).toList());
	}
}
