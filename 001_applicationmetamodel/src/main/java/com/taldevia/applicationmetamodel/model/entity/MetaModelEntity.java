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
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelEntity implements IModelModifier {

    public static final ManagementType DEFAULT_MANAGEMENT_TYPE = ManagementType.BUSINESS;

    public static final String FIELD_CREATION_DATE = "creationDate";
    public static final String FIELD_MODIFICATION_DATE = "modificationDate";
    
    private final MetaModel model;
    private final String name;
    private final MetaModelEntityProperties properties = new MetaModelEntityProperties();
    private final TreeMap<String, MetaModelField> fields = new TreeMap<String, MetaModelField>();
    private MetaModelFieldTypedPrimary primaryField = null;

    public MetaModelEntity(MetaModel aModel, String aName) {
        model = aModel;
        name = aName;
    }

    public MetaModelEntityProperties getProperties() {
        return properties;
    }

    @Override
    public void modifyModel() throws Exception {
        MetaModelField aPrimaryField = createFieldTypedPrimary();
        aPrimaryField.getProperties().getModelProperties().setGenerated(true);
        aPrimaryField.getProperties().getModelProperties().setGeneric(true);
        
        MetaModelField aCreationDateField = createFieldTyped(-9, FIELD_CREATION_DATE, DataType.TIMESTAMP);
        aCreationDateField.getProperties().getModelProperties().setGenerated(true);
        aCreationDateField.getProperties().getModelProperties().setGeneric(true);
        
        MetaModelField aModificationDateField = createFieldTyped(-8, FIELD_MODIFICATION_DATE, DataType.TIMESTAMP);
        aModificationDateField.getProperties().getModelProperties().setGenerated(true);
        aModificationDateField.getProperties().getModelProperties().setGeneric(true);
        
        for (MetaModelField aField : Util.getMapValues(getFields())) {
            if (aField instanceof IModelModifier) {
                ((IModelModifier) aField).modifyModel();
            }
        }
    }

    public boolean isOwned() {
        return getProperties().getModelProperties().isOwned();
    }
    
    public boolean isFacade() {
        return getProperties().getModelProperties().isFacade();
    }

    /**
     * Cette méthode indique si l'entité est la racine du graphe des relations.
     */
    public boolean isRoot() {
        for (MetaModelField aField : Util.getMapValues(getFields())) {
            if (aField instanceof MetaModelFieldRelationParent) {
                return false;
            }
        }
        
        if (isIndicator() || isColoredIndicator()) {
            return false;
        }
        
        return true;
    }

    public boolean isLanguage() {
        return getName().equals("language");
    }

    public boolean isUser() {
        return getName().equals("user");
    }

    public boolean isUserRole() {
        return getName().equals("UserRole");
    }

    public boolean isUserConnection() {
        return getName().equals("userConnection");
    }

    public boolean isDataEvent() {
        return getName().equals("dataEvent");
    }

    public boolean isSystem() {
        return getProperties().getModelProperties().getEntityType() == EntityType.SYSTEM;
    }

    public boolean isIndicator() {
        return getProperties().getModelProperties().getEntityType() == EntityType.INDICATOR;
    }

    public boolean isColoredIndicator() {
        return getProperties().getModelProperties().getEntityType() == EntityType.COLOREDINDICATOR;
    }

    public MetaModel getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public MetaModelFieldTypedPrimary getPrimaryField() {
        return primaryField;
    }

    public String getFullName() {
        return getModel().getName().toLowerCase() + "." + getName().toLowerCase();
    }

    public TreeMap<String, MetaModelField> getFields() {
        return fields;
    }

    public boolean hasField(String aFieldName) throws Exception {
        return fields.containsKey(aFieldName);
    }
    
    public MetaModelField getField(String aFieldName) throws Exception {
        if (fields.containsKey(aFieldName)) {
            return fields.get(aFieldName);
        } else {
            throw new Exception("Unknown field(" + aFieldName + ") for entity(" + name + ")");
        }
    }

    protected MetaModelField addField(MetaModelField aField) throws Exception {
        if (!fields.containsKey(aField.getName())) {
            fields.put(aField.getName(), aField);
            return aField;
        } else {
            throw new Exception("Field(" + aField.getName() + ") already exists in entity(" + getName() + ")");
        }
    }
    
    public MetaModelFieldTypedPrimary createFieldTypedPrimary() throws Exception {
        if (primaryField == null) {
            primaryField = new MetaModelFieldTypedPrimary(this);
            return (MetaModelFieldTypedPrimary) addField(primaryField);
        } else {
            throw new Exception("Primary field already set for entity(" + getFullName() + ")");
        }
    }    

    public MetaModelFieldTyped createFieldTyped(Integer anOrder, String aName, DataType aDataType) throws Exception {
        MetaModelFieldTyped aField = new MetaModelFieldTyped(this, anOrder, aName, aDataType);
        return (MetaModelFieldTyped) addField(aField);
    }

    public MetaModelFieldEnum createFieldEnum(Integer anOrder, String aName, Class<? extends Enum<?>> aSource) throws Exception {
        MetaModelFieldEnum aField = new MetaModelFieldEnum(this, anOrder, aName, aSource);
        return (MetaModelFieldEnum) addField(aField);
    }

    public MetaModelFieldEnum createFieldEnum(Integer anOrder, String aName, ArrayList<MetaModelFieldEnumValue> aValues) throws Exception {
        MetaModelFieldEnum aField = new MetaModelFieldEnum(this, anOrder, aName, aValues);
        return (MetaModelFieldEnum) addField(aField);
    }

    public MetaModelFieldRelationForeign createFieldRelationForeign(Integer anOrder, String aName, MetaModelEntity aForeignEntity) throws Exception {
        MetaModelFieldRelationForeign aField = new MetaModelFieldRelationForeign(this, anOrder, aName, aForeignEntity);
        return (MetaModelFieldRelationForeign) addField(aField);
    }

    public MetaModelFieldRelationParent createFieldRelationParent(Integer anOrder, String aName, MetaModelEntity aParentEntity) throws Exception {
        MetaModelFieldRelationParent aField = new MetaModelFieldRelationParent(this, anOrder, aName, aParentEntity);
        return (MetaModelFieldRelationParent) addField(aField);
    }

    public MetaModelFieldRelationChildSingle createFieldRelationChildSingle(Integer anOrder, String aName,
        String aReverseName, MetaModelEntity anEntity) throws Exception {
        MetaModelFieldRelationChildSingle aField = new MetaModelFieldRelationChildSingle(this, anOrder, aName, aReverseName, anEntity);
        return (MetaModelFieldRelationChildSingle) addField(aField);
    }

    public MetaModelFieldRelationChildMultiple createFieldRelationChildMultiple(Integer anOrder, String aName,
        String aReverseName, MetaModelEntity anEntity) throws Exception {
        MetaModelFieldRelationChildMultiple aField = new MetaModelFieldRelationChildMultiple(this, anOrder, aName, aReverseName, anEntity);
        return (MetaModelFieldRelationChildMultiple) addField(aField);
    }

    public MetaModelFieldTemplateColoredIndicator createFieldTemplateColoredIndicator(Integer anOrder, String aName) throws Exception {
        MetaModelFieldTemplateColoredIndicator aField = new MetaModelFieldTemplateColoredIndicator(this, anOrder, aName);
        return (MetaModelFieldTemplateColoredIndicator) addField(aField);
    }

    public MetaModelFieldTemplateIndicator createFieldTemplateIndicator(Integer anOrder, String aName) throws Exception {
        MetaModelFieldTemplateIndicator aField = new MetaModelFieldTemplateIndicator(this, anOrder, aName);
        return (MetaModelFieldTemplateIndicator) addField(aField);
    }

    public MetaModelFieldTemplateContainer createFieldTemplateContainer(Integer anOrder, String aName, boolean isRecursive) throws Exception {
        MetaModelFieldTemplateContainer aField = new MetaModelFieldTemplateContainer(this, anOrder, aName, isRecursive);
        return (MetaModelFieldTemplateContainer) addField(aField);
    }

    public String getKey() {
        StringBuilder buffer = new StringBuilder();
        List<MetaModelField> aFields = Util.getMapValues(getFields());
        if (!Util.isEmptyOrNullCollection(aFields)) {
            for (MetaModelField aField : aFields) {
                buffer.append(aField.getName());
            }
        }
        return buffer.toString();
    }

    public void toString(StringBuilder buffer, int aLevel) {
        buffer.append("\n" + StringUtil.getIndentation(aLevel, 1) + "ENTITY-->Name(" + getName() + ")");
        List<MetaModelField> aFields = Util.getMapValues(getFields());
        if (!Util.isEmptyOrNullCollection(aFields)) {
            for (MetaModelField aField : aFields) {
                aField.toString(buffer, aLevel + 1);
            }
        }

    }

    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "name", getName());
        
        MetaModelEntityProperties aProperties = getProperties();
        if (aProperties != null) {
            aProperties.export(aJson);
        }
        
        List<MetaModelField> aFields = Util.getMapValues(getFields());
        if (aFields != null) {
            JSONArray aJSONFields = new JSONArray();
            JSONObject aJSONField = null;
            for (MetaModelField aField : aFields) {
                if (!aField.isFieldTemplate()) {
                    aJSONField = new JSONObject();
                    aField.export(aJSONField);
                    aJSONFields.put(aJSONField);
                }
            }
            aJson.put("fields", aJSONFields);
        }
    }

}
