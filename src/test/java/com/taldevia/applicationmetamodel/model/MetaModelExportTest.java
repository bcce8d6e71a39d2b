/*
 * Checks both JSON exports. DescriptorMetaModel.export writes a descriptor back close to its
 * input, and MetaModel.export writes the loaded model with its generated defaults, fields and
 * entities. The two tests share DESCRIPTOR: an owned order entity with a text field, an enum field
 * and a container field, plus a foreign relation to the unowned tag entity. The descriptor test
 * reads arrays by position. The model test first maps entities and fields by name, because
 * generation adds entries whose order it does not assert.
 */
package com.taldevia.applicationmetamodel.model;

import static com.taldevia.applicationmetamodel.model.MetaModelLoadTest.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class MetaModelExportTest {

	/**
	 * Relaxed JSON that org.json accepts, with unquoted keys and single-quoted strings. Some given
	 * values equal their defaults, such as nullable:true and owned:true, so the export can show
	 * which values are dropped.
	 */
	static final String DESCRIPTOR = "{name:'Shop', 'application-properties':{'backend-port':8000},"
			+ "entities:[{name:'order', 'model-properties':{owned:true}, 'database-properties':{unicity:[['code','state']]}, 'display-properties':{label:'Order'},"
			+ "fields:[{name:'code', order:1, 'database-properties':{nullable:true, unique:true, indexed:false}, 'right-properties':{visible:false, editable:true}},"
			+ "{name:'state', type:'ENUM', 'model-properties':{values:[{name:'NEW', color:'RED'}, {name:'OLD'}]}},"
			+ "{name:'group', type:'CONTAINER', 'model-properties':{recursive:true}}]},"
			+ "{name:'tag', 'model-properties':{owned:false}}],"
			+ "relations:[{type:'FOREIGN', source:'order', destination:'tag', order:2}]}";

	// The descriptor written back, flags only where they differ from the default
	@Test
	void exportsTheDescriptor() {
		JSONObject anExport = new JSONObject();
		new DescriptorMetaModel(new JSONObject(DESCRIPTOR)).export(anExport);
		assertEquals("Shop", anExport.getString("name"));
		// No package is given, so none is written; the second half of the test checks that a given
		// package is kept.
		assertFalse(anExport.has("package"));
		assertEquals(8000, anExport.getJSONObject("application-properties").getInt("backend-port"));
		JSONArray anEntities = anExport.getJSONArray("entities");
		JSONObject anOrder = anEntities.getJSONObject(0);
		// owned:true is the default, so the model-properties of order come back as an empty
		// object.
		assertEquals(0, anOrder.getJSONObject("model-properties").length());
		assertEquals("[[\"code\",\"state\"]]", anOrder.getJSONObject("database-properties").getJSONArray("unicity").toString());
		assertEquals("Order", anOrder.getJSONObject("display-properties").getString("label"));
		JSONArray aFields = anOrder.getJSONArray("fields");
		// Of nullable true, unique true and indexed false, only unique differs from the defaults,
		// so it is the only key left.
		assertEquals("{\"unique\":true}", aFields.getJSONObject(0).getJSONObject("database-properties").toString());
		assertEquals("{\"visible\":false}", aFields.getJSONObject(0).getJSONObject("right-properties").toString());
		assertEquals("ENUM", aFields.getJSONObject(1).getString("type"));
		assertEquals("RED", aFields.getJSONObject(1).getJSONObject("model-properties").getJSONArray("values").getJSONObject(0).getString("color"));
		assertEquals("{\"recursive\":true}", aFields.getJSONObject(2).getJSONObject("model-properties").toString());
		// owned:false differs from the default, so it is kept, unlike owned:true on order.
		assertEquals(false, anEntities.getJSONObject(1).getJSONObject("model-properties").getBoolean("owned"));
		assertEquals("FOREIGN", anExport.getJSONArray("relations").getJSONObject(0).getString("type"));

		JSONObject aPackaged = new JSONObject();
		new DescriptorMetaModel(new JSONObject("{name:'Shop', package:'org.shop'}")).export(aPackaged);
		assertEquals("org.shop", aPackaged.getString("package"));
	}

	// The model exported as JSON
	@Test
	void exportsTheModel() throws Exception {
		JSONObject anExport = new JSONObject();
		load(DESCRIPTOR).export(anExport);
		// The package is derived from the name: Shop in lowercase, placed under com.taldevia.
		assertEquals("com.taldevia.shop", anExport.getString("package"));
		JSONObject anApplication = anExport.getJSONObject("application-properties");
		assertEquals(8000, anApplication.getInt("backend-port"));
		assertEquals("USER", anApplication.getString("mode"));
		// mode and alive are not in the descriptor, yet the model export still writes their
		// defaults, USER and true.
		assertEquals(true, anApplication.getBoolean("alive"));
		Map<String, JSONObject> anEntities = new HashMap<>();
		for (Object anEntity : anExport.getJSONArray("entities")) {
			anEntities.put(((JSONObject) anEntity).getString("name"), (JSONObject) anEntity);
		}
		JSONObject anOrder = anEntities.get("order");
		// code is unique, and order now has the parent field parentOrderGroup from the generated
		// orderGroup container, so that uniqueness becomes the pair [parentOrderGroup, code],
		// added after the given [code, state].
		assertEquals("[[\"code\",\"state\"],[\"parentOrderGroup\",\"code\"]]", anOrder.getJSONObject("database-properties").getJSONArray("unicity").toString());
		Map<String, JSONObject> aFields = new HashMap<>();
		for (Object aField : anOrder.getJSONArray("fields")) {
			aFields.put(((JSONObject) aField).getString("name"), (JSONObject) aField);
		}
		// The container field is not exported as a field of order; the generated parent relation
		// takes its place.
		assertFalse(aFields.containsKey("group"));
		JSONObject aCode = aFields.get("code");
		// code has no type, so it is exported with the data type TEXT.
		assertEquals("TEXT", aCode.getString("data-type"));
		assertEquals(false, aCode.getJSONObject("right-properties").getBoolean("visible"));
		assertEquals(1, aCode.getInt("order"));
		assertEquals("[{\"color\":\"RED\",\"name\":\"NEW\"},{\"name\":\"OLD\"}]", aFields.get("state").getJSONArray("values").toString());
		// id is the generated primary field.
		assertEquals(true, aFields.get("id").getBoolean("primary"));
		// The FOREIGN relation becomes a field named foreign plus the capitalized destination,
		// foreignTag.
		assertEquals("tag", aFields.get("foreignTag").getString("destination"));
		// toList turns the JSONArray into plain Maps, so the child field is found by its name
		// entry; the childOrders field of orderGroup names parentOrderGroup as its parent field.
		assertEquals("parentOrderGroup", anEntities.get("orderGroup").getJSONArray("fields").toList().stream()
				.map(aField -> (Map<?, ?>) aField).filter(aField -> "childOrders".equals(aField.get("name"))).findFirst().get().get("parent-field"));
	}
}
