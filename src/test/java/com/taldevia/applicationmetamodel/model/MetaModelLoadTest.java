/*
 * Checks that a descriptor loads into a MetaModel with the properties it gives, the defaults for
 * those it leaves out, and enum fields built from listed values or from a source class. The static
 * load helper is shared by the other tests in this package. It parses relaxed JSON into a
 * DescriptorMetaModel and builds the MetaModel from it, so any loading error reaches the caller as
 * the Exception it declares.
 */
package com.taldevia.applicationmetamodel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.entity.ListType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldGroup;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.applicationmetamodel.model.entity.system.user.UserStatus;
import com.taldevia.datatype.color.ColorEnum;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

public class MetaModelLoadTest {

	/**
	 * Throws whatever the MetaModel constructor throws, such as the enum error checked at the end
	 * of this class.
	 */
	public static MetaModel load(String aJson) throws Exception {
		return new MetaModel(new DescriptorMetaModel(new JSONObject(aJson)));
	}

	// Application, entity and typed field properties, given or defaulted
	@Test
	void loadsGivenPropertiesAndTypedFields() throws Exception {
		JSONArray aFields = new JSONArray();
		// Adds one field per TYPED field type, named f plus the type name (for example fTEXT),
		// with the type given in lowercase.
		for (FieldType aType : FieldType.values()) {
			if (aType.getGroup() == FieldGroup.TYPED) {
				aFields.put(new JSONObject().put("name", "f" + aType).put("type", aType.name().toLowerCase()));
			}
		}
		// plain moves every right and database flag away from its default and gives a label.
		aFields.put(new JSONObject("{name:'plain', 'right-properties':{visible:false, editable:false},"
				+ "'database-properties':{indexed:true, nullable:false, unique:true}, 'display-properties':{label:'Plain'}}"));
		// Every application property is given a value that is not its default; mode is the
		// lowercase user and still maps to ApplicationMode.USER.
		MetaModel aModel = load("{name:'Shop', package:'org.shop', 'application-properties':{'admin-login':'boss@shop.org',"
				+ "'admin-password':'secret', 'backend-port':8000, 'frontend-port':8001, 'backend-jmx-port':8002, 'frontend-jmx-port':8003, mode:'user', alive:false},"
				+ "entities:[{name:'item', 'model-properties':{owned:false}, 'display-properties':{'display-pattern':'#{data.plain}', label:'Item',"
				+ "'plural-label':'Items', 'list-type':'GRID'}, 'database-properties':{unicity:[['fTEXT','fINTEGER']]}, fields:" + aFields + "}]}");
		assertEquals("Shop", aModel.getName());
		assertEquals("org.shop", aModel.getPackageName());
		MetaModelApplicationProperties anApplication = aModel.getProperties().getApplicationProperties();
		// The login and the password come back as objects, so they are compared through toString.
		assertEquals("boss@shop.org", anApplication.getAdminLogin().toString());
		assertEquals("secret", anApplication.getAdminPassword().toString());
		assertEquals(List.of(8000, 8001, 8002, 8003), List.of(anApplication.getBackendPort(), anApplication.getFrontendPort(), anApplication.getBackendJMXPort(), anApplication.getFrontendJMXPort()));
		assertEquals(ApplicationMode.USER, anApplication.getMode());
		assertFalse(anApplication.isAlive());

		MetaModelEntity anItem = aModel.getEntity("item");
		assertFalse(anItem.isOwned());
		assertEquals("#{data.plain}", anItem.getProperties().getDisplayProperties().getDisplayPattern());
		assertEquals("Item", anItem.getProperties().getDisplayProperties().getLabel());
		assertEquals("Items", anItem.getProperties().getDisplayProperties().getPluralLabel());
		assertEquals(ListType.GRID, anItem.getProperties().getDisplayProperties().getListType());
		assertEquals(List.of(List.of("fTEXT", "fINTEGER")), anItem.getProperties().getDatabaseProperties().getUnicity());
		for (FieldType aType : FieldType.values()) {
			if (aType.getGroup() == FieldGroup.TYPED) {
				// The data type of each typed field has the same name as its field type.
				assertEquals(aType.name(), ((MetaModelFieldTyped) anItem.getField("f" + aType)).getDataType().name());
			}
		}
		MetaModelField aPlain = anItem.getField("plain");
		// A field with no type loads as a typed TEXT field.
		assertEquals("TEXT", ((MetaModelFieldTyped) aPlain).getDataType().name());
		assertFalse(aPlain.getProperties().getRightProperties().isVisible());
		assertFalse(aPlain.getProperties().getRightProperties().isEditable());
		assertTrue(aPlain.isIndexed());
		assertFalse(aPlain.isNullable());
		assertTrue(aPlain.isUnique());
		assertEquals("Plain", aPlain.getProperties().getDisplayProperties().getLabel());
	}

