/*
 * Builds a one-to-many link from a parent entity to a child entity, paired with a parent field on
 * the child entity that points back. modifyModel does the pairing: it reuses the child's field
 * named reverseName if one exists, otherwise creates it, and then links both sides. export reads
 * the paired field, so modifyModel must run before export.
 */
package com.taldevia.applicationmetamodel.model.field.relation.child.multiple;

import com.taldevia.applicationmetamodel.model.IModelModifier;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import org.json.JSONObject;

public class MetaModelFieldRelationChildMultiple extends MetaModelFieldRelation implements IModelModifier {

	private final String reverseName; // For paired field

	/**
	 * Stays null until modifyModel pairs it or setParentField is called.
	 */
	private MetaModelFieldRelationParent parentField = null;

	/**
	 * Guards modifyModel so that repeated calls do not create or relink a second parent field.
	 */
	private boolean modelModified = false;

	public MetaModelFieldRelationChildMultiple(MetaModelEntity anEntity, Integer anOrder, String aName,
			String aReverseName, MetaModelEntity aChildEntity) {
		super(anEntity, anOrder, aName, FieldType.CHILD_MULTIPLE, aChildEntity);
		reverseName = aReverseName;
	}

	public MetaModelEntity getChildEntity() {
		return getDestinationEntity();
	}

	public MetaModelFieldRelationParent getParentField() {
		return parentField;
	}

	public void setParentField(MetaModelFieldRelationParent parentField) {
		this.parentField = parentField;
	}

	@Override
	public String getDefaultFieldName() {
		return buildParentToChildFieldName(getChildEntity().getName());
	}

	/**
	 * Example: Order gives childOrders. The first character is uppercased, the rest is kept, and
	 * an s is appended. An empty name throws from charAt(0).
	 */
	public static String buildParentToChildFieldName(String aChildEntityName) {
		return new StringBuilder("child").append(Util.toUpperCase(aChildEntityName.charAt(0)))
				.append(aChildEntityName.substring(1)).append("s").toString();
	}

	@Override
	public void modifyModel() throws Exception {
		if (modelModified == false) {
			final MetaModelEntity aChildEntity = getDestinationEntity();
			// An existing field with the reverse name must already be a parent relation. Any other
			// type aborts with an exception, and modelModified stays false.
			if (aChildEntity.hasField(reverseName)) {
				final MetaModelField anExistingParentField = aChildEntity.getField(reverseName);
				if (anExistingParentField.isFieldRelationParent() == false) {
					throw new Exception(new StringBuilder("Expect field(").append(anExistingParentField.getFullName())
							.append(") of type parent but found field of type: ")
							.append(anExistingParentField.getFieldType()).toString());
				}
				setParentField((MetaModelFieldRelationParent) anExistingParentField);
				getParentField().setChildMultipleField(this);

			} else {
				// The created parent field points back to this field's owning entity and takes
				// this field's label. It is flagged as generated, and -1 is passed as its order.
				final MetaModelFieldRelationParent aChildToParentField = aChildEntity.createFieldRelationParent(-1,
						reverseName, getEntity());
				aChildToParentField.getProperties().getDisplayProperties()
						.setLabel(getProperties().getDisplayProperties().getLabel());
				aChildToParentField.getProperties().getModelProperties().setGenerated(true);
				setParentField(aChildToParentField);
				aChildToParentField.setChildMultipleField(this);
			}
			modelModified = true;
		}
	}

	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);
		// Relies on modifyModel having set the parent field; before that, getParentField() returns
		// null here.
		DataTypeToJSONUtil.setString(aJson, "parent-field", getParentField().getName());
	}

}
