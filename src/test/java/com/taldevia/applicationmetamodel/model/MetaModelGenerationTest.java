/*
 * Checks what loading a descriptor generates beyond what it lists: template entities for
 * CONTAINER, INDICATOR and COLOREDINDICATOR fields, the two ends of each relation type, system
 * entities, generic fields, owners and unicity rules. Each test loads a relaxed-JSON descriptor
 * through MetaModelLoadTest.load, then walks the MetaModel by entity and field names. A template
 * entity is named after its owning entity plus the capitalized field name, and a relation field
 * gets the prefix child, parent or foreign before the other entity's capitalized name, with an s
 * for child-multiple. assertSame shows that both ends of a relation refer to the same field
 * objects.
 */
package com.taldevia.applicationmetamodel.model;

import static com.taldevia.applicationmetamodel.model.MetaModelLoadTest.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.model.entity.EntityType;
import com.taldevia.applicationmetamodel.model.entity.ListType;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class MetaModelGenerationTest {

	// What each template field generates
	@Test
	void templatesGenerateTheirEntitiesAndFields() throws Exception {
		// item has one field of each template type; box has a recursive container, so both the
		// recursive and the non-recursive case are covered.
		MetaModel aModel = load("{name:'Shop', entities:[{name:'item', fields:[{name:'group', type:'CONTAINER', 'display-properties':{label:'Group'}},"
				+ "{name:'level', type:'INDICATOR'}, {name:'shade', type:'COLOREDINDICATOR'}]},"
				+ "{name:'box', fields:[{name:'folder', type:'CONTAINER', 'model-properties':{recursive:true}}]}]}");
		// item plus Group, from the field named group, gives itemGroup.
		MetaModelEntity aGroup = aModel.getEntity("itemGroup");
		assertEquals(EntityType.CONTAINER, aGroup.getProperties().getModelProperties().getEntityType());
		assertEquals("Group", aGroup.getProperties().getDisplayProperties().getLabel());
		// The generated container gets the unicity [owner, name] even though its descriptor field
		// gives no database-properties.
		assertEquals(List.of(List.of("owner", "name")), aGroup.getProperties().getDatabaseProperties().getUnicity());
		// The container is linked two ways: itemGroup holds childItems, item holds
		// parentItemGroup, and each refers to the other.
		MetaModelFieldRelationChildMultiple aChildren = (MetaModelFieldRelationChildMultiple) aGroup.getField("childItems");
		MetaModelFieldRelationParent aParent = (MetaModelFieldRelationParent) aModel.getEntity("item").getField("parentItemGroup");
		assertSame(aParent, aChildren.getParentField());
		assertSame(aChildren, aParent.getChildMultipleField());
		// Without recursive:true, the container gets no child relation to itself.
		assertFalse(aGroup.hasField("childItemGroups"));

		MetaModelEntity aFolder = aModel.getEntity("boxFolder");
		// recursive:true makes boxFolder both the child entity and the parent entity of its own
		// relation, through childBoxFolders and parentBoxFolder.
		assertSame(aFolder, ((MetaModelFieldRelationChildMultiple) aFolder.getField("childBoxFolders")).getChildEntity());
		assertSame(aFolder, ((MetaModelFieldRelationParent) aFolder.getField("parentBoxFolder")).getParentEntity());

		MetaModelEntity aLevel = aModel.getEntity("itemLevel");
		assertEquals(EntityType.INDICATOR, aLevel.getProperties().getModelProperties().getEntityType());
		// An indicator entity gets a name field, and item reaches it through the foreign field
		// foreignLevel.
		assertTrue(aLevel.hasField("name"));
		assertSame(aLevel, ((MetaModelFieldRelationForeign) aModel.getEntity("item").getField("foreignLevel")).getForeignEntity());

		MetaModelEntity aShade = aModel.getEntity("itemShade");
		assertEquals(EntityType.COLOREDINDICATOR, aShade.getProperties().getModelProperties().getEntityType());
		// A colored indicator entity also gets a field typed COLOR.
		assertEquals("COLOR", aShade.getField("color").getFieldType().name());
		assertSame(aShade, ((MetaModelFieldRelationForeign) aModel.getEntity("item").getField("foreignShade")).getForeignEntity());
	}

	// The four relation types, with given or default names, and their reverse links
	@Test
	void relationsGetDefaultOrGivenNamesAndReverseLinks() throws Exception {
		// Covers default names (childLines, parentOrder, foreignTag), a given name with a given
		// reverse name (bill and billedOrder), and a child relation whose reverse-name points at a
		// PARENT relation declared earlier (about, shipment, source).
		MetaModel aModel = load("{name:'Shop', entities:[{name:'order'}, {name:'line'}, {name:'invoice'}, {name:'tag'}, {name:'note'}],"
				+ "relations:[{type:'CHILD_MULTIPLE', source:'order', destination:'line'},"
				+ "{type:'CHILD_SINGLE', source:'order', destination:'invoice', name:'bill', 'reverse-name':'billedOrder'},"
				+ "{type:'FOREIGN', source:'line', destination:'tag'}, {type:'FOREIGN', source:'order', destination:'tag', name:'label'},"
				+ "{type:'PARENT', source:'note', destination:'order', name:'about'},"
				+ "{type:'CHILD_MULTIPLE', source:'order', destination:'note', name:'notes', 'reverse-name':'about'},"
				+ "{type:'PARENT', source:'line', destination:'order', name:'shipment'}, {type:'CHILD_MULTIPLE', source:'order', destination:'line', name:'shipped', 'reverse-name':'shipment'},"
				+ "{type:'PARENT', source:'invoice', destination:'order', name:'source'}, {type:'CHILD_SINGLE', source:'order', destination:'invoice', name:'copy', 'reverse-name':'source'}]}");
		MetaModelEntity anOrder = aModel.getEntity("order");
		MetaModelFieldRelationChildMultiple aLines = (MetaModelFieldRelationChildMultiple) anOrder.getField("childLines");
		// A CHILD_MULTIPLE with no names creates childLines in order and parentOrder in line, and
		// links each to the other.
		assertSame(aModel.getEntity("line").getField("parentOrder"), aLines.getParentField());
		assertSame(aLines, aLines.getParentField().getChildMultipleField());
		MetaModelFieldRelationChildSingle aBill = (MetaModelFieldRelationChildSingle) anOrder.getField("bill");
		assertSame(aModel.getEntity("invoice").getField("billedOrder"), aBill.getParentField());
		assertSame(aBill, aBill.getParentField().getChildSingleField());
		// A CHILD_SINGLE makes its parent field single; the CHILD_MULTIPLE on notes below makes
		// its parent field multiple.
		assertTrue(aBill.getParentField().isSingle());
		assertTrue(aModel.getEntity("line").getField("foreignTag").isFieldRelationForeign());
		// A given name replaces the default, so the foreign field of order is label, not
		// foreignTag.
		assertTrue(anOrder.getField("label").isFieldRelationForeign());
		MetaModelFieldRelationChildMultiple aNotes = (MetaModelFieldRelationChildMultiple) anOrder.getField("notes");
		// The PARENT relation declared first creates about in note; the CHILD_MULTIPLE with
		// reverse-name about is linked to that same field.
		assertSame(aModel.getEntity("note").getField("about"), aNotes.getParentField());
		assertTrue(aNotes.getParentField().isMultiple());
		assertSame(aModel.getEntity("line").getField("shipment"), ((MetaModelFieldRelationChildMultiple) anOrder.getField("shipped")).getParentField());
		assertSame(aModel.getEntity("invoice").getField("source"), ((MetaModelFieldRelationChildSingle) anOrder.getField("copy")).getParentField());
		// source is declared as a PARENT before its CHILD_SINGLE, and still ends up single.
		assertTrue(((MetaModelFieldRelationParent) aModel.getEntity("invoice").getField("source")).isSingle());
	}

	@Test
	void reverseNameOfANonParentFieldIsRefused() {
		// reverse-name must name a parent field; text is a plain TEXT field, so loading fails for
		// both CHILD_MULTIPLE and CHILD_SINGLE.
		Exception anException = assertThrows(Exception.class, () -> load("{name:'Shop', entities:[{name:'order'}, {name:'line', fields:[{name:'text'}]}],"
				+ "relations:[{type:'CHILD_MULTIPLE', source:'order', destination:'line', 'reverse-name':'text'}]}"));
		// The field in the message is named model, then entity, then field, in lowercase:
		// shop.line.text.
		assertEquals("Expect field(shop.line.text) of type parent but found field of type: TEXT", anException.getMessage());
		anException = assertThrows(Exception.class, () -> load("{name:'Shop', entities:[{name:'order'}, {name:'line', fields:[{name:'text'}]}],"
				+ "relations:[{type:'CHILD_SINGLE', source:'order', destination:'line', 'reverse-name':'text'}]}"));
		assertTrue(anException.getMessage().startsWith("Expect field(shop.line.text) of type parent"));
	}

	// System entities, generic fields, owners, unicity and default display properties
	@Test
	void generatesSystemEntitiesGenericFieldsOwnersAndDefaults() throws Exception {
		MetaModel aModel = load("{name:'Shop', entities:[{name:'order', fields:[{name:'code', 'database-properties':{unique:true}}]},"
				+ "{name:'line', fields:[{name:'rank', type:'INTEGER', 'database-properties':{unique:true}}]},"
				+ "{name:'tag', 'model-properties':{owned:false}, fields:[{name:'word', 'database-properties':{unique:true}}]}],"
				+ "relations:[{type:'CHILD_MULTIPLE', source:'order', destination:'line'}]}");
		// Six system entities are added next to the three declared ones, and the map keys are the
		// lowercase names.
		assertEquals(Set.of("language", "user", "userpreference", "userrole", "userconnection", "dataevent", "order", "line", "tag"), aModel.getEntities().keySet());
		assertTrue(aModel.getEntity("user").getField("login").isUnique());
		assertTrue(aModel.getEntity("user").getField("roles").isFieldRelationChildMultiple());
		// Lookup ignores case: UserPreference finds the key userpreference.
		assertTrue(aModel.getEntity("UserPreference").getField("parentUser").isFieldRelationParent());
		// userConnection rows are unique on the triple user, token and address.
		assertEquals(List.of(List.of("user", "token", "address")), aModel.getEntity("userConnection").getProperties().getDatabaseProperties().getUnicity());
		// Every entity, system ones included, gets a typed primary field, creation and
		// modification date fields, and TABLE as its list type.
		for (MetaModelEntity anEntity : aModel.getEntities().values()) {
			assertTrue(anEntity.getPrimaryField().isFieldTypedPrimary());
			assertTrue(anEntity.hasField(MetaModelEntity.FIELD_CREATION_DATE) && anEntity.hasField(MetaModelEntity.FIELD_MODIFICATION_DATE));
			assertEquals(ListType.TABLE, anEntity.getProperties().getDisplayProperties().getListType());
		}

		MetaModelEntity anOrder = aModel.getEntity("order");
		MetaModelField anOwner = anOrder.getField("owner");
		// order is an owned root entity, so it gets an owner field that points at user and is
		// hidden.
		assertSame(aModel.getEntity("user"), aModel.getDestinationEntity("order", "owner"));
		assertFalse(anOwner.getProperties().getRightProperties().isVisible());
		// line is a child of order and tag is declared owned:false; neither gets an owner, and
		// neither does user.
		assertFalse(aModel.getEntity("line").hasField("owner"));
		assertFalse(aModel.getEntity("tag").hasField("owner"));
		assertFalse(aModel.getEntity("user").hasField("owner"));

		// A unique field on an owned root becomes a pair with owner, and its own flag is cleared:
		// code gives [owner, code].
		assertFalse(anOrder.getField("code").isUnique());
		assertEquals(List.of(List.of("owner", "code")), anOrder.getProperties().getDatabaseProperties().getUnicity());
		// In a child entity the parent field takes the place of owner: rank gives [parentOrder,
		// rank].
		assertEquals(List.of(List.of("parentOrder", "rank")), aModel.getEntity("line").getProperties().getDatabaseProperties().getUnicity());
		// tag is neither owned nor a child, so word keeps its unique flag and no unicity is
		// generated.
		assertTrue(aModel.getEntity("tag").getField("word").isUnique());
		assertTrue(aModel.getEntity("tag").getProperties().getDatabaseProperties().getUnicity().isEmpty());

		// The label defaults to the entity name, the plural label adds an s, and a field label
		// defaults to the field name.
		assertEquals("order", anOrder.getProperties().getDisplayProperties().getLabel());
		assertEquals("orders", anOrder.getProperties().getDisplayProperties().getPluralLabel());
		// The label is returned as the entity's camel-case name, whatever case the lookup used.
		assertEquals("userPreference", aModel.getEntityLabel("UserPreference"));
		assertEquals("code", anOrder.getField("code").getProperties().getDisplayProperties().getLabel());
	}

	@Test
	void givenUnicityOfAnOwnedRootEntityTakesTheOwner() throws Exception {
		// A given unicity on an owned root gets owner added at the end: [a, b] becomes [a, b,
		// owner].
		MetaModel aModel = load("{name:'Shop', entities:[{name:'order', 'database-properties':{unicity:[['a','b']]}, fields:[{name:'a'}, {name:'b'}]}]}");
		assertEquals(List.of(List.of("a", "b", "owner")), aModel.getEntity("order").getProperties().getDatabaseProperties().getUnicity());
	}
}
