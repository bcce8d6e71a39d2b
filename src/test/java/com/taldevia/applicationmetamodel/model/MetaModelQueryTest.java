/*
 * Checks the lookup and naming queries on a loaded MetaModel, and the errors MetaModelEntity
 * raises for an unknown field, a duplicate field and a second primary field. The shared descriptor
 * gives order a CHILD_MULTIPLE relation to line, so order is a root entity and line is not.
 */
package com.taldevia.applicationmetamodel.model;

import static com.taldevia.applicationmetamodel.model.MetaModelLoadTest.load;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.datatype.DataType;

import java.util.Set;

import org.junit.jupiter.api.Test;

class MetaModelQueryTest {

	// The queries that generators make on a loaded model
	@Test
	void answersQueriesOnTheModel() throws Exception {
		MetaModel aModel = load("{name:'Shop', entities:[{name:'order', 'display-properties':{label:'Order', 'plural-label':'Orders'}}, {name:'line'}],"
				+ "relations:[{type:'CHILD_MULTIPLE', source:'order', destination:'line'}]}");
		// The root names are the four system roots plus order, in camel case; line, userPreference
		// and userRole are not among them.
		assertEquals(Set.of("language", "user", "userConnection", "dataEvent", "order"), aModel.getRootEntityNames());
		assertEquals(5, aModel.getRootEntities().size());
		// Entity lookup ignores case.
		assertSame(aModel.getEntity("order"), aModel.getEntity("ORDER"));
		assertSame(aModel.getEntity("order"), aModel.getDestinationEntity("line", "parentOrder"));
		assertEquals("line", aModel.getDestinationEntityName("order", "childLines"));
		// The destination queries follow parentOrder to order and read its given labels; line
		// gives no labels, so its own come out as line and lines.
		assertEquals("Order", aModel.getDestinationEntityLabel("line", "parentOrder"));
		assertEquals("Orders", aModel.getDestinationEntityPluralLabel("line", "parentOrder"));
		assertEquals("line", aModel.getEntityLabel("line"));
		assertEquals("lines", aModel.getEntityPluralLabel("line"));
		// The entity key joins its field names in sorted order: childLines, creationDate, id,
		// modificationDate, owner.
		assertEquals("childLinescreationDateidmodificationDateowner", aModel.getEntity("order").getKey());
		assertTrue(aModel.getKey().contains("childLinescreationDateidmodificationDateowner"));
		// toString indents one space per level, with entities under the model and relations under
		// their entity.
		assertTrue(aModel.toString().contains("\n ENTITY-->Name(order)\n  RELATION-->Destination(line), Name(childLines), Type(CHILD_MULTIPLE)"));
		// The sub-packages add backend, frontend and flutter to the defaulted package.
		assertEquals("com.taldevia.shop.backend", aModel.getPackageNameBackend());
		assertEquals("com.taldevia.shop.frontend", aModel.getPackageNameFrontend());
		assertEquals("com.taldevia.shop.flutter", aModel.getPackageNameFlutter());
		// id is not a relation field, so asking for its destination entity fails.
		Exception anException = assertThrows(Exception.class, () -> aModel.getDestinationEntity("order", "id"));
		assertEquals("Field(id) of entity(order) is not a relation field", anException.getMessage());
	}

	@Test
	void entityRefusesUnknownDuplicateAndSecondPrimaryFields() throws Exception {
		MetaModelEntity anOrder = load("{name:'Shop', entities:[{name:'order'}]}").getEntity("order");
		assertEquals("Unknown field(nothing) for entity(order)", assertThrows(Exception.class, () -> anOrder.getField("nothing")).getMessage());
		// Every entity already has a primary field id, so both a second field named id and a
		// second primary field are refused.
		assertEquals("Field(id) already exists in entity(order)", assertThrows(Exception.class, () -> anOrder.createFieldTyped(0, "id", DataType.TEXT)).getMessage());
		assertEquals("Primary field already set for entity(shop.order)", assertThrows(Exception.class, anOrder::createFieldTypedPrimary).getMessage());
	}
}