	@Test
	void defaultsApplicationPackageAndOwnership() throws Exception {
		// Empty database-properties act like none, so plain keeps the default flags.
		MetaModel aModel = load("{name:'Shop', entities:[{name:'item', fields:[{name:'plain', 'database-properties':{}}]}]}");
		assertEquals("com.taldevia.shop", aModel.getPackageName());
		MetaModelApplicationProperties anApplication = aModel.getProperties().getApplicationProperties();
		assertEquals("admin@shop.com", anApplication.getAdminLogin().toString());
		assertEquals("admin@shop.com", anApplication.getAdminPassword().toString());
		assertEquals(List.of(7000, 7001, 7002, 7003), List.of(anApplication.getBackendPort(), anApplication.getFrontendPort(), anApplication.getBackendJMXPort(), anApplication.getFrontendJMXPort()));
		assertEquals(ApplicationMode.USER, anApplication.getMode());
		// alive defaults to true, and an entity is owned unless it says otherwise.
		assertTrue(anApplication.isAlive());
		assertTrue(aModel.getEntity("item").isOwned());
		MetaModelField aPlain = aModel.getEntity("item").getField("plain");
		assertTrue(aPlain.isNullable());
		assertFalse(aPlain.isIndexed());
		assertTrue(aPlain.getProperties().getRightProperties().isVisible());
	}

	// Enum fields from listed values or from a source enum class
	@Test
	void loadsEnumFieldsFromValuesOrSource() throws Exception {
		// state lists its values; status names a Java enum class by its full name.
		MetaModel aModel = load("{name:'Shop', entities:[{name:'item', fields:["
				+ "{name:'state', type:'ENUM', 'model-properties':{values:[{name:'NEW', color:'green'}, {name:'OLD'}]}},"
				+ "{name:'status', type:'ENUM', 'model-properties':{source:'" + UserStatus.class.getName() + "'}}]}]}");
		MetaModelFieldEnum aState = (MetaModelFieldEnum) aModel.getEntity("item").getField("state");
		// With listed values there is no source class; the color green maps to ColorEnum.GREEN,
		// and a value with no color keeps null.
		assertNull(aState.getSource());
		assertEquals(ColorEnum.GREEN, aState.getValues().get("NEW").getColor());
		assertNull(aState.getValues().get("OLD").getColor());
		MetaModelFieldEnum aStatus = (MetaModelFieldEnum) aModel.getEntity("item").getField("status");
		// With a source, the class is resolved and the values map stays empty.
		assertEquals(UserStatus.class, aStatus.getSource());
		assertTrue(aStatus.getValues().isEmpty());
	}

	@Test
	void enumFieldWithoutSourceOrValuesIsRefused() {
		// Empty model-properties on an ENUM field give neither a source nor values, so loading
		// fails with a message naming the entity and the field.
		Exception anException = assertThrows(Exception.class, () -> load("{name:'Shop', entities:[{name:'item', fields:["
				+ "{name:'state', type:'ENUM', 'model-properties':{}}]}]}"));
		assertEquals("Missing source or values for entity(item) and field enum(state)", anException.getMessage());
	}
}
