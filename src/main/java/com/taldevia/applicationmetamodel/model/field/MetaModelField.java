/*
 * Base class for a field of a metamodel entity. It holds the owning entity, name, field type,
 * order and a properties object, all set once at construction. Subclasses supply format for
 * readable output and may extend export, which writes name, type and order to JSON and then the
 * properties. The is checks test the concrete subclass, and the database flags read through the
 * properties. getOrderComparator lets callers sort fields by their order value.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.template.MetaModelFieldTemplate;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.applicationmetamodel.model.field.typed.primary.MetaModelFieldTypedPrimary;
import com.taldevia.datatype.util.checker.IntegerChecker;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import java.util.Comparator;

import org.json.JSONObject;

public abstract class MetaModelField {

	/////////////////////////////////////////////////////////////////////////////////
	//
	// Field definition
	//
	/////////////////////////////////////////////////////////////////////////////////
	private final MetaModelEntity entity;

	private final String name;
	private final FieldType fieldType;

	/**
	 * The field is final and created with the object, so getProperties always returns this same
	 * instance and callers change it in place, as UserRoleEntity does after createFieldEnum.
	 */
	private final MetaModelFieldProperties properties = new MetaModelFieldProperties();

	/**
	 * The order is boxed, so it may be null; how a null order sorts depends on
	 * IntegerChecker.compare.
	 */
	private final Integer order;

	/////////////////////////////////////////////////////////////////////////////////
	//
	// Constructors
	//
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor
	 * 
	 * @param anEntity
	 * @param anOrder
	 * @param aName
	 * @param aFieldType
	 */
	protected MetaModelField(MetaModelEntity anEntity, Integer anOrder, String aName, FieldType aFieldType) {
		super();

		entity = anEntity;

		order = anOrder;
		name = aName;
		fieldType = aFieldType;
	}

	/////////////////////////////////////////////////////////////////////////////////
	//
	// Getters/Setters/Accessors
	//
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the entity
	 */
	public MetaModelEntity getEntity() {
		return entity;
	}

	/**
	 * @return the properties
	 */
	public MetaModelFieldProperties getProperties() {
		return properties;
	}

	/**
	 * @return the order
	 */
	public Integer getOrder() {
		return order;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the fieldType
	 */
	public FieldType getFieldType() {
		return fieldType;
	}

	public String getFullName() {
		// Both parts are lowercased, so an entity full name "UserRole" with field "Role" gives
		// "userrole.role".
		return getEntity().getFullName().toLowerCase() + "." + getName().toLowerCase();
	}

	/**
	 * Each of these checks tests the runtime class with instanceof, not getFieldType, so the
	 * result reflects which subclass was constructed.
	 */
	public boolean isFieldTypedPrimary() {
		return (this instanceof MetaModelFieldTypedPrimary);
	}

	public boolean isFieldTyped() {
		return (this instanceof MetaModelFieldTyped);
	}

	public boolean isFieldEnum() {
		return (this instanceof MetaModelFieldEnum);
	}

	public boolean isFieldRelation() {
		return (this instanceof MetaModelFieldRelation);
	}

	public boolean isFieldRelationParent() {
		return (this instanceof MetaModelFieldRelationParent);
	}

	public boolean isFieldRelationForeign() {
		return (this instanceof MetaModelFieldRelationForeign);
	}

	public boolean isFieldRelationChildSingle() {
		return (this instanceof MetaModelFieldRelationChildSingle);
	}

	public boolean isFieldRelationChildMultiple() {
		return (this instanceof MetaModelFieldRelationChildMultiple);
	}

	public boolean isFieldTemplate() {
		return (this instanceof MetaModelFieldTemplate);
	}

	/**
	 * These read the database properties on each call, so they reflect setter calls made after
	 * construction.
	 */
	public boolean isIndexed() {
		return (getProperties().getDatabaseProperties().isIndexed());
	}

	public boolean isNullable() {
		return (getProperties().getDatabaseProperties().isNullable());
	}

	public boolean isUnique() {
		return (getProperties().getDatabaseProperties().isUnique());
	}

	/////////////////////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * Appends a readable description of the field, indented by the given level.
	 */
	public abstract void format(StringBuilder buffer, int aLevel);

	/**
	 * Export to JSON
	 * 
	 * @param aJson
	 */
	public void export(JSONObject aJson) {

		// Subclasses call this first and then add their own keys to the same JSON object, as
		// MetaModelFieldEnum does with source and values.
		DataTypeToJSONUtil.setString(aJson, "name", getName());
		DataTypeToJSONUtil.setEnum(aJson, "type", getFieldType());
		DataTypeToJSONUtil.setInteger(aJson, "order", getOrder());

		MetaModelFieldProperties aProperties = getProperties();
		if (aProperties != null) {
			aProperties.export(aJson);
		}

	}


	// Sorts fields by descending order value
	public static Comparator<MetaModelField> getOrderComparator(){
		return (aField1,aField2) -> {
			// Negating the comparison reverses the natural order, so a field with order 5 sorts
			// before one with order 2.
			return -1*IntegerChecker.getInstance().compare(aField1.getOrder(),aField2.getOrder());
		};
	}

}
