/*
 * Holds a back-reference from a child entity to its parent entity. It is created or reused by a
 * child-single or child-multiple field's modifyModel, which then stores itself here. isSingle and
 * isMultiple report which child side has linked in, and export writes the name of each linked
 * child field. Both child fields can be set at once, and each is checked and exported on its own.
 */
package com.taldevia.applicationmetamodel.model.field.relation.parent;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import org.json.JSONObject;

public class MetaModelFieldRelationParent extends MetaModelFieldRelation {

	private MetaModelFieldRelationChildSingle childSingleField = null;
	private MetaModelFieldRelationChildMultiple childMultipleField = null;

	public MetaModelFieldRelationParent(MetaModelEntity anEntity, Integer anOrder, String aName,
			MetaModelEntity aParentEntity) {
		super(anEntity, anOrder, aName, FieldType.PARENT, aParentEntity);
		// Parent fields are made non-editable at construction, including those generated by the
		// child fields.
		getProperties().getRightProperties().setEditable(false);
	}

	public MetaModelEntity getParentEntity() {
		return getDestinationEntity();
	}

	public MetaModelFieldRelationChildSingle getChildSingleField() {
		return childSingleField;
	}

	public void setChildSingleField(MetaModelFieldRelationChildSingle childSingleField) {
		this.childSingleField = childSingleField;
	}

	public MetaModelFieldRelationChildMultiple getChildMultipleField() {
		return childMultipleField;
	}

	public void setChildMultipleField(MetaModelFieldRelationChildMultiple childMultipleField) {
		this.childMultipleField = childMultipleField;
	}

	@Override
	public String getDefaultFieldName() {
		return buildChildToParentFieldName(getParentEntity().getName());
	}

	/**
	 * Example: Invoice gives parentInvoice. An empty name throws from charAt(0).
	 */
	public static String buildChildToParentFieldName(String aParentEntityName) {
		return new StringBuilder("parent").append(Util.toUpperCase(aParentEntityName.charAt(0)))
				.append(aParentEntityName.substring(1)).toString();
	}

	/**
	 * Becomes true only once a child-single field has linked itself through setChildSingleField.
	 */
	public boolean isSingle() {
		if (childSingleField != null) {
			return true;
		}
		return false;
	}

	public boolean isMultiple() {
		if (childMultipleField != null) {
			return true;
		}
		return false;
	}

	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);
		// For a child side that is not linked, the key is left out rather than written as null.
		if (getChildSingleField() != null) {
			DataTypeToJSONUtil.setString(aJson, "child-single-field", getChildSingleField().getName());
		}
		if (getChildMultipleField() != null) {
			DataTypeToJSONUtil.setString(aJson, "child-multiple-field", getChildMultipleField().getName());
		}
	}
}
