/*
 * Holds one named entity of a meta model, with its properties, its fields keyed by name in a
 * sorted map, and at most one primary field. Each create method builds a field with this entity as
 * owner and registers it through addField, which rejects duplicate names. modifyModel adds the
 * generated primary, creation-date and modification-date fields once, then lets each field that is
 * itself a model modifier adjust the model. The type checks read the entity type from the
 * properties, while format and export walk the fields in name order to produce indented text or
 * JSON.
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.applicationmetamodel.model.IModelModifier;
import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnumValue;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.template.MetaModelFieldTemplateColoredIndicator;
import com.taldevia.applicationmetamodel.model.field.template.MetaModelFieldTemplateContainer;
import com.taldevia.applicationmetamodel.model.field.template.MetaModelFieldTemplateIndicator;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.applicationmetamodel.model.field.typed.primary.MetaModelFieldTypedPrimary;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelEntity implements IModelModifier
{
	public static final ManagementType DEFAULT_MANAGEMENT_TYPE = ManagementType.BUSINESS;
	
	public static final String FIELD_CREATION_DATE = "creationDate";
	public static final String FIELD_MODIFICATION_DATE = "modificationDate";

	private final MetaModel model;
	private final String name;
	private final MetaModelEntityProperties properties = new MetaModelEntityProperties();
	/**
	 * Keyed by field name; the TreeMap iterates in ascending name order, so getKey, format and
	 * export list fields sorted by name, not by their order value.
	 */
	private final TreeMap<String, MetaModelField> fields = new TreeMap<String, MetaModelField>();
	/**
	 * Set only by createFieldTypedPrimary; stays null until that method runs, directly or through
	 * modifyModel.
	 */
	private MetaModelFieldTypedPrimary primaryField = null;
	/**
	 * Guards modifyModel so the generic fields are added once; creating them a second time would
	 * throw from createFieldTypedPrimary or addField.
	 */
	private boolean modelModified = false;

	public MetaModelEntity(MetaModel aModel, String aName)
	{
		this.model = aModel;
		this.name = aName;
	}
	
	public MetaModelEntityProperties getProperties()
	{
		return this.properties;
	}

	// IModelModifier
	@Override
	public void modifyModel() throws Exception
	{
		if(!this.modelModified)
		{
			// If a primary field was already created before the first modifyModel, this throws and
			// the flag stays false.
			MetaModelField aPrimaryField = this.createFieldTypedPrimary();
			aPrimaryField.getProperties().getModelProperties().setGenerated(true);
			aPrimaryField.getProperties().getModelProperties().setGeneric(true);
			
			// The field names are the public constants, so other code can look these fields up
			// with getField.
			MetaModelField aCreationDateField = this.createFieldTyped(-9, FIELD_CREATION_DATE, DataType.TIMESTAMP);
			aCreationDateField.getProperties().getModelProperties().setGenerated(true);
			aCreationDateField.getProperties().getModelProperties().setGeneric(true);
						
			MetaModelField aModificationDateField = this.createFieldTyped(-8, FIELD_MODIFICATION_DATE, DataType.TIMESTAMP);
			aModificationDateField.getProperties().getModelProperties().setGenerated(true);
			aModificationDateField.getProperties().getModelProperties().setGeneric(true);
				
			// Set only after all three fields are added; if one creation throws, a later call
			// starts again at createFieldTypedPrimary, which then throws because primaryField is
			// already set.
			this.modelModified = true;
		}
		
		// Iterates over a copy, so a field modifier that adds fields to this entity does not
		// change the TreeMap during iteration, which would throw ConcurrentModificationException.
		ArrayList<MetaModelField> aFields = new ArrayList<MetaModelField>(this.getFields().values());
		// This loop runs on every call, so field modifiers run again each time modifyModel is
		// called.
		for(MetaModelField aField : aFields)
			if(aField instanceof IModelModifier)
				((IModelModifier)aField).modifyModel();
	}
	
	
	// PUBLIC
	public boolean isOwned()
	{
		return this.getProperties().getModelProperties().isOwned();
	}
	
	public boolean isFacade()
	{
		return this.getProperties().getModelProperties().isFacade();
	}

	/**
	 * Cette méthode indique si l'entité est la racine du graphe des relations.
	 */
	public boolean isRoot()
	{
		// No parent
		for(MetaModelField aField : this.getFields().values())
			if(aField instanceof MetaModelFieldRelationParent)
				return false;
		// An entity without a parent relation is root only if its type is neither indicator nor
		// colored indicator; an indicator entity with no parent returns false.
		if(!this.isIndicator() && !this.isColoredIndicator())
			return true;
		return false;
	}

	public boolean isLanguage()
	{
		// These name checks are exact and case-sensitive, so an entity named "Language" is not
		// matched here.
		return this.getName().equals("language");
	}

	public boolean isUser()
	{
		return this.getName().equals("user");
	}

	public boolean isUserPreference()
	{
		return this.getName().equals("UserPreference");
	}

	public boolean isUserRole()
	{
		return this.getName().equals("UserRole");
	}

	public boolean isUserConnection()
	{
		return this.getName().equals("userConnection");
	}

	public boolean isDataEvent()
	{
		return this.getName().equals("dataEvent");
	}

	public boolean isSystem()
	{
		// Enum constants are compared by identity; a null entity type returns false.
		if(this.getProperties().getModelProperties().getEntityType() == EntityType.SYSTEM)
			return true;
		return false;
	}
	
	public boolean isIndicator()
	{
		if(this.getProperties().getModelProperties().getEntityType() == EntityType.INDICATOR)
			return true;
		return false;
	}

	public boolean isColoredIndicator()
	{
		if(this.getProperties().getModelProperties().getEntityType() == EntityType.COLOREDINDICATOR)
			return true;
		return false;
	}
	
	public MetaModel getModel()
	{
		return this.model;
	}

	public String getName()
	{
		return this.name;
	}

	public MetaModelFieldTypedPrimary getPrimaryField()
	{
		return this.primaryField;
	}

	public String getFullName()
	{
		// Both parts are lower-cased, so model "Sales" and entity "Order" give "sales.order".
		return this.getModel().getName().toLowerCase()+"."+this.getName().toLowerCase();
	}

	/**
	 * Returns the map itself, not a copy; changes made through it act on this entity directly.
	 */
	public TreeMap<String, MetaModelField> getFields()
	{
		return this.fields;
	}

	public boolean hasField(String aFieldName) throws Exception
	{
		return this.fields.containsKey(aFieldName);
	}

	/**
	 * Unlike a plain map lookup, an unknown name throws with the field and entity names in the
	 * message instead of returning null.
	 */
	public MetaModelField getField(String aFieldName) throws Exception
	{
		if(this.fields.containsKey(aFieldName))
			return this.fields.get(aFieldName);
		throw new Exception("Unknown field("+aFieldName+") for entity("+this.name+")");
	}

	/**
	 * Uniqueness is by getName(): the first field with a name is kept, and a second one throws and
	 * leaves the map unchanged.
	 */
	protected MetaModelField addField(MetaModelField aField) throws Exception
	{
		if(!this.fields.containsKey(aField.getName()))
		{
			this.fields.put(aField.getName(), aField);
			return aField;
		}
		throw new Exception("Field("+aField.getName()+") already exists in entity("+this.getName()+")");
	}

	public MetaModelFieldTypedPrimary createFieldTypedPrimary() throws Exception
	{
		if(this.primaryField == null)
		{
			this.primaryField = new MetaModelFieldTypedPrimary(this);
			// addField returns its argument, so the cast only restores the static type.
			return (MetaModelFieldTypedPrimary)this.addField(this.primaryField);
		}
		// Only one primary field per entity; a second call throws, naming the entity by its full
		// name, such as "sales.order".
		throw new Exception("Primary field already set for entity("+this.getFullName()+")");
	}

	public MetaModelFieldTyped createFieldTyped(Integer anOrder, String aName, DataType aDataType) throws Exception
	{
		// Every create method follows this pattern: construct with this entity as owner, then
		// register through addField, which throws if the name is already taken.
		MetaModelFieldTyped aField = new MetaModelFieldTyped(this, anOrder, aName, aDataType);
		return (MetaModelFieldTyped)this.addField(aField);
	}

	/**
	 * The two createFieldEnum overloads differ only in the type of their third argument; this
	 * annotation gives this one a separate name.
	 */
	@DartName(name="createFieldEnumFromClass")
	public MetaModelFieldEnum createFieldEnum(Integer anOrder, String aName, Class<? extends Enum<?>> aSource) throws Exception
	{
		MetaModelFieldEnum aField = new MetaModelFieldEnum(this, anOrder, aName, aSource);
		return (MetaModelFieldEnum)this.addField(aField);
	}

	public MetaModelFieldEnum createFieldEnum(Integer anOrder, String aName, ArrayList<MetaModelFieldEnumValue> aValues) throws Exception
	{
		MetaModelFieldEnum aField = new MetaModelFieldEnum(this, anOrder, aName, aValues);
		return (MetaModelFieldEnum)this.addField(aField);
	}

	public MetaModelFieldRelationForeign createFieldRelationForeign(Integer anOrder, String aName, MetaModelEntity aForeignEntity) throws Exception
	{
		MetaModelFieldRelationForeign aField = new MetaModelFieldRelationForeign(this, anOrder, aName, aForeignEntity);
		return (MetaModelFieldRelationForeign)this.addField(aField);
	}

	public MetaModelFieldRelationParent createFieldRelationParent(Integer anOrder, String aName, MetaModelEntity aParentEntity) throws Exception
	{
		MetaModelFieldRelationParent aField = new MetaModelFieldRelationParent(this, anOrder, aName, aParentEntity);
		return (MetaModelFieldRelationParent)this.addField(aField);
	}

	public MetaModelFieldRelationChildSingle createFieldRelationChildSingle(Integer anOrder, String aName, String aReverseName, MetaModelEntity anEntity) throws Exception
	{
		MetaModelFieldRelationChildSingle aField = new MetaModelFieldRelationChildSingle(this, anOrder, aName, aReverseName, anEntity);
		return (MetaModelFieldRelationChildSingle)this.addField(aField);
	}

	public MetaModelFieldRelationChildMultiple createFieldRelationChildMultiple(Integer anOrder, String aName, String aReverseName, MetaModelEntity anEntity) throws Exception
	{
		MetaModelFieldRelationChildMultiple aField = new MetaModelFieldRelationChildMultiple(this, anOrder, aName, aReverseName, anEntity);
		return (MetaModelFieldRelationChildMultiple)this.addField(aField);
	}

	public MetaModelFieldTemplateColoredIndicator createFieldTemplateColoredIndicator(Integer anOrder, String aName) throws Exception
	{
		MetaModelFieldTemplateColoredIndicator aField = new MetaModelFieldTemplateColoredIndicator(this, anOrder, aName);
		return (MetaModelFieldTemplateColoredIndicator)this.addField(aField);
	}
	
	public MetaModelFieldTemplateIndicator createFieldTemplateIndicator(Integer anOrder, String aName) throws Exception
	{
		MetaModelFieldTemplateIndicator aField = new MetaModelFieldTemplateIndicator(this, anOrder, aName);
		return (MetaModelFieldTemplateIndicator)this.addField(aField);
	}
	
	public MetaModelFieldTemplateContainer createFieldTemplateContainer(Integer anOrder, String aName, boolean isRecursive) throws Exception
	{
		MetaModelFieldTemplateContainer aField = new MetaModelFieldTemplateContainer(this, anOrder, aName, isRecursive);
		return (MetaModelFieldTemplateContainer)this.addField(aField);
	}

	public String getKey()
	{
		// Field names are concatenated in sorted order with no separator, so fields "id" and
		// "name" give "idname".
		StringBuilder buffer = new StringBuilder();
		Collection<MetaModelField> aFields = this.getFields().values();
		if(!CollectionUtil.isEmptyOrNull(aFields))
			for(MetaModelField aField : aFields)
			{
				buffer.append(aField.getName());
			}
		return buffer.toString();
	}

	public void format(StringBuilder buffer, int aLevel)
	{
		// Each call starts a new line indented by level, and fields are formatted one level deeper
		// so the nesting shows in the output.
		buffer.append("\n"+StringUtil.getIndentation(aLevel, 1)+"ENTITY-->Name("+this.getName()+")");
		Collection<MetaModelField> aFields = this.getFields().values();
		if(!CollectionUtil.isEmptyOrNull(aFields))
			for(MetaModelField aField : aFields)
			{
				aField.format(buffer, aLevel+1);
			}

	}

	public void export(JSONObject aJson)
	{
		DataTypeToJSONUtil.setString(aJson, "name", this.getName());
		
		MetaModelEntityProperties aProperties = this.getProperties();
		if(aProperties != null)
			aProperties.export(aJson);
		
		Collection<MetaModelField> aFields = this.getFields().values();
		// values() of a TreeMap is never null, so the "fields" array is always written, and it is
		// empty when the entity has no fields.
		if(aFields != null)
		{
			JSONArray aJSONFields = new JSONArray();
			for(MetaModelField aField : aFields)
			{
				// Template fields are left out of the JSON, although format still lists them.
				if(!aField.isFieldTemplate())
				{
					JSONObject aJSONField = new JSONObject();
					aField.export(aJSONField);
					aJSONFields.put(aJSONField);
				}
			}
			// put replaces any "fields" value already in the object.
			aJson.put("fields", aJSONFields);
		}
	}
	
}
