/*
 * Mutable holder for an entity's model flags (owned, generated, facade) and its EntityType, filled
 * through setters and exported into a JSON object the caller supplies.
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelEntityModelProperties {
    /**
     * The three flags default to false and entityType to null until a setter changes them.
     */
    private boolean owned = false;
    private EntityType entityType = null;
    private boolean generated = false;
    private boolean facade = false;

    public MetaModelEntityModelProperties() {
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    public boolean isFacade() {
        return facade;
    }
    
    public void setFacade(boolean facade) {
        this.facade = facade;
    }
    
    /**
     * The three booleans are written on every call because primitives cannot be null; the entity
     * kind goes under the plain key "type", not "entity-type".
     */
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setBoolean(aJson, "facade", isFacade());
        DataTypeToJSONUtil.setBoolean(aJson, "generated", isGenerated());
        DataTypeToJSONUtil.setBoolean(aJson, "owned", isOwned());
        DataTypeToJSONUtil.setEnum(aJson, "type", getEntityType());
    }
}
